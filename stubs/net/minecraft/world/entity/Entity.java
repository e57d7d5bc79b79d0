// Stand-in for Minecraft's Entity: position, yaw, motion and attachments, with no blocks and no gravity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId = 0;

    private final EntityType<?> type;
    private final Level level;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float yRotO;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean removed;
    public int tickCount;
    public boolean noPhysics;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // The builder is discarded after the call, so any data a subclass defines is kept nowhere,
        // unlike Minecraft, which builds the entity's synced data from it.
        defineSynchedData(new SynchedEntityData.Builder());
    }

    /** Counts the tick, then moves by the delta movement, which halves. */
    public void tick() {
        // Minecraft's Entity.tick neither moves the entity nor damps its motion; each subclass
        // moves itself and applies its own drag.
        yRotO = yRot;
        tickCount++;
        setPos(x + deltaMovement.x, y + deltaMovement.y, z + deltaMovement.z);
        deltaMovement = deltaMovement.scale(0.5);
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getYRot() {
        return yRot;
    }

    /** The yaw between last tick's and now. */
    public float getYRot(float partialTick) {
        return yRotO + (yRot - yRotO) * partialTick;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void addDeltaMovement(Vec3 movement) {
        deltaMovement = deltaMovement.add(movement);
    }

    /** Nothing falls in the stand-in. */
    public void setNoGravity(boolean noGravity) {
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public boolean isPickable() {
        // Minecraft's Entity returns false here, leaving pickable kinds to override it.
        return true;
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) attachments.put(type, value);
    }

    public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(ValueInput input);

    protected abstract void addAdditionalSaveData(ValueOutput output);

    @Override
    public String toString() {
        return type.id() + "#" + id;
    }
}
