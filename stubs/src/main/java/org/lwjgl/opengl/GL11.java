// Stand-in for the host class GL11 (LWJGL 2): the real one needs a native OpenGL context, so this does nothing.
package org.lwjgl.opengl;

public final class GL11 {
    private GL11() {
    }

    public static void glLineWidth(float width) {
    }
}
