// Stand-in for the host class GlStateManager (Minecraft 1.12.2): GL state calls, which do nothing here.
package net.minecraft.client.renderer;

/**
 * Every method has an empty body here, so no GL state changes; the real class passes these calls
 * on to OpenGL.
 */
public final class GlStateManager {
    private GlStateManager() {
    }

    public static void func_179094_E() {
    }

    public static void func_179121_F() {
    }

    public static void func_179090_x() {
    }

    public static void func_179098_w() {
    }

    public static void func_179140_f() {
    }

    public static void func_179145_e() {
    }

    public static void func_179097_i() {
    }

    public static void func_179126_j() {
    }

    public static void func_179147_l() {
    }

    public static void func_179084_k() {
    }

    public static void func_179120_a(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha) {
    }

    public static void func_179137_b(double x, double y, double z) {
    }

    public static void func_179114_b(float angle, float x, float y, float z) {
    }

    public static void func_179152_a(float x, float y, float z) {
    }
}
