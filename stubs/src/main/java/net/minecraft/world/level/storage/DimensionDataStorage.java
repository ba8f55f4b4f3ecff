// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    // The tags in the save, by id.
    private final HashMap<String, CompoundTag> stored;
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {
    };

    public DimensionDataStorage(HashMap<String, CompoundTag> stored) { this.stored = stored; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String id) {
        return (T) cache.computeIfAbsent(id, key -> stored.containsKey(key)
                ? factory.deserializer().apply(stored.get(key), registries)
                : factory.constructor().get());
    }

    // Writes each dirty entry through its save(); returns all tags for the save file.
    public HashMap<String, CompoundTag> save() {
        cache.forEach((id, data) -> {
            if (data.isDirty()) stored.put(id, data.save(new CompoundTag(), registries));
            data.setDirty(false);
        });
        return stored;
    }
}
