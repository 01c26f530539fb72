// Stand-in for the host class EntityLargeFireball (Minecraft 1.12.2): speeds up along its heading, gone on impact.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityLargeFireball extends Entity {
    public final EntityLivingBase shooter;
    private final double accelerationX;
    private final double accelerationY;
    private final double accelerationZ;

    public EntityLargeFireball(World world, EntityLivingBase shooter, double accelX, double accelY, double accelZ) {
        super(world, "Fireball", 1.0F, 1.0F);
        this.shooter = shooter;
        setPosition(shooter.field_70165_t, shooter.field_70163_u, shooter.field_70161_v);
        double length = Math.sqrt(accelX * accelX + accelY * accelY + accelZ * accelZ);
        this.accelerationX = accelX / length * 0.1D;
        this.accelerationY = accelY / length * 0.1D;
        this.accelerationZ = accelZ / length * 0.1D;
    }

    @Override
    protected void onUpdate() {
        // Impact only marks it dead here; Minecraft's large fireball explodes, and its motion is
        // damped each tick.
        field_70128_L = moveByMotion();
        field_70159_w += accelerationX;
        field_70181_x += accelerationY;
        field_70179_y += accelerationZ;
    }
}
