// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

import java.io.Serializable;

// Serializable so the stand-in server can write a save to disk.
public interface Tag extends Serializable {
    byte TAG_STRING = 8;

    byte getId();
}
