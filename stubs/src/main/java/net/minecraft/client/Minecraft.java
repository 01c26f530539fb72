// Stand-in for the host class Minecraft (Minecraft 1.12.2): the client, its player, world, font and render manager.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public EntityPlayer field_71439_g;
    public World field_71441_e;
    public final FontRenderer field_71466_p = new FontRenderer();
    private final RenderManager renderManager = new RenderManager();

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public RenderManager func_175598_ae() {
        return renderManager;
    }
}
