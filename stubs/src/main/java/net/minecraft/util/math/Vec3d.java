// Stand-in for the host class Vec3d (Minecraft 1.12.2): an immutable 3D vector.
package net.minecraft.util.math;

public class Vec3d {
    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) {
        this.field_72450_a = x;
        this.field_72448_b = y;
        this.field_72449_c = z;
    }

    /** A vector too short to have a direction normalizes to zero. */
    public Vec3d func_72432_b() {
        double length = Math.sqrt(field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c);
        return length < 1.0E-4D ? new Vec3d(0.0D, 0.0D, 0.0D)
                : new Vec3d(field_72450_a / length, field_72448_b / length, field_72449_c / length);
    }
}
