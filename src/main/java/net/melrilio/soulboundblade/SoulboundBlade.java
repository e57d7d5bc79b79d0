/*
 * Mod entry point that registers items, entities, the creative tab, the soul-stack handlers and
 * the slash tracker in that order, then logs a line. Items come before the tab, whose icon and
 * contents use the blade item.
 */
package net.melrilio.soulboundblade;

import net.melrilio.soulboundblade.entity.ModEntities;
import net.melrilio.soulboundblade.item.ModItems;
import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoulboundBlade implements ModInitializer {
    public static final String MOD_ID = "soulboundblade";

    public static final Logger LOGGER = LoggerFactory.getLogger("soulboundblade");

    @Override
    public void onInitialize() {
        ModItems.register();
        ModEntities.register();
        ModCreativeTab.register();
        SoulStackSystem.register();
        SlashTracker.register();
        LOGGER.info("Soulbound Blade initialised.");
    }
}
