package net.melrilio.soulboundblade.client.animation;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Animations for the Vfx Slash entity model.
 */
public class VfxSlashAnimations {

    /**
     * The slash animation, 1.0 s long.
     *
     * Phase 1 – Streak in (0.0 s → 0.0833 s):
     *   Scale grows from 0 → 1.4.
     *
     * Phase 2 – Swipe (0.0833 s → 0.4167 s):
     *   Rotation drifts slightly. Position stays raised.
     *
     * Phase 3 – Spin (0.4167 s → 0.5833 s):
     *   Rotation turns around the Y axis.
     *
     * Phase 4 – Hold / settle (0.5833 s → 0.9167 s):
     *   Rotation settles through a small arc. Scale held at 1.4 until 0.875 s.
     *
     * Phase 5 – Pop out (0.875 s → 0.9167 s):
     *   Scale shrinks from 1.4 → 0.
     */
    public static final AnimationDefinition ATTACK = AnimationDefinition.Builder.withLength(1.0f)

        // ── Rotation ─────────────────────────────────────────────────────────
        .addAnimation("soulboundblade_vfx_1", new AnimationChannel(AnimationChannel.Targets.ROTATION,
            // Phase 1: streak in
            new Keyframe(0.0833f, KeyframeAnimations.degreeVec(-86.1016f, -69.7403f, 5.9719f), AnimationChannel.Interpolations.CATMULLROM),
            // Phase 2: swipe – drift to mid-swing
            new Keyframe(0.4167f, KeyframeAnimations.degreeVec(-87.1015f, -62.2532f, 7.0641f), AnimationChannel.Interpolations.CATMULLROM),

            new Keyframe(0.5833f, KeyframeAnimations.degreeVec(-87.1000f, -319.7500f, 7.0600f), AnimationChannel.Interpolations.CATMULLROM),

            // Phase 4: follow-through
            new Keyframe(0.9167f, KeyframeAnimations.degreeVec(-87.10f, -329.75f, 7.06f), AnimationChannel.Interpolations.CATMULLROM)
        ))

        // ── Position ─────────────────────────────────────────────────────────
        .addAnimation("soulboundblade_vfx_1", new AnimationChannel(AnimationChannel.Targets.POSITION,
            new Keyframe(0.0833f, KeyframeAnimations.posVec(0f, 36f, 0f), AnimationChannel.Interpolations.CATMULLROM)
        ))

        // ── Scale ────────────────────────────────────────────────────────────
        .addAnimation("soulboundblade_vfx_1", new AnimationChannel(AnimationChannel.Targets.SCALE,
            // Phase 1: snap in
            new Keyframe(0.000f, KeyframeAnimations.scaleVec(0f,  0f,  0f),  AnimationChannel.Interpolations.CATMULLROM),
            new Keyframe(0.0833f, KeyframeAnimations.scaleVec(1.4f,1.4f,1.4f), AnimationChannel.Interpolations.CATMULLROM),
            // Phase 4–5: hold then pop out
            new Keyframe(0.875f, KeyframeAnimations.scaleVec(1.4f,1.4f,1.4f), AnimationChannel.Interpolations.CATMULLROM),
            // Phase 5: disappear
            new Keyframe(0.9167f, KeyframeAnimations.scaleVec(0f,  0f,  0f),  AnimationChannel.Interpolations.CATMULLROM)
        ))

        .build();
}
