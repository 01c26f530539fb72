/*
 * Registers the mod with Forge and wires its parts in at each lifecycle stage. preInit puts the
 * AI-injection and debug-mark handlers on the shared event bus. init adds the debug renderer and a
 * client command only when running on the client. Each server start registers the debug server
 * command. acceptedMinecraftVersions limits loading to Minecraft 1.12.2.
 */
package com.norvania.smartmobs;

import com.norvania.smartmobs.client.CommandSmartMobsVisual;
import com.norvania.smartmobs.client.SmartMobsDebugRenderer;
import com.norvania.smartmobs.command.CommandSmartMobsDebug;
import com.norvania.smartmobs.handler.AiInjectionHandler;
import com.norvania.smartmobs.handler.DebugMarkHandler;

import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod(modid = SmartMobsMod.MODID, name = SmartMobsMod.NAME, version = SmartMobsMod.VERSION, acceptedMinecraftVersions = "[1.12.2]")
public class SmartMobsMod {

    public static final String MODID = "smartmobs";
    public static final String NAME = "Smart Mobs";
    public static final String VERSION = "V1.0.0 - Stable Release";

    /**
     * FML fills this with the loaded mod object for this MODID; nothing here assigns it.
     */
    @Mod.Instance(MODID)
    public static SmartMobsMod instance;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new AiInjectionHandler());
        MinecraftForge.EVENT_BUS.register(new DebugMarkHandler());
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // The side check keeps a dedicated server from ever calling initClientDebug, which is
        // marked client-only.
        if (event.getSide().isClient()) {
            initClientDebug();
        }
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new CommandSmartMobsDebug());
    }

    @SideOnly(Side.CLIENT)
    private void initClientDebug() {
        MinecraftForge.EVENT_BUS.register(new SmartMobsDebugRenderer());
        ClientCommandHandler.instance.func_71560_a(new CommandSmartMobsVisual());
    }
}
