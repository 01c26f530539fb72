// Stand-in for the host class MathHelper (Minecraft 1.12.2): plain square root and clamps.
package net.minecraft.util.math;

public final class MathHelper {
    private MathHelper() {
    }

    public static float func_76133_a(double value) {
        return (float) Math.sqrt(value);
    }

    public static int func_76125_a(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double func_151237_a(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }
}
