// Stand-in for the host class PathNavigate (Minecraft 1.12.2): a straight path to a spot or entity.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.EntityMoveHelper;

public class PathNavigate {
    private boolean hasPath;
    public double x;
    public double y;
    public double z;
    public double speed;

    public boolean func_75497_a(Entity target, double speed) {
        return func_75492_a(target.field_70165_t, target.field_70163_u, target.field_70161_v, speed);
    }

    public boolean func_75492_a(double x, double y, double z, double speed) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.speed = speed;
        this.hasPath = true;
        return true;
    }

    public boolean hasPath() {
        return hasPath;
    }

    public void clearPath() {
        hasPath = false;
    }

    /** While a path is set, it steers the move helper toward its end. */
    public void onUpdateNavigation(EntityMoveHelper moveHelper) {
        if (hasPath) {
            moveHelper.func_75642_a(x, y, z, speed);
        }
    }
}
