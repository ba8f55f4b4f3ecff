// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

// What a player does to blocks; the block is named by its position.
public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    public boolean destroyBlock(BlockPos pos) {
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player))) return false;
        return player.level().setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    // A cancelled click fails; otherwise the block is used.
    public InteractionResult useItemOn(ServerPlayer user, Level level, ItemStack stack, InteractionHand hand, BlockPos pos) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(user, hand, pos)))
            return InteractionResult.FAIL;
        // Nothing runs here, while the game would call the block's use and the item's useOn before
        // answering.
        return InteractionResult.SUCCESS;
    }
}
