/*
 * Defines the blade's tool material and registers the blade item, plus two integer data components
 * that the blade stores on each stack: a running hit count and the hit count at which its effect
 * fires. All registration runs in static field initializers when the class loads. `register()`
 * only logs, but calling it forces that class initialization, so it must be called during mod
 * setup before any field here is used.
 */
package net.melrilio.soulboundblade.item;

import com.mojang.serialization.Codec;

import net.melrilio.soulboundblade.SoulboundBlade;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class ModItems {

    /**
     * The material drops nothing from blocks in the diamond-tool incorrect tag, and takes items
     * from the soul fire base blocks tag as repair ingredients.
     */
    public static final ToolMaterial SOULBOUND_MATERIAL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            2000,       // durability
            8.0f,       // mining speed
            7.0f,       // attack damage bonus
            15,         // enchantability
            ItemTags.SOUL_FIRE_BASE_BLOCKS
    );

    /**
     * The same key feeds both `setId` and the registry call, so the properties' id and the
     * registered name cannot drift apart.
     */
    private static final ResourceKey<Item> SOULBOUND_BLADE_KEY = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("soulboundblade", "soulbound_blade")
    );

    /**
     * `sword` applies the material plus the 7.0 damage and -2.4 speed values, so this item needs
     * no other combat setup.
     */
    public static final Item SOULBOUND_BLADE = Registry.register(
            BuiltInRegistries.ITEM,
            SOULBOUND_BLADE_KEY,
            new SoulboundBladeItem(
                    new Item.Properties()
                            .setId(SOULBOUND_BLADE_KEY)
                            .sword(SOULBOUND_MATERIAL, 7.0f, -2.4f)
            )
    );

    // --- Data components ---

    public static final DataComponentType<Integer> HIT_COUNT = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("soulboundblade", "hit_count"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT)
                    .build()
    );

    /**
     * Both components are persistent, so they are saved with the stack, and they are sent to
     * clients as var ints, so their values stay in step across save and sync.
     */
    public static final DataComponentType<Integer> HIT_THRESHOLD = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("soulboundblade", "hit_threshold"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT)
                    .build()
    );

    /**
     * Loading this class performs every registration above.
     */
    public static void register() {
        SoulboundBlade.LOGGER.info("Registering ModItems");
    }
}
