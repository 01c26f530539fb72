// The example host (the host's part, a stand-in for Forge and the game): loads the mod, plays a flat world, reads commands from standard input.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import com.norvania.smartmobs.SmartMobsMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.monster.*;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The game loads the mod once (preInit, init as the client of a single-player game, then
 * serverStarting); each host then plays a new flat world (ground at y 64) with one player at
 * (0.5, 64, 0.5).
 */
public class ExampleHost {
    public static final MinecraftServer SERVER = new MinecraftServer();
    private static final Map<String, Function<World, EntityLiving>> MOBS = new LinkedHashMap<>();
    private static final Map<String, Item> ITEMS = new LinkedHashMap<>();

    static {
        MOBS.put("zombie", EntityZombie::new);
        MOBS.put("husk", EntityHusk::new);
        MOBS.put("zombie_villager", EntityZombieVillager::new);
        MOBS.put("zombie_pigman", EntityPigZombie::new);
        MOBS.put("skeleton", EntitySkeleton::new);
        MOBS.put("stray", EntityStray::new);
        MOBS.put("wither_skeleton", EntityWitherSkeleton::new);
        MOBS.put("creeper", EntityCreeper::new);
        MOBS.put("spider", EntitySpider::new);
        MOBS.put("cave_spider", EntityCaveSpider::new);
        MOBS.put("witch", EntityWitch::new);
        MOBS.put("enderman", EntityEnderman::new);
        MOBS.put("ghast", EntityGhast::new);
        MOBS.put("blaze", EntityBlaze::new);
        MOBS.put("guardian", EntityGuardian::new);
        MOBS.put("elder_guardian", EntityElderGuardian::new);
        MOBS.put("vindication_illager", EntityVindicator::new);
        MOBS.put("evocation_illager", EntityEvoker::new);
        MOBS.put("vex", EntityVex::new);
        MOBS.put("slime", EntitySlime::new);
        MOBS.put("magma_cube", EntityMagmaCube::new);
        MOBS.put("silverfish", EntitySilverfish::new);
        MOBS.put("shulker", EntityShulker::new);
        ITEMS.put("none", null);
        ITEMS.put("shield", Items.field_185159_cQ);
        ITEMS.put("bow", Items.field_151031_f);
        ITEMS.put("sword", Items.IRON_SWORD);
        ITEMS.put("axe", Items.IRON_AXE);
        ITEMS.put("food", Items.BREAD);
        ITEMS.put("potion", Items.POTION);
        loadMod(SmartMobsMod.class);
    }

    public final World world = new World(64, false);
    public final EntityPlayerMP player = new EntityPlayerMP(world, "Player");

    /**
     * Unlike the game, whose client player is a separate EntityPlayerSP, this one server player
     * also serves as the client's player, in a world that is not remote.
     */
    public ExampleHost() {
        player.setPosition(0.5D, 64.0D, 0.5D);
        world.func_72838_d(player);
        Minecraft.func_71410_x().field_71439_g = player;
        Minecraft.func_71410_x().field_71441_e = world;
    }

    /** What Forge does: sets the @Mod.Instance field, then calls the mod's event handlers in order. */
    private static void loadMod(Class<?> modClass) {
        // Forge also runs later stages such as postInit and starts a single-player server only
        // after loading. Here the three stages run back to back, and the init event always reports
        // the client side.
        try {
            Object mod = modClass.getDeclaredConstructor().newInstance();
            for (Field field : modClass.getDeclaredFields()) {
                if (field.isAnnotationPresent(Mod.Instance.class)) {
                    field.set(null, mod);
                }
            }
            for (Object event : new Object[]{new FMLPreInitializationEvent(), new FMLInitializationEvent(Side.CLIENT),
                    new FMLServerStartingEvent(SERVER)}) {
                for (Method method : modClass.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                        method.invoke(mod, event);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("could not load " + modClass.getName(), e);
        }
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                host.handle(line.trim(), System.out);
            } catch (RuntimeException e) {
                System.out.println("  error: " + e);
            }
        }
    }

