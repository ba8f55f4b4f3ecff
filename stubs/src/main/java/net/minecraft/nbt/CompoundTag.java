// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final HashMap<String, Object> tags = new HashMap<>();

    @Override
    public byte getId() { return 10; }

    public void put(String key, Tag tag) { tags.put(key, tag); }
    public void putBoolean(String key, boolean value) { tags.put(key, value); }
    public void putInt(String key, int value) { tags.put(key, value); }

    // A missing key, or one of another type, reads as false, 0 or an empty list.
    public boolean getBoolean(String key) { return tags.get(key) instanceof Boolean value && value; }
    public int getInt(String key) { return tags.get(key) instanceof Integer value ? value : 0; }

    public ListTag getList(String key, int elementType) {
        return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == elementType)
                ? list : new ListTag();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        for (Map.Entry<String, Object> e : tags.entrySet()) {
            Object value = e.getValue();
            if (value instanceof CompoundTag tag) value = tag.copy();
            else if (value instanceof ListTag list) value = list.clone();
            copy.tags.put(e.getKey(), value);
        }
        return copy;
    }
}
