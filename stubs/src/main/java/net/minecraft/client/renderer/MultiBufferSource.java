// Stand-in for Minecraft 1.20.1: where vertices go; the stand-in draws nothing.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
