/*
 * Adds two abilities to a sword item, both run only on the server. Each hit a player lands raises
 * a hit counter stored on the stack and compares it with a random threshold of 10 to 15, also
 * stored on the stack. When the counter reaches the threshold, both values reset, a ring entity
 * owned by the player spawns at their feet, and a sound plays. Sneak-using the item in the main
 * hand applies a 60-tick cooldown, spawns a slash entity in front of the player, plays a sound and
 * starts slash tracking for server players.
 */
package net.melrilio.soulboundblade.item;

import java.util.Random;

import net.melrilio.soulboundblade.SlashTracker;
import net.melrilio.soulboundblade.entity.ModEntities;
import net.melrilio.soulboundblade.entity.VfxRingEntity;
import net.melrilio.soulboundblade.entity.VfxSlashEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SoulboundBladeItem extends Item {

    /**
     * A single shared generator draws thresholds for every stack.
     */
    private static final Random RANDOM = new Random();

    public SoulboundBladeItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        super.postHurtEnemy(stack, target, attacker);
        // Hits by mobs holding the blade never advance the counter.
        if (!(attacker instanceof Player player)) return;
        // Counters change only on the server, and the synced components carry the new values to
        // clients.
        if (attacker.level().isClientSide()) return;
        ServerLevel world = (ServerLevel) attacker.level();

        // A stack that has never hit has no count, so its first hit yields 1.
        int hitCount = stack.getOrDefault(ModItems.HIT_COUNT, 0) + 1;
        // The threshold is drawn once and then kept on the stack until it triggers. For example,
        // if 12 is drawn, the effect fires on the 12th hit.
        int threshold = stack.has(ModItems.HIT_THRESHOLD)
                ? stack.get(ModItems.HIT_THRESHOLD)
                : nextThreshold();

        // Both values are written before the check, and `triggerLifeSteal` then overwrites them
        // with 0 and a fresh threshold.
        stack.set(ModItems.HIT_COUNT, hitCount);
        stack.set(ModItems.HIT_THRESHOLD, threshold);

        // Using `>=` means a count that is already past its stored threshold still triggers.
        if (hitCount >= threshold) {
            triggerLifeSteal(stack, player, world);
        }
    }

    /**
     * Passing a null player to `playSound` sends the sound to everyone nearby, including the
     * attacker.
     */
    private void triggerLifeSteal(ItemStack stack, Player player, ServerLevel world) {
        stack.set(ModItems.HIT_COUNT, 0);
        stack.set(ModItems.HIT_THRESHOLD, nextThreshold());

        VfxRingEntity ring = new VfxRingEntity(ModEntities.VFX_RING, world);
        ring.setPos(player.getX(), player.getY(), player.getZ());
        ring.setOwner(player.getUUID());
        world.addFreshEntity(ring);
        world.playSound(null, player.blockPosition(), SoundEvents.WITHER_AMBIENT, SoundSource.PLAYERS, 1.0f, 0.8f);
    }

    private static int nextThreshold() {
        return 10 + RANDOM.nextInt(6); // 10-15
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Off-hand use and use without sneaking both pass, so ordinary use behaviour is left
        // alone.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        if (!player.isShiftKeyDown()) {
            return InteractionResult.PASS;
        }
        // The client reports success without spawning anything, while the cooldown, the entity and
        // the sound come from the server.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        ServerLevel serverLevel = (ServerLevel) level;
        
        // 3 second cooldown (60 ticks = 3 seconds)
        player.getCooldowns().addCooldown(player.getItemInHand(hand), 60);

        // Spawn slash VFX entity 1.5 blocks in front of the player's eyes
        Vec3 look = player.getLookAngle();
        Vec3 spawnPos = player.getEyePosition().add(look.scale(1.5));

        VfxSlashEntity slash = new VfxSlashEntity(ModEntities.VFX_SLASH, serverLevel);
        slash.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
        // Only yaw is copied, so the slash faces the player's horizontal direction whatever their
        // pitch.
        slash.setYRot(player.getYRot());

        serverLevel.addFreshEntity(slash);

        // Play sound
        serverLevel.playSound(null, player.blockPosition(), SoundEvents.BLAZE_SHOOT, SoundSource.PLAYERS, 1.0f, 0.6f);

        // Start slash tracking for this player
        if (player instanceof ServerPlayer sp) {
            // Tracking starts only after the slash entity has been added.
            SlashTracker.start(sp, serverLevel);
        }

        return InteractionResult.SUCCESS;
    }
}
