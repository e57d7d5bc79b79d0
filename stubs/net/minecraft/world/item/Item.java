// Stand-in for Minecraft's Item: its id and the damage its sword properties add to a hit.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    private final ResourceKey<Item> id;
    private final float attackDamage;

    public Item(Properties properties) {
        this.id = properties.id;
        this.attackDamage = properties.attackDamage;
    }

    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** What a hit with this item adds to the attacker's attack damage. */
    public float getAttackDamage() {
        return attackDamage;
    }

    public Component getName() {
        return Component.translatable("item." + id.identifier().namespace() + "." + id.identifier().path());
    }

    @Override
    public String toString() {
        return String.valueOf(id == null ? null : id.identifier());
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private float attackDamage;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        /** A hit adds the material's bonus and the given damage; the stand-in has no attack speed. */
        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            this.attackDamage = material.attackDamageBonus() + attackDamage;
            return this;
        }
    }
}
