// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
    public static final Block CHEST = new Block();
    public static final Block LIGHT = new LightBlock();
    public static final Block SOUL_LANTERN = new Block();
    public static final Block OAK_DOOR = new DoorBlock();
    public static final Block OAK_TRAPDOOR = new TrapDoorBlock();
}
