// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    /**
     * Minecraft's default is 2.0.
     */
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage", 1.0);
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed", 0.1);
}
