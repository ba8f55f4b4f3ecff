// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

// Where a mob looks is not simulated here, so this goal never runs.
public class RandomLookAroundGoal extends Goal {
    /**
     * The mob argument is ignored here.
     */
    public RandomLookAroundGoal(Mob mob) {
    }

    @Override
    public boolean canUse() { return false; }
}
