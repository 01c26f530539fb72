// Stand-in for the host class DefaultVertexFormats (Minecraft 1.12.2): the vertex format the mod draws with.
package net.minecraft.client.renderer.vertex;

public final class DefaultVertexFormats {
    public static final VertexFormat field_181706_f = new VertexFormat();

    private DefaultVertexFormats() {
    }
}
