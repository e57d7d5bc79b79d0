/*
 * Implements a lifesteal aura that follows its owning player for LIFESPAN ticks. On the server,
 * each tick it moves to the owner's position. Every PULSE_INTERVAL ticks of its age, it deals
 * magic damage to living entities near the owner and heals the owner per entity found. On the
 * client it only restarts the lifesteal animation that the renderer copies. Age advances on both
 * sides and ends the entity; the entity takes no damage, cannot be picked and saves nothing.
 */
package net.melrilio.soulboundblade.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class VfxRingEntity extends Entity {

    public static final int LIFESPAN = 100; // 5 seconds at 20 ticks/sec
    private static final int PULSE_INTERVAL = 20; // 1 second in ticks
    private static final int ANIM_CYCLE = 15; // lifesteal animation restarts every 15 ticks

    /**
     * Age is counted separately on each side, since nothing here syncs it. It starts at 0, so the
     * first pulse and the first animation start happen on the entity's first tick.
     */
    private int age = 0;
    /**
     * The owner stays null unless setOwner is called. A null owner skips the whole server branch,
     * so the ring neither follows, pulses nor ends early, and only ages out.
     */
    private UUID ownerUUID = null;

    public final AnimationState lifestealAnimationState = new AnimationState();

    public VfxRingEntity(EntityType<? extends VfxRingEntity> type, Level world) {
        super(type, world);
        this.setNoGravity(true);
        this.noPhysics = true;
    }

    public void setOwner(UUID uuid) {
        this.ownerUUID = uuid;
    }

    @Override
    public void tick() {
        super.tick();

        if (!level().isClientSide()) {
            // Server: keep position locked to owner
            if (ownerUUID != null && level() instanceof ServerLevel serverLevel) {
                ServerPlayer owner = serverLevel.getServer().getPlayerList().getPlayer(ownerUUID);
                // The aura ends at once if the owner has left the server or died, instead of
                // staying at its last position until LIFESPAN.
                if (owner == null || !owner.isAlive()) {
                    this.discard();
                    return;
                }
                this.setPos(owner.getX(), owner.getY(), owner.getZ());

                // Fire pulse every PULSE_INTERVAL ticks
                if (age % PULSE_INTERVAL == 0) {
                    // The box search finds candidates first. Because the box corners lie farther
                    // than 5 blocks out, the squared-distance check of 25 trims them to a 5 block
                    // sphere around the owner.
                    List<LivingEntity> nearby = serverLevel.getEntitiesOfClass(
                            LivingEntity.class,
                            owner.getBoundingBox().inflate(5.0),
                            e -> e != owner && e.isAlive() && e.distanceToSqr(owner) <= 25.0
                    );

                    for (LivingEntity entity : nearby) {
                        // Each pulse deals 1.5 damage. The heal below counts every entity found,
                        // whether or not this damage took effect.
                        entity.hurtServer(serverLevel, serverLevel.damageSources().magic(), 1.5f);
                    }

                    if (!nearby.isEmpty()) {
                        // For example, three entities heal 2.25, but an owner at 19 of 20 health
                        // gains only 1. The max with 0 keeps the amount from going negative.
                        float healAmount = nearby.size() * 0.75f;
                        owner.heal(Math.max(0, Math.min(healAmount, owner.getMaxHealth() - owner.getHealth())));
                    }
                }
            }
        } else {
            // Client: restart the lifesteal animation every ANIM_CYCLE ticks
            if (age % ANIM_CYCLE == 0) {
                lifestealAnimationState.stop();
                lifestealAnimationState.startIfStopped(this.tickCount);
            }
        }

        age++;
        // The last tick runs at age 99, so pulses fire at ages 0, 20, 40, 60 and 80, five in
        // total.
        if (age >= LIFESPAN) {
            this.discard();
        }
    }

    public int getAge() {
        return age;
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // This always reports that no damage was taken, so no damage source can harm the ring.
        return false;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // no synced data — entity is short-lived
    }

    @Override
    public void readAdditionalSaveData(ValueInput nbt) {
        // short-lived entity, no persistence needed
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput nbt) {
        // short-lived entity, no persistence needed
    }
}
