/*
 * Draws a bullet entity as the ItemStack it carries, read through getBulletItem and passed to the
 * item renderer in the GROUND display context. Before drawing, the pose is rotated by two angles
 * taken from the entity, lifted by 0.05 and halved in scale. All of this happens inside one push
 * and pop, and the superclass call runs only after the pop.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.example.xianziyu.enhancednetherite_gunswithoutroses.entity.BulletEntity;

public class BulletRenderer extends EntityRenderer<BulletEntity> {

    public BulletRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(BulletEntity entity, float entityYaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        ItemStack bulletStack = entity.getBulletItem();
        // Returning here skips both the item draw and the superclass call, so a bullet whose stack
        // reports m_41619_ draws nothing at all.
        if (bulletStack.m_41619_()) return;

        // Every pose change until m_85849_ stays inside this pair, so the super call and other
        // entities keep the untouched pose.
        poseStack.m_85836_();
        // The rotations apply in this order: about f_252436_ by m_146908_, then about f_252529_ by
        // the negated m_146909_. The translation and scale that follow act in this rotated frame,
        // so the 0.05 lift follows the bullet's orientation.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.m_146908_()));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-entity.m_146909_()));
        poseStack.m_85837_(0, 0.05, 0);
        // A uniform 0.5 scale draws the item at half the size the GROUND context would give it.
        poseStack.m_85841_(0.5f, 0.5f, 0.5f);

        // Draw the bullet item itself as the entity model
        Minecraft.m_91087_().m_91291_().m_269128_(
                bulletStack, ItemDisplayContext.GROUND, packedLight, OverlayTexture.f_118083_,
                poseStack, buffer, entity.m_9236_(), 0);

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(BulletEntity entity) {
        return null;
    }
}
