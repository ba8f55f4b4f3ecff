// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

// Where a mob looks is not simulated here.
public class LookControl {
    public void setLookAt(Entity entity, float maxYRotSpeed, float maxXRotSpeed) {
    }
}
