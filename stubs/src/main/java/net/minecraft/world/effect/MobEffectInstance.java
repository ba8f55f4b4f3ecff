// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int amplifier;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() { return effect; }
    public int getAmplifier() { return amplifier; }

    // Counts one tick down; false once the effect has run out.
    public boolean tick() { return --duration > 0; }
}
