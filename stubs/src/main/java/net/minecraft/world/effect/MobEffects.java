// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect BLINDNESS = new MobEffect();
    public static final MobEffect DAMAGE_BOOST = new MobEffect();
    public static final MobEffect MOVEMENT_SLOWDOWN = new MobEffect();
    public static final MobEffect MOVEMENT_SPEED = new MobEffect();
}
