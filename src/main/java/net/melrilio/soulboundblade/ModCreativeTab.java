/*
 * Adds a creative-menu tab, stored under a fixed registry key, that uses the Soulbound Blade item
 * both as its icon and as its single entry. The icon and contents are given as lambdas, so
 * ModItems.SOULBOUND_BLADE is read when the game builds the tab rather than when it is registered.
 */
package net.melrilio.soulboundblade;

import net.melrilio.soulboundblade.item.ModItems;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModCreativeTab {

    /**
     * The key pairs the creative-tab registry with the id soulboundblade:soulbound_blade_tab, and
     * the title's translation key follows the same path.
     */
    public static final ResourceKey<CreativeModeTab> SOULBOUND_TAB_KEY = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB,
            Identifier.fromNamespaceAndPath("soulboundblade", "soulbound_blade_tab")
    );

    public static void register() {
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, SOULBOUND_TAB_KEY,
                FabricCreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.soulboundblade.soulbound_blade_tab"))
                        .icon(() -> new ItemStack(ModItems.SOULBOUND_BLADE))
                        .displayItems((parameters, output) -> {
                            // The tab lists this one item only.
                            output.accept(ModItems.SOULBOUND_BLADE);
                        })
                        .build()
        );
    }
}
