// Stand-in for Forge 52.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    /**
     * There are just two registries, each a plain map keyed by the "modid:name" string.
     */
    public static final IForgeRegistry<Item> ITEMS = new Registry<>();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Registry<>();

    private static class Registry<V> implements IForgeRegistry<V> {
        private final Map<String, V> entries = new HashMap<>();

        @Override
        public void register(String key, V value) {
            if (entries.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration " + key);
        }

        @Override
        public boolean containsValue(V value) { return entries.containsValue(value); }
    }
}
