/*
 * Builds and animates a two-ring mesh drawn as lifesteal visual effects. createBodyLayer lays out
 * each ring as eight 30-unit-wide, zero-depth upright strips forming an octagon; the constructor
 * then binds the LIFESTEAL keyframes to the baked parts. Each frame, setupAnim restores the rest
 * pose and samples the animation from the state's animation state and age. Part names in the mesh
 * must match the channel names used by the animation definition.
 */
package net.melrilio.soulboundblade.client.model.entity;

import net.melrilio.soulboundblade.client.animation.VfxRingAnimations;
import net.melrilio.soulboundblade.client.render.entity.state.VfxRingRenderState;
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
 * 3D model for the Vfx Ring entity.
 * Two octagonal rings:
 * ring2 – lower ring, offset 6 units down
 * ring1 – upper ring, with an extra thin border strip
 * Both rings are driven by {@link VfxRingAnimations#LIFESTEAL}: setupAnim calls
 * {@link #resetPose()}, then applies {@link #lifestealAnimation} for the current frame.
 */
public class VfxRingModel extends EntityModel<VfxRingRenderState> {

    /**
     * Layer key under which createBodyLayer is registered and from which the root part passed to
     * the constructor is baked.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
        Identifier.fromNamespaceAndPath("soulboundblade", "vfx_ring"), "main"
    );

    /**
     * Built once per model instance and reused every frame, so per-frame work is only sampling.
     */
    private final KeyframeAnimation lifestealAnimation;

    public VfxRingModel(final ModelPart root) {
        super(root);
        // bake looks up the channel names ring1 and ring2 among root's parts, so renaming either
        // part in createBodyLayer must be matched in VfxRingAnimations.
        this.lifestealAnimation = VfxRingAnimations.LIFESTEAL.bake(root);
    }

    /**
     * Octagon layout: the faces sit at apothem 36.2142 and are 30 wide, since 2 × 36.2142 × tan
     * 22.5° ≈ 30.0, so adjacent strips meet at the corners. Diagonal faces sit at 36.2142 × cos
     * 45° ≈ 25.6073 on both axes, turned by 0.7854 rad (45°).
     */
    public static LayerDefinition createBodyLayer() {
        final MeshDefinition mesh = new MeshDefinition();
        final PartDefinition root = mesh.getRoot();

        // Root nesting – vfx_2 has y=24 and z=-0.0358; ring1 is a sibling of ring2
        // under vfx_2, so ring1's children don't inherit ring2's -6 offset.
        final PartDefinition vfx2 = root.addOrReplaceChild("soulboundblade_vfx_2",
            CubeListBuilder.create(),
            PartPose.offset(0.0F, 24.0F, -0.0358F));

        // ── Ring 2 ────────────────────────────────────────────────────────────────
        final PartDefinition ring2 = vfx2.addOrReplaceChild("ring2",
            CubeListBuilder.create()
                .texOffs(0, 4)
                .addBox(-15.0F, -2.0F, -36.2142F, 30.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offset(0.0F, -6.0F, 0.0F)
        );

        // Pivot y −2.25 plus box y 0.25 puts this strip at y −2 to 0, the same band as ring2's own
        // front strip, so all eight sides line up.
        ring2.addOrReplaceChild("cube_r1",
            CubeListBuilder.create()
                .texOffs(0, 30).addBox(-15.0F, 0.25F, 0.0F, 30.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offsetAndRotation(25.6073F, -2.25F, -25.6073F,
                0.0F, -0.7854F, 0.0F)
        );

        // Side face at x = 36.2142, turned 1.5708 rad (90°) so the strip faces along x.
        ring2.addOrReplaceChild("cube_r2",
            CubeListBuilder.create()
                .texOffs(0, 28).addBox(-15.0F, 0.25F, 0.0F, 30.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offsetAndRotation(36.2142F, -2.25F, 0.0F,
                0.0F, -1.5708F, 0.0F)
        );

        // The half-turns about X and Z together equal a half-turn about Y, so the strip stays
        // upright with the same y band while facing the back half of the octagon.
        ring2.addOrReplaceChild("cube_r3",
            CubeListBuilder.create()
                .texOffs(0, 26).addBox(-15.0F, 0.25F, 0.0F, 30.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offsetAndRotation(25.6073F, -2.25F,  25.6073F,
                3.1416F, -0.7854F, 3.1416F)
        );

        // Back face at z = 36.2142, opposite the root box at z = −36.2142; the X and Z half-turns
        // act as a Y half-turn.
        ring2.addOrReplaceChild("cube_r4",
            CubeListBuilder.create()
                .texOffs(0, 24).addBox(-15.0F, 0.25F, 0.0F, 30.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offsetAndRotation(0.0F, -2.25F,  36.2142F, 3.1416F, 0.0F, 3.1416F)
        );

        // Mirror of cube_r3 across x, with the Y turn sign flipped to match.
        ring2.addOrReplaceChild("cube_r5",
            CubeListBuilder.create()
                .texOffs(0, 22).addBox(-15.0F, 0.25F, 0.0F, 30.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offsetAndRotation(-25.6073F, -2.25F,  25.6073F,
                3.1416F,  0.7854F, 3.1416F)
        );

        // Mirror of cube_r2 on the −x side.
        ring2.addOrReplaceChild("cube_r6",
            CubeListBuilder.create()
                .texOffs(0, 20).addBox(-15.0F, 0.25F, 0.0F, 30.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offsetAndRotation(-36.2142F, -2.25F, 0.0F,
                0.0F,  1.5708F, 0.0F)
        );

        // Mirror of cube_r1 on the −x side, closing the octagon.
        ring2.addOrReplaceChild("cube_r7",
            CubeListBuilder.create()
                .texOffs(0, 6).addBox(-15.0F, 0.25F, 0.0F, 30.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offsetAndRotation(-25.6073F, -2.25F, -25.6073F,
                0.0F,  0.7854F, 0.0F)
        );

        // ── Ring 1 ────────────────────────────────────────────────────────────────
        final PartDefinition ring1 = vfx2.addOrReplaceChild("ring1",
            CubeListBuilder.create()
                .texOffs(0, 0).addBox(-15.0F, -2.0F, -36.2142F, 30.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(0, 32).addBox(-15.0F, -4.0F, -36.2142F, 30.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offset(0.0F, 0.0F, 0.0F)
        );

        // Each side carries a thin border strip above the main band
        ring1.addOrReplaceChild("cube_r8",
            CubeListBuilder.create()
                .texOffs(0, 39).addBox(-15.0F, -1.75F, 0.0F, 30.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(0, 18).addBox(-15.0F,  0.25F, 0.0F, 30.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offsetAndRotation(25.6073F, -2.25F, -25.6073F,
                0.0F, -0.7854F, 0.0F)
        );

        // Strip y −2.25 − 1.75 = −4 to −3, matching the 1-high border on ring1's root box; the
        // main band again spans −2 to 0.
        ring1.addOrReplaceChild("cube_r9",
            CubeListBuilder.create()
                .texOffs(0, 38).addBox(-15.0F, -1.75F, 0.0F, 30.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(0, 16).addBox(-15.0F,  0.25F, 0.0F, 30.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offsetAndRotation(36.2142F, -2.25F, 0.0F,
                0.0F, -1.5708F, 0.0F)
        );

        // Same placement as cube_r3 on ring2, plus the border strip.
        ring1.addOrReplaceChild("cube_r10",
            CubeListBuilder.create()
                .texOffs(0, 37).addBox(-15.0F, -1.75F, 0.0F, 30.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(0, 14).addBox(-15.0F,  0.25F, 0.0F, 30.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offsetAndRotation(25.6073F, -2.25F,  25.6073F,
                3.1416F, -0.7854F, 3.1416F)
        );

        // Same placement as cube_r4 on ring2, plus the border strip.
        ring1.addOrReplaceChild("cube_r11",
            CubeListBuilder.create()
                .texOffs(0, 36).addBox(-15.0F, -1.75F, 0.0F, 30.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(0, 12).addBox(-15.0F,  0.25F, 0.0F, 30.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offsetAndRotation(0.0F, -2.25F,  36.2142F, 3.1416F, 0.0F, 3.1416F)
        );

        // Same placement as cube_r5 on ring2, plus the border strip.
        ring1.addOrReplaceChild("cube_r12",
            CubeListBuilder.create()
                .texOffs(0, 35).addBox(-15.0F, -1.75F, 0.0F, 30.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(0, 10).addBox(-15.0F,  0.25F, 0.0F, 30.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offsetAndRotation(-25.6073F, -2.25F,  25.6073F,
                3.1416F,  0.7854F, 3.1416F)
        );

        // Same placement as cube_r6 on ring2, plus the border strip.
        ring1.addOrReplaceChild("cube_r13",
            CubeListBuilder.create()
                .texOffs(0, 34).addBox(-15.0F, -1.75F, 0.0F, 30.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(0,  8).addBox(-15.0F,  0.25F, 0.0F, 30.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offsetAndRotation(-36.2142F, -2.25F, 0.0F,
                0.0F,  1.5708F, 0.0F)
        );

        // Same placement as cube_r7 on ring2, plus the border strip.
        ring1.addOrReplaceChild("cube_r14",
            CubeListBuilder.create()
                .texOffs(0, 33).addBox(-15.0F, -1.75F, 0.0F, 30.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(0,  2).addBox(-15.0F,  0.25F, 0.0F, 30.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.offsetAndRotation(-25.6073F, -2.25F, -25.6073F,
                0.0F,  0.7854F, 0.0F)
        );

        // A 30-wide, zero-depth box unwraps to 2 × (30 + 0) = 60 texels across, which fits the
        // 64-wide texture; bands step 2 rows in v from 0 to 30 and border strips 1 row from 32 to
        // 39.
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(final VfxRingRenderState state) {
        super.setupAnim(state);
        // Restores the pose built in createBodyLayer so each frame's keyframe values start from
        // the rest pose, not from the previous frame's result.
        resetPose();
        // Samples LIFESTEAL at the time tracked by the state's animation state, using ageInTicks
        // as the current time; the ring2 rest offset of −6 and the keyframe position are both
        // applied to the part.
        this.lifestealAnimation.apply(state.lifestealAnimationState, state.ageInTicks);
    }
}
