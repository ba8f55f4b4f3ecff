// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute ATTACK_DAMAGE = new Attribute(2.0);
    public static final Attribute FOLLOW_RANGE = new Attribute(32.0);
    public static final Attribute MAX_HEALTH = new Attribute(20.0);
    public static final Attribute MOVEMENT_SPEED = new Attribute(0.7);
    public static final Attribute SCALE = new Attribute(1.0);
}
