/*
 * Keeps a per-player count of soul stacks (0 to 5) in persistent attachments. Each kill by a
 * player holding the Soulbound Blade in the main hand adds one stack and stamps the kill tick. A
 * server-tick handler removes one stack at each check from players whose last kill is at least 200
 * ticks old. Every change goes through setStacks, which clamps the value, rebuilds the
 * attack-damage and movement-speed modifiers, shows the count on the action bar and plays a sound
 * for a gain or a loss.
 */
package net.melrilio.soulboundblade;

import com.mojang.serialization.Codec;

import net.melrilio.soulboundblade.item.ModItems;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SoulStackSystem {

    public static final int MAX_STACKS = 5;

    private static final Identifier DAMAGE_MOD_ID =
            Identifier.fromNamespaceAndPath("soulboundblade", "soul_damage");
    private static final Identifier SPEED_MOD_ID =
            Identifier.fromNamespaceAndPath("soulboundblade", "soul_speed");

    /**
     * Stored on the player, defaults to 0 and is saved through an int codec, so stacks survive a
     * reload.
     */
    public static final AttachmentType<Integer> SOUL_STACKS = AttachmentRegistry.create(
            Identifier.fromNamespaceAndPath("soulboundblade", "soul_stacks"),
            builder -> builder.initializer(() -> 0).persistent(Codec.INT)
    );

    /**
     * -1 means no kill has been recorded; the decay check treats any negative value as having no
     * recent kill.
     */
    public static final AttachmentType<Integer> LAST_KILL_TICK = AttachmentRegistry.create(
            Identifier.fromNamespaceAndPath("soulboundblade", "last_kill_tick"),
            builder -> builder.initializer(() -> -1).persistent(Codec.INT)
    );

    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            Entity attacker = damageSource.getEntity();
            if (!(attacker instanceof ServerPlayer player)) return;
            if (player.getMainHandItem().getItem() != ModItems.SOULBOUND_BLADE) return;

            int current = getStacks(player);
            // At 5 stacks a kill neither adds a stack nor refreshes LAST_KILL_TICK, so decay of a
            // full count runs from the earlier kill's tick.
            if (current < MAX_STACKS) {
                setStacks(player, current + 1);
                // Capping before the cast stops a game time beyond the int range from wrapping to
                // a negative value.
                player.setAttached(LAST_KILL_TICK, (int) Math.min(player.level().getGameTime(), Integer.MAX_VALUE));
            }
        });

        // Decay one stack on player every 10 seconds (200 ticks) of no kills.
        // Checking every 200 ticks is sufficient given the 200-tick threshold.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            int currentTick = (int) Math.min(server.overworld().getGameTime(), Integer.MAX_VALUE);
            // Example: after a kill at tick 1150, the check at 1200 sees 50 elapsed and skips, and
            // the check at 1400 sees 250 and decays, so the first stack lasts 200 to 399 ticks.
            if (currentTick % 200 != 0) return;

            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                int stacks = getStacks(player);
                if (stacks <= 0) continue;

                Integer lastKillBoxed = player.getAttached(LAST_KILL_TICK);
                int lastKill = lastKillBoxed != null ? lastKillBoxed : -1;

                // Decay does not update the stamp, so once it is 200 or more ticks old every later
                // check removes another stack.
                if (lastKill >= 0 && (currentTick - lastKill) < 200) continue;

                setStacks(player, stacks - 1);
            }
        });
    }

    private static int getStacks(ServerPlayer player) {
        Integer v = player.getAttached(SOUL_STACKS);
        // A missing attachment counts as zero stacks.
        return v != null ? v : 0;
    }

    public static void setStacks(ServerPlayer player, int newStacks) {
        // Clamps to 0..5; for example 7 becomes 5 and -1 becomes 0.
        newStacks = Math.max(0, Math.min(MAX_STACKS, newStacks));
        // The old value is read before it is overwritten so that the feedback below can tell a
        // gain from a loss.
        int oldStacks = getStacks(player);
        player.setAttached(SOUL_STACKS, newStacks);

        AttributeInstance attackAttr = player.getAttribute(Attributes.ATTACK_DAMAGE);
        AttributeInstance speedAttr  = player.getAttribute(Attributes.MOVEMENT_SPEED);

        // Removing by fixed id first means repeated calls replace the modifier instead of piling
        // up copies.
        if (attackAttr != null) attackAttr.removeModifier(DAMAGE_MOD_ID);
        if (speedAttr  != null) speedAttr.removeModifier(SPEED_MOD_ID);

        if (newStacks > 0) {
            // At 3 stacks this adds a flat +1.5 attack damage and +0.06 movement speed.
            if (attackAttr != null)
                attackAttr.addPermanentModifier(new AttributeModifier(
                        DAMAGE_MOD_ID, 0.5 * newStacks, AttributeModifier.Operation.ADD_VALUE));
            if (speedAttr != null)
                speedAttr.addPermanentModifier(new AttributeModifier(
                        SPEED_MOD_ID, 0.02 * newStacks, AttributeModifier.Operation.ADD_VALUE));
        }

        // Shown on the action bar; §5 is a colour formatting code.
        player.sendOverlayMessage(Component.literal("§5✦ Soul Stacks: " + newStacks + "/" + MAX_STACKS));

        ServerLevel level = player.level();
        // A call that does not raise the count, including one that leaves it unchanged, plays the
        // loss sound.
        if (newStacks > oldStacks) {
            level.playSound(null, player.blockPosition(),
                    SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 1.0f, 1.2f);
            for (int i = 0; i < 8; i++) {
                // Eight soul particles placed 45° apart on a 0.6-block circle, 1 block above the
                // feet.
                double angle = (i / 8.0) * Math.PI * 2;
                level.sendParticles(ParticleTypes.SOUL,
                        player.getX() + Math.cos(angle) * 0.6,
                        player.getY() + 1.0,
                        player.getZ() + Math.sin(angle) * 0.6,
                        1, 0.0, 0.05, 0.0, 0.02);
            }
        } else {
            level.playSound(null, player.blockPosition(),
                    SoundEvents.SOUL_SAND_STEP, SoundSource.PLAYERS, 1.0f, 0.8f);
        }
    }
}
