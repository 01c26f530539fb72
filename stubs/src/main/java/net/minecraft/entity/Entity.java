// Stand-in for the host class Entity (Minecraft 1.12.2): position, motion, box, id and entity data.
package net.minecraft.entity;

import java.util.Random;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class Entity implements ICommandSender {
    private static int nextEntityId;

    private final int entityId = ++nextEntityId;
    private final String name;
    /**
     * Seeded with the entity id, so random rolls and UUIDs repeat from run to run; the real class
     * uses an unseeded Random.
     */
    protected final Random rand = new Random(entityId);
    private final UUID uniqueId = new UUID(rand.nextLong(), rand.nextLong());
    private final NBTTagCompound entityData = new NBTTagCompound();
    private boolean glowing;
    protected float width;

    public World field_70170_p;
    public boolean field_70128_L;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70142_S;
    public double field_70137_T;
    public double field_70136_U;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float field_70131_O;
    public int field_70173_aa;
    public boolean field_70122_E;

    protected Entity(World world, String name, float width, float height) {
        this.field_70170_p = world;
        this.name = name;
        this.width = width;
        this.field_70131_O = height;
    }

    public void setPosition(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        // Unlike the real setPosition, this also sets field_70122_E from the block just below the
        // new spot.
        field_70122_E = field_70170_p.isSolid(new BlockPos(x, y - 0.01D, z));
    }

    /** One world tick: remembers the last position, counts the tick, then lets the entity act. */
    public void tick() {
        field_70142_S = field_70165_t;
        field_70137_T = field_70163_u;
        field_70136_U = field_70161_v;
        field_70173_aa++;
        onUpdate();
    }

    protected void onUpdate() {
    }

    /** Moves by the motion; says whether the new spot is inside a solid block. */
    protected boolean moveByMotion() {
        setPosition(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        return field_70170_p.isSolid(new BlockPos(field_70165_t, field_70163_u, field_70161_v));
    }

    public int func_145782_y() {
        return entityId;
    }

    public UUID func_110124_au() {
        return uniqueId;
    }

    public String func_70005_c_() {
        return name;
    }

    /**
     * Built from the position, width and height on each call, rather than being a stored box as in
     * the real class.
     */
    public AxisAlignedBB func_174813_aQ() {
        double half = width / 2.0D;
        return new AxisAlignedBB(field_70165_t - half, field_70163_u, field_70161_v - half,
                field_70165_t + half, field_70163_u + field_70131_O, field_70161_v + half);
    }

    public double func_70068_e(Entity other) {
        return func_70092_e(other.field_70165_t, other.field_70163_u, other.field_70161_v);
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x;
        double dy = field_70163_u - y;
        double dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** The flat world holds no water. */
    public boolean func_70090_H() {
        return false;
    }

    /** Nothing in the stand-in can be ridden. */
    public boolean func_184218_aH() {
        return false;
    }

    public void func_184195_f(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean isGlowing() {
        return glowing;
    }

    /** The stand-in has no audio. */
    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
    }

    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    @Override
    public void func_145747_a(ITextComponent message) {
    }

    public NBTTagCompound getEntityData() {
        return entityData;
    }
}
