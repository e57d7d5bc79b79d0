// Stand-in for Minecraft's EntityType: an entity's id and size, and the factory that makes it.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final ResourceKey<EntityType<?>> key;

    private EntityType(EntityFactory<T> factory, float width, float height, ResourceKey<EntityType<?>> key) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.key = key;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public Identifier id() {
        return key.identifier();
    }

    public Component getDescription() {
        return Component.translatable("entity." + id().namespace() + "." + id().path());
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is dropped here, while Minecraft's builder keeps it on the built type for
         * spawning and mob caps.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** The stand-in's client runs in the same process and sees every entity each tick. */
        public Builder<T> clientTrackingRange(int chunks) {
            return this;
        }

        /** See clientTrackingRange. */
        public Builder<T> updateInterval(int ticks) {
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(factory, width, height, key);
        }
    }
}
