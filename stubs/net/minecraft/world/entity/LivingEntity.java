// Stand-in for Minecraft's LivingEntity, also the host's plain mob: 20 health, attributes and two hands.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health = getMaxHealth();

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        // Fixed at 20, whereas Minecraft reads the max-health attribute.
        return 20.0f;
    }

    public void heal(float amount) {
        health = Math.min(getMaxHealth(), health + amount);
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    /** Lowers health and prints it; at 0 runs AFTER_DEATH with the source, then the entity is removed. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive()) return false;
        // No armour or hurt cooldown applies, so each call takes the full amount, while Minecraft
        // limits repeat hits during invulnerability ticks.
        health = Math.max(0.0f, health - amount);
        System.out.printf("%s takes %.2f %s damage: health %.2f%n", this, amount, source.type(), health);
        if (health <= 0) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
            discard();
        }
        return true;
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        // Any attribute gets a fresh default instance, whereas Minecraft returns null for
        // attributes the entity lacks.
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }
}
