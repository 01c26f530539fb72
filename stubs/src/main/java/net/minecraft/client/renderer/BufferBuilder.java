// Stand-in for the host class BufferBuilder (Minecraft 1.12.2): collects vertices with colours.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    /** Each vertex as x, y, z, r, g, b, a. */
    final List<double[]> vertices = new ArrayList<>();
    int mode;
    private double[] pending = new double[7];

    public void func_181668_a(int mode, VertexFormat format) {
        this.mode = mode;
        vertices.clear();
    }

    public BufferBuilder func_181662_b(double x, double y, double z) {
        pending[0] = x;
        pending[1] = y;
        pending[2] = z;
        return this;
    }

    public BufferBuilder func_181666_a(float r, float g, float b, float a) {
        pending[3] = r;
        pending[4] = g;
        pending[5] = b;
        pending[6] = a;
        return this;
    }

    public void func_181675_d() {
        vertices.add(pending);
        pending = new double[7];
    }
}
