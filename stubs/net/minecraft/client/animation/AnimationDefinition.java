// Stand-in for Minecraft's AnimationDefinition: a length and each bone's channels.
package net.minecraft.client.animation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;

public record AnimationDefinition(float lengthInSeconds, Map<String, List<AnimationChannel>> boneAnimations) {
    public KeyframeAnimation bake(ModelPart root) {
        return new KeyframeAnimation(this, root);
    }

    public static class Builder {
        private final float lengthInSeconds;
        private final Map<String, List<AnimationChannel>> boneAnimations = new LinkedHashMap<>();

        private Builder(float lengthInSeconds) {
            this.lengthInSeconds = lengthInSeconds;
        }

        public static Builder withLength(float lengthInSeconds) {
            return new Builder(lengthInSeconds);
        }

        public Builder addAnimation(String bone, AnimationChannel channel) {
            boneAnimations.computeIfAbsent(bone, b -> new ArrayList<>()).add(channel);
            return this;
        }

        /**
         * There is no looping flag here, unlike Minecraft's builder, which also offers looping()
         * and builds with it.
         */
        public AnimationDefinition build() {
            return new AnimationDefinition(lengthInSeconds, boneAnimations);
        }
    }
}
