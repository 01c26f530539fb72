// Stand-in for the host class EntityMoveHelper (Minecraft 1.12.2): the spot a mob steps toward.
package net.minecraft.entity.ai;

public class EntityMoveHelper {
    public double x;
    public double y;
    public double z;
    public double speed;
    private boolean updating;

    public void func_75642_a(double x, double y, double z, double speed) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.speed = speed;
        this.updating = true;
    }

    public boolean isUpdating() {
        return updating;
    }

    public void stop() {
        updating = false;
    }
}
