// Stand-in for Fabric API's AttachmentRegistry: makes attachment types.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Consumer;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {
    public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> builder) {
        builder.accept(new Builder<>());
        return new AttachmentType<>(id);
    }

    /** The host saves nothing and getAttached is null until set, so neither setting is kept. */
    public static final class Builder<A> {
        public Builder<A> initializer(Supplier<A> initializer) {
            return this;
        }

        public Builder<A> persistent(Codec<A> codec) {
            return this;
        }
    }
}
