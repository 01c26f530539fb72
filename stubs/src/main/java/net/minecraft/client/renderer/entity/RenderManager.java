// Stand-in for the host class RenderManager (Minecraft 1.12.2): the viewer's position and view angles.
package net.minecraft.client.renderer.entity;

public class RenderManager {
    public double field_78730_l;
    public double field_78731_m;
    public double field_78728_n;
    public float field_78735_i;
    public float field_78732_j;
}
