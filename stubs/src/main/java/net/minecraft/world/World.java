// Stand-in for the host class World (Minecraft 1.12.2): a flat world of entities, time and solid blocks.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Blocks below the ground height are solid and those above are air, except single blocks set
 * with setBlock.
 */
public class World {
    private static final IBlockState SOLID = (world, pos, side) -> true;
    private static final IBlockState AIR = (world, pos, side) -> false;

    public final boolean field_72995_K;
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final List<Entity> loadedEntities = new ArrayList<>();
    private final int groundHeight;
    private final Map<BlockPos, Boolean> placedBlocks = new HashMap<>();
    private long totalWorldTime;

    public World(int groundHeight, boolean isRemote) {
        this.groundHeight = groundHeight;
        this.field_72995_K = isRemote;
    }

    public long func_82737_E() {
        return totalWorldTime;
    }

    public boolean isSolid(BlockPos pos) {
        Boolean placed = placedBlocks.get(pos);
        return placed != null ? placed : pos.func_177956_o() < groundHeight;
    }

    public void setBlock(BlockPos pos, boolean solid) {
        placedBlocks.put(pos, solid);
    }

    public boolean func_175623_d(BlockPos pos) {
        return !isSolid(pos);
    }

    public IBlockState func_180495_p(BlockPos pos) {
        return isSolid(pos) ? SOLID : AIR;
    }

    /** A new list of the loaded entities of the class whose boxes meet the box and pass the filter. */
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : loadedEntities) {
            if (type.isInstance(entity) && entity.func_174813_aQ().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** The nearest player that is not a spectator within the distance; any distance when it is negative. */
    public EntityPlayer func_72890_a(Entity entity, double distance) {
        EntityPlayer closest = null;
        double best = distance < 0.0D ? Double.MAX_VALUE : distance * distance;
        for (EntityPlayer player : field_73010_i) {
            double distanceSq = entity.func_70068_e(player);
            if (!player.func_175149_v() && distanceSq < best) {
                best = distanceSq;
                closest = player;
            }
        }
        return closest;
    }

    /** Posts EntityJoinWorldEvent first, as Forge does, and adds the entity unless it was cancelled. */
    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) {
            return false;
        }
        loadedEntities.add(entity);
        if (entity instanceof EntityPlayer) {
            field_73010_i.add((EntityPlayer) entity);
        }
        return true;
    }

    /** Every entity ticks (mobs run their task lists and move), the dead leave, then time advances. */
    public void tick() {
        for (Entity entity : new ArrayList<>(loadedEntities)) {
            if (!entity.field_70128_L) {
                entity.tick();
            }
        }
        loadedEntities.removeIf(entity -> entity.field_70128_L && !(entity instanceof EntityPlayer));
        totalWorldTime++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, this));
    }
}