    public void handle(String line, PrintStream out) {
        String[] w = line.split(" +");
        switch (w[0]) {
            case "summon" -> {
                EntityLiving mob = MOBS.get(w[1]).apply(world);
                mob.setPosition(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                world.func_72838_d(mob);
                out.println("  " + describe(mob));
                out.println("  tasks:" + layout(mob.field_70714_bg) + "; targeting:" + layout(mob.field_70715_bh));
            }
            case "tick" -> {
                // The game ticks the world about twenty times a second on its own. Here the world
                // ticks only as often as the command asks, once by default.
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    world.tick();
                }
                out.println("  world time " + world.func_82737_E());
            }
            case "render" -> render(out);
            case "list" -> world.loadedEntities.forEach(entity -> out.println("  " + describe(entity)));
            case "tp" -> player.setPosition(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
            case "hold" -> player.setItemStackToSlot(EntityEquipmentSlot.MAINHAND, stack(w[1]));
            case "offhand" -> player.setItemStackToSlot(EntityEquipmentSlot.OFFHAND, stack(w[1]));
            case "use", "stop" -> player.setActiveItem(w[0].equals("use"));
            case "armor" -> {
                for (EntityEquipmentSlot slot : new EntityEquipmentSlot[]{EntityEquipmentSlot.FEET, EntityEquipmentSlot.LEGS,
                        EntityEquipmentSlot.CHEST, EntityEquipmentSlot.HEAD}) {
                    player.setItemStackToSlot(slot, w[1].equals("none") ? ItemStack.EMPTY
                            : new ItemStack(new ItemArmor(material(w[1]), slot)));
                }
            }
            case "health" -> player.setHealth(Float.parseFloat(w[1]));
            case "effect" -> player.addPotionEffect(new PotionEffect(MobEffects.field_76428_l));
            case "setblock" -> world.setBlock(new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])),
                    w[4].equals("stone"));
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("unknown input: " + line);
                }
                player.chat.clear();
                // The game sends lines the client commands leave to the server as a chat packet.
                // Here they go straight to the server's handler, with the same player as sender.
                if (ClientCommandHandler.instance.executeCommand(player, line) == 0) {
                    SERVER.getCommandManager().executeCommand(player, line);
                }
                player.chat.forEach(message -> out.println("  " + message));
            }
        }
    }

    private static String layout(EntityAITasks tasks) {
        StringBuilder text = new StringBuilder();
        tasks.taskEntries.forEach(entry -> text.append(' ').append(entry.priority).append(' ').append(entry.action.getClass().getSimpleName()));
        return text.length() == 0 ? " none" : text.toString();
    }

    private static ItemStack stack(String name) {
        Item item = ITEMS.get(name);
        return item == null ? ItemStack.EMPTY : new ItemStack(item);
    }

    private static ItemArmor.ArmorMaterial material(String name) {
        for (ItemArmor.ArmorMaterial material : ItemArmor.ArmorMaterial.values()) {
            if (material.func_179242_c().equals(name)) {
                return material;
            }
        }
        throw new IllegalArgumentException("unknown armour material: " + name);
    }

    /** A frame seen from the player: posts RenderWorldLastEvent and prints what was drawn. */
    private void render(PrintStream out) {
        Minecraft mc = Minecraft.func_71410_x();
        RenderManager view = mc.func_175598_ae();
        // The game interpolates the viewer position between ticks by the partial tick. Here it is
        // the player's current position, and partial ticks are fixed at 1.
        view.field_78730_l = player.field_70165_t;
        view.field_78731_m = player.field_70163_u;
        view.field_78728_n = player.field_70161_v;
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1.0F));
        Tessellator.func_178181_a().drawnLines.forEach(segment -> out.println("  line " + segment));
        mc.field_71466_p.drawnLabels.forEach(label -> out.println("  label " + label));
        out.println("  drawn: " + Tessellator.func_178181_a().drawnLines.size() + " lines, "
                + mc.field_71466_p.drawnLabels.size() + " labels");
        Tessellator.func_178181_a().drawnLines.clear();
        mc.field_71466_p.drawnLabels.clear();
    }

    private static String describe(Entity entity) {
        String text = String.format("#%d %s (%.2f, %.2f, %.2f)", entity.func_145782_y(), entity.func_70005_c_(),
                entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
        if (entity instanceof EntityLivingBase) {
            text += String.format(" hp=%.1f/%.1f", ((EntityLivingBase) entity).func_110143_aJ(), ((EntityLivingBase) entity).func_110138_aP());
        }
        if (entity instanceof EntityLiving) {
            EntityLiving mob = (EntityLiving) entity;
            PathNavigate path = mob.func_70661_as();
            text += " target=" + (mob.func_70638_az() == null ? "none" : "#" + mob.func_70638_az().func_145782_y())
                    + " glowing=" + mob.isGlowing()
                    + (mob instanceof EntityCreeper ? " creeper=" + ((EntityCreeper) mob).func_70832_p() : "")
                    + (path.hasPath() ? String.format(" path=(%.1f, %.1f, %.1f)", path.x, path.y, path.z)
                    : mob.func_70605_aq().isUpdating() ? String.format(" move=(%.1f, %.1f, %.1f)",
                    mob.func_70605_aq().x, mob.func_70605_aq().y, mob.func_70605_aq().z) : " path=none");
        }
        return text;
    }
}
