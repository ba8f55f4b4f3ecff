// Stand-in for Forge 52.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
    void register(String key, V value);

    boolean containsValue(V value);
}
