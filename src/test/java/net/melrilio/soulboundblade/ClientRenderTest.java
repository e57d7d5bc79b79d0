/*
 * Checks how the client draws the slash and ring effects by running typed commands on a fresh Game
 * through Play.run and reading what they print. A render command prints lines that start with
 * render type, texture and light, which SLASH and RING must match exactly. bounds takes the box
 * that follows such a line, so tests can compare shapes across ticks, yaws and held items. count
 * adds server-level and client entities, and clientCopy takes the client instance whose animation
 * state the tests read.
 */
package net.melrilio.soulboundblade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.melrilio.soulboundblade.entity.VfxRingEntity;
import net.melrilio.soulboundblade.entity.VfxSlashEntity;
import net.minecraft.world.entity.Entity;
import standin.Game;

class ClientRenderTest {

    /**
     * Render type and light are part of the prefix, so a slash drawn with another type or light
     * makes bounds fail rather than return other numbers.
     */
    private static final String SLASH = "entity_translucent_emissive soulboundblade:textures/entity/vfx_slash.png light 15728880 bounds ";
    private static final String RING = "entity_translucent soulboundblade:textures/entity/vfx_ring.png light 15728640 bounds ";

    /** The bounds printed after the first line that starts with the given text. */
    private static String bounds(String printed, String line) {
        // Pattern.quote keeps the prefix's dots, colons and spaces literal; the group starts at
        // the first non-space after it and runs to the end of that line, since . stops at a line
        // break.
        Matcher m = Pattern.compile(Pattern.quote(line) + "(\\S.*)").matcher(printed);
        assertTrue(m.find(), printed);
        return m.group(1);
    }

    private static long count(Game game, Class<?> type) {
        // An entity present on both sides counts twice, so one live slash gives 2.
        return game.level.getEntities().stream().filter(type::isInstance).count()
                + game.client.getEntities().stream().filter(type::isInstance).count();
    }

    private static <T extends Entity> T clientCopy(Game game, Class<T> type) {
        return game.client.getEntities().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    @Test
    void slashIsDrawnFullBrightTurnedToYawAndPosedByTheAttack() throws Exception {
        Game game = new Game();
        Play.run(game, "give soulboundblade:soulbound_blade", "sneak on", "use");
        String early = bounds(Play.run(game, "tick 2", "render"), SLASH);
        // The renders at 2 and 10 ticks after the use must differ, showing that the attack
        // animation moves the blade between them.
        String later = bounds(Play.run(game, "tick 8", "render"), SLASH);
        assertNotEquals(early, later);

        // Sixty more ticks outlast both the slash and the 60-tick use cooldown, so this use spawns
        // a new slash under the turned yaw.
        Play.run(game, "tick 60", "turn 90", "use");
        // This is rendered 10 ticks after its use, like later, so both share an animation time and
        // differ only through the 90-degree turn.
        String turned = bounds(Play.run(game, "tick 10", "render"), SLASH);
        assertNotEquals(later, turned);
    }

    @Test
    void slashLivesTwentyTicksOnBothSides() throws Exception {
        Game game = new Game();
        Play.run(game, "give soulboundblade:soulbound_blade", "sneak on", "use", "tick 19");
        assertEquals(2, count(game, VfxSlashEntity.class));
        assertTrue(clientCopy(game, VfxSlashEntity.class).attackAnimationState.isStarted());
        // The twentieth tick brings age to LIFESPAN on both sides at once.
        Play.run(game, "tick 1");
        assertEquals(0, count(game, VfxSlashEntity.class));
    }

    @Test
    void ringIsDrawnOneBlockLowerAtTheEntityLightPosedByLifesteal() throws Exception {
        Game game = new Game();
        Play.run(game, "give soulboundblade:soulbound_blade");
        Play.triggerRing(game);
        String start = bounds(Play.run(game, "tick 1", "render"), RING);
        String settled = bounds(Play.run(game, "tick 4", "render"), RING);
        assertNotEquals(start, settled);
        // The rings' tops stand at the model's 24 px (1.5 blocks), drawn one block lower.
        assertTrue(settled.matches(".*\\.\\.\\(\\S+, 0\\.50, .*"), settled);
    }

    @Test
    void ringRestartsItsAnimationEveryFifteenTicks() throws Exception {
        Game game = new Game();
        Play.run(game, "give soulboundblade:soulbound_blade");
        Play.triggerRing(game);
        Play.run(game, "tick 15");
        VfxRingEntity ring = clientCopy(game, VfxRingEntity.class);
        // Fifteen ticks after the ring stands, the animation still runs from client tick 1; the
        // 16th tick restarts it, and the next restart waits 15 more ticks, until 31.
        assertEquals(1, ring.lifestealAnimationState.startTick());
        Play.run(game, "tick 1");
        assertEquals(16, ring.lifestealAnimationState.startTick());
        Play.run(game, "tick 14");
        assertEquals(16, ring.lifestealAnimationState.startTick());
        Play.run(game, "tick 1");
        assertEquals(31, ring.lifestealAnimationState.startTick());
    }

    @Test
    void bladeInHandIsDrawnThroughItsClientItemModel() throws Exception {
        Game game = new Game();
        String printed = Play.run(game, "give soulboundblade:soulbound_blade", "render");
        assertTrue(printed.contains("render item soulboundblade:soulbound_blade through soulboundblade:soulbound_blade"), printed);
        assertEquals("(-0.13, 4.50, 0.00)..(0.13, 6.00, 0.00)", bounds(printed, SLASH));
        assertTrue(printed.contains("  extents (-0.13, -1.50, 0.00)..(0.13, 0.00, 0.00)"), printed);
        // An empty main hand prints no item render line at all.
        assertFalse(Play.run(game, "give none", "render").contains("render item"));
    }
}
