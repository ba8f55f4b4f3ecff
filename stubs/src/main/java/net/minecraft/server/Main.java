// Stand-in for Minecraft 1.21.1: the example start. It does the host's part only: a server with
// the mod loaded, one player, time set forward as /time set does; the player's messages print.
package net.minecraft.server;

import java.nio.file.Files;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

public class Main {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("world"));
        ServerLevel level = server.overworld();
        System.out.println("== Day 1: Steve logs in at (0.5, 64, 0.5) facing south, bed at (0, 64, 0)");
        ServerPlayer player = server.login("Steve");
        player.setRespawnPosition(Level.OVERWORLD, new BlockPos(0, 64, 0), 0, false, false);
        ChestBlockEntity chest = (ChestBlockEntity) level.getBlockEntity(new BlockPos(0, 64, 2));
        ItemStack lantern = chest.getItem(1);
        System.out.println("Chest at (0, 64, 2): book " + chest.getItem(0).get(DataComponents.WRITTEN_BOOK_CONTENT).title().raw()
                + ", " + lantern.getItem().getClass().getSimpleName());
        player.setItemInHand(InteractionHand.MAIN_HAND, lantern);
        lantern.use(level, player, InteractionHand.MAIN_HAND);
        server.runTicks(4);
        System.out.println("Light block at the head: " + level.getBlockState(new BlockPos(0, 65, 0)).is(Blocks.LIGHT));

        System.out.println("== Day 9");
        level.setDayTime(8 * 24000L);
        server.runTicks(20);
        printMobs(level, player);
        System.out.println("Steve places a soul lantern at (0, 64, 5)");
        level.setBlock(new BlockPos(0, 64, 5), Blocks.SOUL_LANTERN.defaultBlockState(), 3);
        server.runTicks(20);
        printMobs(level, player);

        System.out.println("== Day 10: a villager near the bed; at dusk Steve tries a door");
        Villager villager = EntityType.VILLAGER.create(level);
        villager.moveTo(10, 64, 0, 0, 0);
        level.addFreshEntity(villager);
        level.setDayTime(9 * 24000L + 12000L);
        server.runTicks(20);
        level.setBlock(new BlockPos(1, 64, 0), Blocks.OAK_DOOR.defaultBlockState(), 3);
        player.gameMode.useItemOn(player, level, lantern, InteractionHand.MAIN_HAND, new BlockPos(1, 64, 0));

        System.out.println("== Day 11");
        level.setDayTime(10 * 24000L);
        server.runTicks(240);
        printMobs(level, player);
    }

    private static void printMobs(ServerLevel level, ServerPlayer player) {
        for (Mob mob : level.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(80)))
            System.out.printf("In the world: %s at (%.1f, %.1f, %.1f)%n", mob.getType(), mob.getX(), mob.getY(), mob.getZ());
    }
}
