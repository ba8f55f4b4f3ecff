// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage, long dayTime) {
        super(false);
        this.server = server;
        this.dataStorage = dataStorage;
        this.dayTime = dayTime;
    }

    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public List<ServerPlayer> players() { return players; }

    // As an operator's /time set does.
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    public Entity getEntity(UUID id) {
        for (Entity entity : entities)
            if (!entity.isRemoved() && entity.getUUID().equals(id)) return entity;
        return null;
    }

    public void addNewPlayer(ServerPlayer player) {
        players.add(player);
        entities.add(player);
    }

    public void removePlayerImmediately(ServerPlayer player) {
        players.remove(player);
        player.discard();
    }

    // One tick: time moves on, then every entity (players too) ticks.
    public void tick() {
        dayTime++;
        for (Entity entity : List.copyOf(entities))
            if (!entity.isRemoved()) entity.tick();
        entities.removeIf(Entity::isRemoved);
    }
}
