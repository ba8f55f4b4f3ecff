// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

// Walks straight toward the target, movement speed times the given speed each tick.
public class PathNavigation {
    private final Mob mob;
    private Entity target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean moveTo(Entity target, double speed) {
        this.target = target;
        this.speed = speed;
        // This always reports success, unlike the game, which returns false when no path to the
        // target can be found.
        return true;
    }

    public void stop() { target = null; }

    public void tick() {
        if (target == null) return;
        double step = mob.getAttribute(Attributes.MOVEMENT_SPEED).getValue() * speed;
        double dx = target.getX() - mob.getX(), dy = target.getY() - mob.getY(), dz = target.getZ() - mob.getZ();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance <= step) {
            mob.setPos(target.getX(), target.getY(), target.getZ());
            target = null;
        } else {
            double f = step / distance;
            mob.setPos(mob.getX() + dx * f, mob.getY() + dy * f, mob.getZ() + dz * f);
        }
    }
}
