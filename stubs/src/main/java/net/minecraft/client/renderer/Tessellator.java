// Stand-in for the host class Tessellator (Minecraft 1.12.2): keeps the line segments drawn instead of drawing them.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();

    private final BufferBuilder buffer = new BufferBuilder();
    /** Each segment drawn in GL_LINES mode, as "from -> to rgba". */
    public final List<String> drawnLines = new ArrayList<>();

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public BufferBuilder func_178180_c() {
        return buffer;
    }

    public void func_78381_a() {
        for (int i = 0; buffer.mode == GL11.GL_LINES && i + 1 < buffer.vertices.size(); i += 2) {
            double[] a = buffer.vertices.get(i);
            double[] b = buffer.vertices.get(i + 1);
            drawnLines.add(String.format("(%.2f, %.2f, %.2f) -> (%.2f, %.2f, %.2f) rgba %.2f %.2f %.2f %.2f",
                    a[0], a[1], a[2], b[0], b[1], b[2], a[3], a[4], a[5], a[6]));
        }
        buffer.vertices.clear();
    }
}
