// Stand-in for Minecraft's KeyframeAnimation: an animation bound to the parts of one model.
package net.minecraft.client.animation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.AnimationState;

public final class KeyframeAnimation {
    private final float lengthInSeconds;
    private final Map<ModelPart, List<AnimationChannel>> channels = new LinkedHashMap<>();

    KeyframeAnimation(AnimationDefinition definition, ModelPart root) {
        this.lengthInSeconds = definition.lengthInSeconds();
        definition.boneAnimations().forEach((bone, list) -> channels.put(root.getAnyDescendantWithName(bone)
                .orElseThrow(() -> new IllegalStateException("No part named " + bone)), list));
    }

    /** Poses the parts for the seconds since the state started, held at the end; nothing when stopped. */
    public void apply(AnimationState state, float ageInTicks) {
        if (!state.isStarted()) return;
        // Clamps to the length with no looping, unlike Minecraft, which wraps time for looping
        // definitions.
        float seconds = Math.min((ageInTicks - state.startTick()) / 20.0f, lengthInSeconds);
        channels.forEach((part, list) -> list.forEach(channel -> {
            Vector3f v = valueAt(channel.keyframes(), seconds);
            switch (channel.target()) {
                case POSITION -> { part.x += v.x; part.y += v.y; part.z += v.z; }
                case ROTATION -> { part.xRot += v.x; part.yRot += v.y; part.zRot += v.z; }
                case SCALE -> { part.xScale *= v.x; part.yScale *= v.y; part.zScale *= v.z; }
            }
        }));
    }

    private static Vector3f valueAt(Keyframe[] keyframes, float seconds) {
        int next = 0;
        while (next < keyframes.length && keyframes[next].timestamp() <= seconds) next++;
        if (next == 0) return new Vector3f(keyframes[0].target());
        Keyframe from = keyframes[next - 1];
        if (next == keyframes.length) return new Vector3f(from.target());
        Keyframe to = keyframes[next];
        // Always blends linearly, whereas Minecraft applies the next keyframe's interpolation, so
        // CATMULLROM frames curve there.
        float alpha = (seconds - from.timestamp()) / (to.timestamp() - from.timestamp());
        return new Vector3f(from.target()).lerp(to.target(), alpha);
    }
}
