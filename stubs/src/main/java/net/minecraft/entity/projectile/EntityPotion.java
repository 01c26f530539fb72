// Stand-in for the host class EntityPotion (Minecraft 1.12.2): a thrown potion, gone when it lands.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityPotion extends Entity {
    public EntityPotion(World world, EntityLivingBase thrower) {
        super(world, "Potion", 0.25F, 0.25F);
        setPosition(thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e() - 0.1D, thrower.field_70161_v);
    }

    public void throwAt(double x, double y, double z, double velocity) {
        double length = Math.sqrt(x * x + y * y + z * z);
        field_70159_w = x / length * velocity;
        field_70181_x = y / length * velocity;
        field_70179_y = z / length * velocity;
    }

    @Override
    protected void onUpdate() {
        // Landing only marks it dead here; Minecraft's potion breaks and applies its effects
        // around.
        field_70128_L = moveByMotion();
        field_70181_x -= 0.05D;
    }
}
