/*
 * Checks what the mod's startup registers and how a plain blade hit lands; each test builds a
 * fresh Game, whose construction alone runs the startup. The registry tests look entries up by
 * soulboundblade identifiers built with id. The tab test compares the printed tab listing and the
 * translated names, and the damage test compares a blade hit with a bare-hand one.
 */
package net.melrilio.soulboundblade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.melrilio.soulboundblade.client.model.entity.VfxRingModel;
import net.melrilio.soulboundblade.client.model.entity.VfxSlashModel;
import net.melrilio.soulboundblade.entity.ModEntities;
import net.melrilio.soulboundblade.item.ModItems;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import standin.Game;

class SoulboundBladeTest {

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("soulboundblade", path);
    }

    @Test
    void modStartRegistersItemComponentsEntitiesAndTab() throws Exception {
        new Game();
        // assertSame, not just a non-null check: the registry must hold the very instances that
        // the mod's static fields keep.
        assertSame(ModItems.SOULBOUND_BLADE, BuiltInRegistries.ITEM.getValue(id("soulbound_blade")));
        assertSame(ModItems.HIT_COUNT, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id("hit_count")));
        assertSame(ModItems.HIT_THRESHOLD, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id("hit_threshold")));
        assertSame(ModEntities.VFX_SLASH, BuiltInRegistries.ENTITY_TYPE.getValue(id("vfx_slash")));
        assertSame(ModEntities.VFX_RING, BuiltInRegistries.ENTITY_TYPE.getValue(id("vfx_ring")));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("soulbound_blade_tab")));
    }

    @Test
    void clientStartRegistersLayersRenderersAndItemRenderer() throws Exception {
        new Game();
        // Model layers and entity renderers are looked up by the same keys the client code uses,
        // the LAYER constants and the entity types.
        assertNotNull(ModelLayerRegistry.get(VfxSlashModel.LAYER));
        assertNotNull(ModelLayerRegistry.get(VfxRingModel.LAYER));
        assertNotNull(EntityRendererRegistry.get(ModEntities.VFX_SLASH));
        assertNotNull(EntityRendererRegistry.get(ModEntities.VFX_RING));
        assertNotNull(SpecialModelRenderers.ID_MAPPER.get(id("soulbound_blade")));
    }

    @Test
    void creativeTabShowsTranslatedTitleAndListsTheBlade() throws Exception {
        Game game = new Game();
        // The printed listing gives the tab's translated title and its icon item, then one
        // indented line per entry, here only the blade.
        assertEquals("tab soulboundblade:soulbound_blade_tab \"Soulbound Blade\", icon Soulbound Blade (soulboundblade:soulbound_blade)\n"
                + "  Soulbound Blade (soulboundblade:soulbound_blade)\n", Play.run(game, "tab"));
        assertEquals("Soul Slash", Component.translatable("entity.soulboundblade.vfx_slash").getString());
        assertEquals("Lifesteal Ring", Component.translatable("entity.soulboundblade.vfx_ring").getString());
    }

    @Test
    void bladeHitDealsAttackDamagePlusSwordAndMaterialBonus() throws Exception {
        Game game = new Game();
        LivingEntity mob = Play.spawn(game, 2, 0);
        Play.run(game, "give soulboundblade:soulbound_blade", "attack " + mob.getId());
        // A 20-health mob left at 5 took 15 damage from one blade hit.
        assertEquals(5.0f, mob.getHealth());

        LivingEntity other = Play.spawn(game, 2, 0);
        Play.run(game, "give none", "attack " + other.getId());
        // With the blade gone the same hit deals 1, the player's base attack damage.
        assertEquals(19.0f, other.getHealth());
    }
}
