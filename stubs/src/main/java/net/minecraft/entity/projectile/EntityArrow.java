// Stand-in for the host class EntityArrow (Minecraft 1.12.2): flies with gravity and sticks where it lands.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public abstract class EntityArrow extends Entity {
    public final EntityLivingBase shooter;
    public boolean inGround;

    protected EntityArrow(World world, EntityLivingBase shooter, String name) {
        super(world, name, 0.5F, 0.5F);
        this.shooter = shooter;
        setPosition(shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e() - 0.1D, shooter.field_70161_v);
    }

    /** Sets the motion along the direction at the velocity, spread by the inaccuracy. */
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        field_70159_w = (x / length + rand.nextGaussian() * 0.0075D * inaccuracy) * velocity;
        field_70181_x = (y / length + rand.nextGaussian() * 0.0075D * inaccuracy) * velocity;
        field_70179_y = (z / length + rand.nextGaussian() * 0.0075D * inaccuracy) * velocity;
    }

    @Override
    protected void onUpdate() {
        if (!inGround) {
            inGround = moveByMotion();
            field_70181_x -= 0.05D;
        }
    }
}
