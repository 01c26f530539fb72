// Stand-in for the host class VertexFormat (Minecraft 1.12.2): names what each vertex carries.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
