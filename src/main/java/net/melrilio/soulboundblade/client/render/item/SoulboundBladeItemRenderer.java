/*
 * Renders the blade item with the slash model and texture, as a special model renderer that reads
 * no data from the item stack. Unbaked is the factory the codec identifies. Its bake method builds
 * a slash model from the entity model set and wraps it in this renderer. submit raises and scales
 * the pose, poses the model from a blank state and queues it emissive at a fixed light level.
 * getExtents reports the model's bounds under the same scale, for sizing in the GUI.
 */
package net.melrilio.soulboundblade.client.render.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import java.util.function.Consumer;

import net.melrilio.soulboundblade.client.model.entity.VfxSlashModel;
import net.melrilio.soulboundblade.client.render.entity.state.VfxSlashRenderState;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.special.NoDataSpecialModelRenderer;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

import org.joml.Vector3fc;

public class SoulboundBladeItemRenderer implements NoDataSpecialModelRenderer {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("soulboundblade", "textures/entity/vfx_slash.png");

    private static final float SCALE = 1.0f;
    /**
     * This vertical offset is in model units and is applied only by submit. getExtents uses SCALE
     * alone.
     */
    private static final float TRANSLATE_Y = 6f;

    private final VfxSlashModel model;

    public SoulboundBladeItemRenderer(VfxSlashModel model) {
        this.model = model;
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int packedLight, int packedOverlay, boolean isExtendedView, int outlineColor) {
        poseStack.pushPose();
        poseStack.translate(0f, TRANSLATE_Y, 0f);
        poseStack.scale(SCALE, SCALE, SCALE);

        // No entity backs the item, so a fresh render state is used on each submit
        VfxSlashRenderState state = new VfxSlashRenderState();
        // The fresh state's attack animation has never been started and its yRot is 0, so every
        // submit poses the model from the same values.
        model.setupAnim(state);

        // Full-bright light coords
        submitNodeCollector.submitModel(model, state, poseStack,
                RenderTypes.entityTranslucentEmissive(TEXTURE),
                15728880, OverlayTexture.NO_OVERLAY, -1, null, outlineColor, null);
        poseStack.popPose();
    }

    @Override
    public void getExtents(Consumer<Vector3fc> consumer) {
        PoseStack poseStack = new PoseStack();
        poseStack.scale(SCALE, SCALE, SCALE);
        // A fresh pose stack is used, so the bounds reflect only SCALE and the model's root part,
        // and no caller transform affects them.
        model.root().getExtentsForGui(poseStack, consumer);
    }

    public static final class Unbaked implements NoDataSpecialModelRenderer.Unbaked {
        /**
         * The unit codec reads and writes no fields and always yields this one Unbaked instance,
         * because the renderer takes no configuration.
         */
        public static final MapCodec<Unbaked> MAP_CODEC = MapCodec.unit(new Unbaked());

        @Override
        public MapCodec<? extends NoDataSpecialModelRenderer.Unbaked> type() {
            return MAP_CODEC;
        }

        @Override
        public NoDataSpecialModelRenderer bake(SpecialModelRenderer.BakingContext context) {
            // Each bake creates a new model instance, so each baked renderer owns its own model.
            return new SoulboundBladeItemRenderer(
                    new VfxSlashModel(context.entityModelSet().bakeLayer(VfxSlashModel.LAYER)));
        }
    }
}
