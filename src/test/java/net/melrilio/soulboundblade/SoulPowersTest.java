/*
 * Checks the blade's three powers on a fresh Game driven by Play: the lifesteal ring that stands
 * after a rolled number of hits, the soul slash fired by a sneaking main-hand use, and soul stacks
 * earned by blade kills. Tests place mobs with Play.spawn, advance time with tick commands and
 * assert on health, attributes, positions and printed lines. has looks only at server-level
 * entities.
 */
package net.melrilio.soulboundblade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.melrilio.soulboundblade.entity.VfxRingEntity;
import net.melrilio.soulboundblade.entity.VfxSlashEntity;
import net.melrilio.soulboundblade.item.ModItems;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import standin.Game;

class SoulPowersTest {

    private static boolean has(Game game, Class<?> type) {
        return game.level.getEntities().stream().anyMatch(type::isInstance);
    }

    private static double attackDamage(Game game) {
        return game.player.getAttribute(Attributes.ATTACK_DAMAGE).getValue();
    }

    // ── Lifesteal ring ────────────────────────────────────────────────────

    @Test
    void ringAfterRolledHitsPulsesFiveTimesNearbyAndHealsUpToMax() throws Exception {
        Game game = new Game();
        // Hurting the player to 14 first lets the ring's healing show, and the later checks see it
        // capped at 20.
        Play.run(game, "give soulboundblade:soulbound_blade", "hurt 6");
        int hits = Play.triggerRing(game);
        assertTrue(hits >= 10 && hits <= 15, "hits: " + hits);
        ItemStack blade = game.player.getMainHandItem();
        // The hit that raises the ring resets the count to 0, and the stack keeps a threshold
        // rolled between 10 and 15.
        assertEquals(0, blade.get(ModItems.HIT_COUNT));
        int threshold = blade.get(ModItems.HIT_THRESHOLD);
        assertTrue(threshold >= 10 && threshold <= 15, "threshold: " + threshold);

        LivingEntity east = Play.spawn(game, 2, 0);
        LivingEntity ahead = Play.spawn(game, 0, 3);
        LivingEntity far = Play.spawn(game, 9, 0);
        // After 61 ticks east has taken four 1.5 pulses, 20 - 6 = 14, while the player is back at
        // full health.
        Play.run(game, "tick 61");
        assertEquals(20.0f - 4 * 1.5f, east.getHealth());
        assertEquals(20.0f, game.player.getHealth());
        Play.run(game, "tick 39");
        assertEquals(20.0f - 5 * 1.5f, east.getHealth());
        assertEquals(20.0f - 5 * 1.5f, ahead.getHealth());
        assertEquals(20.0f, far.getHealth());
        assertEquals(20.0f, game.player.getHealth());
        assertFalse(has(game, VfxRingEntity.class));
    }

    @Test
    void ringEndsAtOnceWhenItsOwnerDies() throws Exception {
        Game game = new Game();
        Play.run(game, "give soulboundblade:soulbound_blade");
        Play.triggerRing(game);
        LivingEntity near = Play.spawn(game, 2, 0);
        // Twenty damage kills the full-health player, and within one tick the ring is removed
        // before any pulse reaches near.
        Play.run(game, "hurt 20", "tick 1");
        assertFalse(has(game, VfxRingEntity.class));
        assertEquals(20.0f, near.getHealth());
    }

    // ── Soul slash ────────────────────────────────────────────────────────

    @Test
    void slashSweepsFromLeftToBehindHittingEachOnceInRange() throws Exception {
        Game game = new Game();
        LivingEntity ahead = Play.spawn(game, 0, 3);
        LivingEntity right = Play.spawn(game, -3, 0);
        LivingEntity behindLeft = Play.spawn(game, 2, -3.5);
        LivingEntity outOfRange = Play.spawn(game, 0, 6);
        // Bob joins at (3, 0), to the left of a player facing +z; the slash hits him, ahead and
        // right, but neither behindLeft nor the mob 6 blocks away.
        String printed = Play.run(game, "join Bob 3 0", "give soulboundblade:soulbound_blade", "sneak on", "use", "tick 25");

        assertTrue(printed.contains("sound minecraft:entity.blaze.shoot"), printed);
        assertTrue(printed.contains("use: SUCCESS"), printed);
        assertTrue(printed.contains("Bob takes 3.00 player damage"), printed);
        assertTrue(printed.contains("[Bob packet] ClientboundSetEntityMotionPacket"), printed);
        assertEquals(17.0f, ahead.getHealth());
        assertEquals(17.0f, right.getHealth());
        assertEquals(20.0f, behindLeft.getHealth());
        assertEquals(20.0f, outOfRange.getHealth());
        // Pushed 3.5 away and 0.3 up, a motion that halves each tick.
        assertEquals(3.0 + 7.0, ahead.getZ(), 0.01);
        assertEquals(-3.0 - 7.0, right.getX(), 0.01);
        assertEquals(0.6, right.getY(), 0.01);
        assertFalse(has(game, VfxSlashEntity.class));
    }

