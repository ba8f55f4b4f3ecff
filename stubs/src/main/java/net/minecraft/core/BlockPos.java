// Stand-in for Minecraft 1.21.1.
package net.minecraft.core;

import java.util.Iterator;

public class BlockPos {
    private int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos relative(Direction direction, int distance) {
        // Ignores the direction's y step, so UP and DOWN return the same position; Minecraft's
        // BlockPos also moves along y.
        return offset(direction.getStepX() * distance, 0, direction.getStepZ() * distance);
    }

    // Walks the box x first, then y, then z, reusing one position as the game does.
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z);
        int dx = Math.abs(a.x - b.x) + 1, dy = Math.abs(a.y - b.y) + 1;
        long total = (long) dx * dy * (Math.abs(a.z - b.z) + 1);
        return () -> new Iterator<>() {
            private final BlockPos pos = new BlockPos(0, 0, 0);
            private long i;

            public boolean hasNext() { return i < total; }

            public BlockPos next() {
                pos.x = x0 + (int) (i % dx);
                pos.y = y0 + (int) (i / dx % dy);
                pos.z = z0 + (int) (i / dx / dy);
                i++;
                return pos;
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }
}
