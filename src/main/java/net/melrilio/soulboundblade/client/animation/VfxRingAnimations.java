package net.melrilio.soulboundblade.client.animation;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Animations for the Vfx Ring entity model.
 */
public class VfxRingAnimations {

    /**
     * Lifesteal ring animation, 0.75 s long.
     *
     * ring1 – turns by 45°, pops up in height, then shrinks and collapses
     *
     * ring2 – turns from -22.5° to -67.5°, pops up in height, then shrinks and collapses
     */
    public static final AnimationDefinition LIFESTEAL = AnimationDefinition.Builder.withLength(0.75f)

        // ── ring1 rotation ────────────────────────────────────────────────────
        .addAnimation("ring1", new AnimationChannel(AnimationChannel.Targets.ROTATION,
            new Keyframe(0.1667f,  KeyframeAnimations.degreeVec(0f, 0f, 0f),
                         AnimationChannel.Interpolations.CATMULLROM),
            new Keyframe(0.75f,    KeyframeAnimations.degreeVec(0f, 45f, 0f),
                         AnimationChannel.Interpolations.CATMULLROM)))

        // ── ring1 scale ───────────────────────────────────────────────────────
        // Flat at the start, grows in height with a small overshoot, then shrinks and flattens out
        .addAnimation("ring1", new AnimationChannel(AnimationChannel.Targets.SCALE,
            new Keyframe(0f,       KeyframeAnimations.scaleVec(1.3f,    0f,      1.3f),     AnimationChannel.Interpolations.CATMULLROM),
            new Keyframe(0.0833f,  KeyframeAnimations.scaleVec(1.3549f, 1.1572f, 1.3549f),  AnimationChannel.Interpolations.CATMULLROM),  // burst ↑
            new Keyframe(0.1667f,  KeyframeAnimations.scaleVec(1.3f,    1f,      1.3f),     AnimationChannel.Interpolations.CATMULLROM),  // settled
            new Keyframe(0.7083f,  KeyframeAnimations.scaleVec(0.2582f, 0.3782f, 0.2582f),  AnimationChannel.Interpolations.CATMULLROM),  // drawn inward
            new Keyframe(0.75f,    KeyframeAnimations.scaleVec(0.2f,    0f,      0.2f),     AnimationChannel.Interpolations.CATMULLROM))) // collapsed

        // ── ring2 rotation ────────────────────────────────────────────────────
        .addAnimation("ring2", new AnimationChannel(AnimationChannel.Targets.ROTATION,
            new Keyframe(0.1667f,  KeyframeAnimations.degreeVec(0f, -22.5f, 0f),
                         AnimationChannel.Interpolations.CATMULLROM),
            new Keyframe(0.75f,    KeyframeAnimations.degreeVec(0f, -67.5f, 0f),
                         AnimationChannel.Interpolations.CATMULLROM)))

        // ── ring2 position ────────────────────────────────────────────────────
        .addAnimation("ring2", new AnimationChannel(AnimationChannel.Targets.POSITION,
            new Keyframe(0.1667f,  KeyframeAnimations.posVec(0f, -6f, 0f),
                         AnimationChannel.Interpolations.CATMULLROM)))

        // ── ring2 scale ───────────────────────────────────────────────────────
        // Same shape as ring1, on a smaller base width
        .addAnimation("ring2", new AnimationChannel(AnimationChannel.Targets.SCALE,
            new Keyframe(0f,       KeyframeAnimations.scaleVec(1.15f,   0f,      1.15f),    AnimationChannel.Interpolations.CATMULLROM),
            new Keyframe(0.0833f,  KeyframeAnimations.scaleVec(1.1975f, 1.1572f, 1.1975f),  AnimationChannel.Interpolations.CATMULLROM),  // burst ↑
            new Keyframe(0.1667f,  KeyframeAnimations.scaleVec(1.15f,   1f,      1.15f),    AnimationChannel.Interpolations.CATMULLROM),  // settled
            new Keyframe(0.7083f,  KeyframeAnimations.scaleVec(0.2082f, 0.3782f, 0.2082f),  AnimationChannel.Interpolations.CATMULLROM),  // drawn inward
            new Keyframe(0.75f,    KeyframeAnimations.scaleVec(0.15f,   0f,      0.15f),    AnimationChannel.Interpolations.CATMULLROM))) // collapsed

        .build();
}