    @Test
    void useWithoutSneakOrFromOffHandPassesAndCooldownBlocksForSixtyTicks() throws Exception {
        Game game = new Game();
        Play.run(game, "give soulboundblade:soulbound_blade");
        assertTrue(Play.run(game, "use").contains("use: PASS"));
        // give with off moves a blade to the off hand, and give none empties the main hand, so
        // only the off hand holds the blade.
        Play.run(game, "sneak on", "give soulboundblade:soulbound_blade off", "give none");
        assertTrue(Play.run(game, "use off").contains("use: PASS"));
        assertFalse(has(game, VfxSlashEntity.class));

        Play.run(game, "give soulboundblade:soulbound_blade");
        assertTrue(Play.run(game, "use").contains("use: SUCCESS"));
        // The cooldown is 60 ticks: at 59 the use is still refused, and one tick more lets it
        // through.
        assertTrue(Play.run(game, "tick 59", "use").contains("is cooling down"));
        assertTrue(Play.run(game, "tick 1", "use").contains("use: SUCCESS"));
    }

    // ── Soul stacks ───────────────────────────────────────────────────────

    @Test
    void bladeKillsGiveStacksUpToFiveThatDecayWithoutKills() throws Exception {
        Game game = new Game();
        Play.run(game, "give soulboundblade:soulbound_blade");
        String printed = "";
        for (int kill = 1; kill <= 6; kill++) {
            LivingEntity mob = Play.spawn(game, 20, 0);
            // Two blade hits kill each 20-health mob, 15 damage and then the rest; the sixth kill
            // finds the count already at its cap of 5.
            printed += Play.run(game, "attack " + mob.getId(), "attack " + mob.getId());
        }
        assertTrue(printed.contains("[Player overlay] §5✦ Soul Stacks: 5/5"), printed);
        assertFalse(printed.contains("6/5"), printed);
        assertTrue(printed.contains("sound minecraft:entity.experience_orb.pickup"), printed);
        assertTrue(printed.contains("particles minecraft:soul"), printed);
        assertEquals(1.0 + 5 * 0.5, attackDamage(game), 1e-9);
        // Each stack adds 0.5 attack damage and 0.02 movement speed, giving 3.5 and 0.2 at five
        // stacks.
        assertEquals(0.1 + 5 * 0.02, game.player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1e-9);

        // Kills at game time 0: the check at 200 finds 200 ticks without a kill.
        Play.run(game, "tick 199");
        assertEquals(3.5, attackDamage(game), 1e-9);
        printed = Play.run(game, "tick 1");
        assertTrue(printed.contains("Soul Stacks: 4/5") && printed.contains("minecraft:block.soul_sand.step"), printed);
        Play.run(game, "tick 200");
        // The check at 400 again finds no kill in 200 ticks and drops a second stack: 1.0 + 3 ×
        // 0.5 = 2.5.
        assertEquals(1.0 + 3 * 0.5, attackDamage(game), 1e-9);
    }

    @Test
    void killsWithoutTheBladeInMainHandGiveNoStackAndRecentKillsDelayDecay() throws Exception {
        Game game = new Game();
        LivingEntity mob = Play.spawn(game, 20, 0);
        Play.run(game, "give soulboundblade:soulbound_blade off");
        // Twenty bare-hand hits of 1 damage each kill the mob, but with the blade only in the off
        // hand the kill gives no stack.
        for (int hit = 0; hit < 20; hit++) Play.run(game, "attack " + mob.getId());
        assertFalse(mob.isAlive());
        assertEquals(1.0, attackDamage(game), 1e-9);

        // A kill at game time 150 protects the stack through the check at 200, not the one at 400.
        Play.run(game, "give soulboundblade:soulbound_blade", "tick 150");
        LivingEntity later = Play.spawn(game, 20, 0);
        Play.run(game, "attack " + later.getId(), "attack " + later.getId(), "tick 50");
        // At game time 200 the kill is only 50 ticks old, so the one stack stays: 1.0 + 0.5.
        assertEquals(1.5, attackDamage(game), 1e-9);
        Play.run(game, "tick 200");
        // At 400 the kill is 250 ticks old, and the last stack goes.
        assertEquals(1.0, attackDamage(game), 1e-9);
    }
}
