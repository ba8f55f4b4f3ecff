// Stand-in for Minecraft 1.21.1.
package net.minecraft.server;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

// One overworld, saved to worldDir/level.dat: day time, each player's data and the saved data.
public class MinecraftServer {
    private final Path worldDir;
    private final HashMap<UUID, CompoundTag> playerData;
    private final ServerLevel overworld;
    private int tickCount;

    @SuppressWarnings("unchecked")
    public MinecraftServer(Path worldDir) {
        ModLoader.load(Dist.DEDICATED_SERVER);
        this.worldDir = worldDir;
        Object[] save = { 0L, new HashMap<>(), new HashMap<>() };
        Path file = worldDir.resolve("level.dat");
        if (Files.exists(file)) {
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                save = (Object[]) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        playerData = (HashMap<UUID, CompoundTag>) save[1];
        overworld = new ServerLevel(this, new DimensionDataStorage((HashMap<String, CompoundTag>) save[2]), (Long) save[0]);
    }

    public int getTickCount() { return tickCount; }
    public ServerLevel overworld() { return overworld; }
    public Iterable<ServerLevel> getAllLevels() { return List.of(overworld); }

    // An offline-mode player: the same name is the same player, with the data they had.
    public ServerPlayer login(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(overworld, id, playerData.computeIfAbsent(id, key -> new CompoundTag()));
        // Every login lands on this one fixed spot, while the game places a player at their saved
        // position or the world spawn.
        player.moveTo(0.5, 64, 0.5, 0, 0);
        overworld.addNewPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        overworld.removePlayerImmediately(player);
    }

    public void runTicks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tickCount++;
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
            overworld.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        }
    }

    public void saveEverything() {
        Object[] save = { overworld.getDayTime(), playerData, overworld.getDataStorage().save() };
        try {
            Files.createDirectories(worldDir);
            // This uses Java object serialization, unlike the game's NBT files.
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(worldDir.resolve("level.dat")))) {
                out.writeObject(save);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
