// Stand-in for Minecraft's ServerPlayer: a named player that hits, and is sent messages and packets (printed).
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public final Connection connection = new Connection();
    private final String name;

    public ServerPlayer(EntityType<? extends Player> type, ServerLevel level, String name) {
        super(type, level);
        this.name = name;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public void sendOverlayMessage(Component message) {
        System.out.println("[" + name + " overlay] " + message.getString());
    }

    /** Damage = attack damage + the main-hand item's; when the target took it, the item's postHurtEnemy. */
    public void attack(Entity target) {
        // Minecraft's attack also scales damage by the attack cooldown and adds critical hits,
        // sweeps, knockback and enchantment damage; none of these apply here.
        ItemStack stack = getMainHandItem();
        float damage = (float) getAttribute(Attributes.ATTACK_DAMAGE).getValue() + stack.getItem().getAttackDamage();
        if (target.hurtServer(level(), level().damageSources().playerAttack(this), damage)
                && target instanceof LivingEntity living) {
            stack.getItem().postHurtEnemy(stack, living, this);
        }
    }

    @Override
    public String toString() {
        return name;
    }

    public class Connection {
        public void send(Object packet) {
            System.out.println("[" + name + " packet] " + packet);
        }
    }
}
