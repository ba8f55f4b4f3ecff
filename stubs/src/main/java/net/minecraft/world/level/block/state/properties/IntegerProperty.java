// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.state.properties;

public final class IntegerProperty {
    private final String name;

    private IntegerProperty(String name) { this.name = name; }

    /**
     * The min and max are ignored here.
     */
    public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name); }

    @Override
    public String toString() { return name; }
}
