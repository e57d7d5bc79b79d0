package net.melrilio.soulboundblade.client.model.entity;

import net.melrilio.soulboundblade.client.animation.VfxSlashAnimations;
import net.melrilio.soulboundblade.client.render.entity.state.VfxSlashRenderState;
import net.minecraft.client.animation.KeyframeAnimation;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.Identifier;

/**
 * 3D model for the Vfx Slash entity and the blade item: one flat blade-shaped band, driven by
 * {@link VfxSlashAnimations#ATTACK}.
 */
public class VfxSlashModel extends EntityModel<VfxSlashRenderState> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
        Identifier.fromNamespaceAndPath("soulboundblade", "vfx_slash"), "main"
    );

    private final KeyframeAnimation attackAnimation;

    public VfxSlashModel(final ModelPart root) {
        super(root);
        // Baking binds the animation's "soulboundblade_vfx_1" channels to the part of that name.
        this.attackAnimation = VfxSlashAnimations.ATTACK.bake(root);
    }

    public static LayerDefinition createBodyLayer() {
        final MeshDefinition mesh = new MeshDefinition();
        final PartDefinition root = mesh.getRoot();

        // A zero-depth band 4 wide and 24 long, standing up from the part's origin.
        root.addOrReplaceChild("soulboundblade_vfx_1",
            CubeListBuilder.create()
                .texOffs(0, 0).addBox(-2.0F, -24.0F, 0.0F, 4.0F, 24.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offset(0.0F, 0.0F, 0.0F));

        // A zero-depth 4×24 box uses 8×24 pixels of this 32×32 sheet.
        return LayerDefinition.create(mesh, 32, 32);
    }

    @Override
    public void setupAnim(final VfxSlashRenderState state) {
        super.setupAnim(state);
        // Reset first, so the animation's offsets do not pile up from frame to frame.
        resetPose();
        this.attackAnimation.apply(state.attackAnimationState, state.ageInTicks);
    }
}
