/*
 * Draws the ring effect entity on the client. extractRenderState fills a render state from the
 * entity each frame, and submit reads only that state, never the entity. submit poses the baked
 * ring model from the state and queues it as a translucent textured model at the light level the
 * state carries.
 */
package net.melrilio.soulboundblade.client.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.melrilio.soulboundblade.client.model.entity.VfxRingModel;
import net.melrilio.soulboundblade.client.render.entity.state.VfxRingRenderState;
import net.melrilio.soulboundblade.entity.VfxRingEntity;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

public class VfxRingRenderer extends EntityRenderer<VfxRingEntity, VfxRingRenderState> {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("soulboundblade", "textures/entity/vfx_ring.png");

    /**
     * One baked model is shared by every ring this renderer draws, so setupAnim runs with each
     * ring's own state right before that ring is submitted.
     */
    private final VfxRingModel model;

    public VfxRingRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.model = new VfxRingModel(ctx.bakeLayer(VfxRingModel.LAYER));
    }

    @Override
    public VfxRingRenderState createRenderState() {
        return new VfxRingRenderState();
    }

    @Override
    public void extractRenderState(VfxRingEntity entity, VfxRingRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // The animation is copied into the state rather than shared, which keeps the frame's data
        // apart from the entity even if the entity's animation changes on a later tick.
        state.lifestealAnimationState.copyFrom(entity.lifestealAnimationState);
    }

    @Override
    public void submit(VfxRingRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
                       CameraRenderState cameraRenderState) {
        // This push and the matching pop below keep the downward shift confined to this ring, so
        // later submissions start from the caller's pose.
        poseStack.pushPose();
        // Shifts the whole model one block down before the model's own transforms apply.
        poseStack.translate(0.0D, -1.0D, 0.0D);
        model.setupAnim(state);
        submitNodeCollector.submitModel(model, state, poseStack,
                RenderTypes.entityTranslucent(TEXTURE),
                state.lightCoords, OverlayTexture.NO_OVERLAY, -1, null, state.outlineColor, null);
        poseStack.popPose();
    }
}
