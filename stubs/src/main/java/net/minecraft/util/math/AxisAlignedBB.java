// Stand-in for the host class AxisAlignedBB (Minecraft 1.12.2): an axis-aligned box.
package net.minecraft.util.math;

public class AxisAlignedBB {
    public final double minX;
    public final double field_72338_b;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    /**
     * Minecraft's constructor sorts each min and max pair; this stub keeps the coordinates exactly
     * as passed.
     */
    public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.field_72338_b = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(minX - x, field_72338_b - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public boolean intersects(AxisAlignedBB other) {
        return minX < other.maxX && maxX > other.minX && field_72338_b < other.maxY && maxY > other.field_72338_b
                && minZ < other.maxZ && maxZ > other.minZ;
    }
}
