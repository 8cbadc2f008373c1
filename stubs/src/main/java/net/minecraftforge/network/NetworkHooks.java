// Stand-in for Forge 47: the packet that spawns a modded entity on clients.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class NetworkHooks {
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        // This packet carries only type, id and position, unlike Forge's, which adds UUID,
        // rotation and velocity.
        return new SpawnEntity(ForgeRegistries.ENTITY_TYPES.getKey(entity.getType()), entity.getId(), entity.m_20182_());
    }

    public record SpawnEntity(ResourceLocation type, int id, Vec3 position) implements Packet<ClientGamePacketListener> {
    }
}
