/*
 * Runs a timed sweeping slash on the server. start records the player, level, facing yaw and start
 * tick in a map keyed by player UUID, and a handler registered for the end of every server tick
 * advances each entry. On each tick the blade angle grows from -135° by 315° over 20 ticks. A
 * living entity within 5 blocks horizontally takes 3 damage and knockback once per slash if its
 * bearing from the recorded yaw lies between the start angle and the current blade angle. Slashes
 * older than 20 ticks are removed from the map.
 */
package net.melrilio.soulboundblade;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SlashTracker {

    private static final double START_ANGLE = -135.0;
    /**
     * At elapsed 20 the blade reaches -135 + 315 = 180°, so the arc ends on the bearing straight
     * behind the player.
     */
    private static final double SWEEP_ANGLE = 315.0;
    /**
     * A slash is processed for elapsed values 0 through 20 and is removed once elapsed reaches 21.
     */
    private static final double SWEEP_TICKS = 20.0;
    private static final double MAX_RANGE   = 5.0;

    /** Data for a single in-progress slash attack. */
    private static class SlashData {
        final long startTick;
        final float yaw;
        final ServerLevel level;
        final ServerPlayer player;
        /**
         * Network ids of entities already struck by this slash, so that each is hurt at most once
         * per slash.
         */
        final Set<Integer> hitIds = new HashSet<>();

        SlashData(long startTick, float yaw, ServerLevel level, ServerPlayer player) {
            this.startTick = startTick;
            this.yaw = yaw;
            this.level = level;
            this.player = player;
        }
    }

    /**
     * Holds one slash per player, because a new start overwrites the old entry.
     */
    private static final Map<UUID, SlashData> ACTIVE = new HashMap<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(SlashTracker::tick);
    }

    /** Starts a slash for the player, replacing any slash already in progress. */
    public static void start(ServerPlayer player, ServerLevel level) {
        // The yaw is captured once here, so turning during the sweep does not rotate the arc.
        ACTIVE.put(player.getUUID(), new SlashData(level.getGameTime(), player.getYRot(), level, player));
    }

    // ── Internal ──────────────────────────────────────────────────────────────

    private static void tick(MinecraftServer server) {
        // Elapsed time is measured against the overworld clock, while start reads the clock of the
        // player's own level.
        long now = server.overworld().getGameTime();

        // removeIf lets the lambda both advance a slash and decide whether to drop it; returning
        // true removes the entry.
        ACTIVE.entrySet().removeIf(entry -> {
            SlashData d = entry.getValue();
            long elapsed = now - d.startTick;
            if (elapsed > (long) SWEEP_TICKS) return true;

            double swordAngle = START_ANGLE + (elapsed / SWEEP_TICKS) * SWEEP_ANGLE;
            double yawRad = Math.toRadians(d.yaw);
            // Forward unit vector: yaw 0 gives (0, 1) along +Z, and yaw 90 gives (-1, 0) along -X.
            double fwdX =  -Math.sin(yawRad);
            double fwdZ =   Math.cos(yawRad);

            // Entities not yet hit by this slash, near the player.
            AABB box = d.player.getBoundingBox().inflate(MAX_RANGE + 0.5);
            // The box, inflated by 5.5, only pre-filters candidates; the exact horizontal radius
            // check is done per entity below.
            d.level.getEntitiesOfClass(LivingEntity.class, box,
                    e -> e != d.player && e.isAlive() && !d.hitIds.contains(e.getId())
            ).forEach(entity -> {
                double dx = entity.getX() - d.player.getX();
                double dz = entity.getZ() - d.player.getZ();
                double distSq = dx * dx + dz * dz;
                // Skips entities beyond 5 blocks horizontally (distSq above 25) and those almost
                // straight above or below, where the direction cannot be normalised.
                if (distSq > MAX_RANGE * MAX_RANGE || distSq < 1e-6) return;

                double len = Math.sqrt(distSq);
                double nx  = dx / len;
                double nz  = dz / len;
                // dot = fwd · normToEntity → projection onto facing direction
                // cross = fwd × normToEntity → left/right offset
                double dot   = fwdX * nx + fwdZ * nz;
                double cross = fwdX * nz - fwdZ * nx;

                // 0° = directly ahead, negative = left, positive = right
                double angle = Math.toDegrees(Math.atan2(cross, dot));

                // The blade has swept from START_ANGLE to swordAngle so far.
                // Hit only entities the blade has actually swept past.
                if (angle < START_ANGLE || angle > swordAngle) return;

                // Recording the id before dealing damage keeps a surviving entity out of later
                // ticks for this slash.
                d.hitIds.add(entity.getId());

                entity.hurtServer(d.level, d.level.damageSources().playerAttack(d.player), 3.0f);
                // Knockback pushes 3.5 outward along the direction from the player, plus 0.3
                // upward.
                entity.addDeltaMovement(new Vec3(nx * 3.5, 0.3, nz * 3.5));
                // A struck player is sent a motion packet so that their own client applies the
                // knockback.
                if (entity instanceof ServerPlayer sp)
                    sp.connection.send(new ClientboundSetEntityMotionPacket(sp));
            });

            // Keeps the slash active for the next tick.
            return false;
        });
    }
}
