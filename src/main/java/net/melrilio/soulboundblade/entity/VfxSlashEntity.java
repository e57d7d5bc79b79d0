package net.melrilio.soulboundblade.entity;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Slash effect that stands where it was spawned for LIFESPAN ticks; the damage itself is dealt by
 * SlashTracker.
 */
public class VfxSlashEntity extends Entity {

    public static final int LIFESPAN = 20; // 1 second, the length of the attack animation

    private int age = 0;

    public final AnimationState attackAnimationState = new AnimationState();

    public VfxSlashEntity(EntityType<? extends VfxSlashEntity> type, Level world) {
        super(type, world);
        // With no gravity and no physics, setPos alone decides the position.
        this.setNoGravity(true);
        this.noPhysics = true;
    }

    @Override
    public void tick() {
        super.tick();

        // Client: the attack animation starts on the first tick and plays once
        if (level().isClientSide() && age == 0) {
            attackAnimationState.start(this.tickCount);
        }

        // Each side counts its own age and discards the entity when it reaches LIFESPAN.
        age++;
        if (age >= LIFESPAN) {
            this.discard();
        }
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Always ignores damage.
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
