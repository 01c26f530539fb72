// Stand-in for the host class GL11 (LWJGL 2): the real one needs a native OpenGL context, so this does nothing but name the constants.
package org.lwjgl.opengl;

public final class GL11 {
    public static final int GL_ZERO = 0;
    public static final int GL_ONE = 1;
    public static final int GL_LINES = 0x0001;
    public static final int GL_SRC_ALPHA = 0x0302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;

    private GL11() {
    }

    public static void glLineWidth(float width) {
    }
}
