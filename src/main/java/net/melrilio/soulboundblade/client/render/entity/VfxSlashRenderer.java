/*
 * Draws the slash effect entity on the client, turned by the entity's yaw and lit emissively at a
 * fixed level rather than the world light held in the state. extractRenderState copies the attack
 * animation and the interpolated yaw into the render state. submit then rotates the pose, poses
 * the shared model from that state and queues it.
 */
package net.melrilio.soulboundblade.client.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.melrilio.soulboundblade.client.model.entity.VfxSlashModel;
import net.melrilio.soulboundblade.client.render.entity.state.VfxSlashRenderState;
import net.melrilio.soulboundblade.entity.VfxSlashEntity;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

public class VfxSlashRenderer extends EntityRenderer<VfxSlashEntity, VfxSlashRenderState> {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("soulboundblade", "textures/entity/vfx_slash.png");

    private final VfxSlashModel model;

    public VfxSlashRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.model = new VfxSlashModel(ctx.bakeLayer(VfxSlashModel.LAYER));
    }

    @Override
    public VfxSlashRenderState createRenderState() {
        return new VfxSlashRenderState();
    }

    @Override
    public void extractRenderState(VfxSlashEntity entity, VfxSlashRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.attackAnimationState.copyFrom(entity.attackAnimationState);
        // The yaw is interpolated with partialTick, so the slash turns smoothly between ticks
        // instead of jumping once per tick.
        state.yRot = entity.getYRot(partialTick);
    }

    @Override
    public void submit(VfxSlashRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
                       CameraRenderState cameraRenderState) {
        // The pop at the end undoes the rotation, so it does not carry over into later
        // submissions.
        poseStack.pushPose();
        // The turn about the up axis is 180 minus the yaw. For example, a yRot of 90 turns the
        // model 90 degrees, and a yRot of 0 turns it 180.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0f - state.yRot));
        model.setupAnim(state);
        // Full-bright light coords
        submitNodeCollector.submitModel(model, state, poseStack,
                RenderTypes.entityTranslucentEmissive(TEXTURE),
                15728880, OverlayTexture.NO_OVERLAY, -1, null, state.outlineColor, null);
        poseStack.popPose();
    }
}
