/*
 * Registers the two effect entity types in the built-in entity registry when this class's static
 * fields are initialized. register itself only logs, and calling it is what triggers that class
 * loading. Both types are MISC, are tracked by clients within ten chunks and send updates every
 * tick.
 */
package net.melrilio.soulboundblade.entity;

import net.melrilio.soulboundblade.SoulboundBlade;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class ModEntities {
    private static final ResourceKey<EntityType<?>> VFX_SLASH_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("soulboundblade", "vfx_slash")
    );

    public static final EntityType<VfxSlashEntity> VFX_SLASH = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            VFX_SLASH_KEY.identifier(),
            EntityType.Builder.of(VfxSlashEntity::new, MobCategory.MISC)
                    .sized(0.1f, 0.1f)
                    .clientTrackingRange(10)
                    .updateInterval(1)
                    .build(VFX_SLASH_KEY)
    );

    private static final ResourceKey<EntityType<?>> VFX_RING_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("soulboundblade", "vfx_ring")
    );

    public static final EntityType<VfxRingEntity> VFX_RING = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            VFX_RING_KEY.identifier(),
            EntityType.Builder.of(VfxRingEntity::new, MobCategory.MISC)
                    .sized(5.0f, 1.0f)
                    .clientTrackingRange(10)
                    .updateInterval(1)
                    .build(VFX_RING_KEY)
    );

    /**
     * Calling this loads the class, which runs the static registrations above; the log line has no
     * other effect.
     */
    public static void register() {
        SoulboundBlade.LOGGER.info("Registering ModEntities");
    }
}
