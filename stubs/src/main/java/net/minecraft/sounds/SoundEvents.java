// Stand-in for Minecraft 1.21.1.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent ENDER_DRAGON_GROWL = new SoundEvent("entity.ender_dragon.growl");
    public static final SoundEvent IRON_DOOR_CLOSE = new SoundEvent("block.iron_door.close");
    public static final SoundEvent LEVER_CLICK = new SoundEvent("block.lever.click");
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent("entity.player.levelup");
    public static final SoundEvent WITHER_AMBIENT = new SoundEvent("entity.wither.ambient");
}
