// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.stream.IntStream;

public final class IntegerProperty {
    private final String name;
    private final int min, max;

    private IntegerProperty(String name, int min, int max) {
        this.name = name;
        this.min = min;
        this.max = max;
    }

    public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name, min, max); }

    public Collection<Integer> getPossibleValues() { return IntStream.rangeClosed(min, max).boxed().toList(); }

    @Override
    public String toString() { return name; }
}
