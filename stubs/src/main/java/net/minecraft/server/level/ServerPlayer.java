// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private BlockPos respawnPosition;

    public ServerPlayer(ServerLevel level, UUID id, CompoundTag persistentData) {
        super(level);
        setUUID(id);
        this.persistentData = persistentData;
    }

    public BlockPos getRespawnPosition() { return respawnPosition; }

    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        // Only the position is kept, while the game also keeps the dimension, angle and forced
        // flag.
        respawnPosition = pos;
    }
}
