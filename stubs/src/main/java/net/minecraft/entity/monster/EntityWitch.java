// Stand-in for the host class EntityWitch (Minecraft 1.12.2): 26 health, 0.6 x 1.95; throws potions.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.world.World;

public class EntityWitch extends EntityMob {
    public EntityWitch(World world) {
        super(world, "Witch", 0.6F, 1.95F, 26.0F, 0);
    }

    /** Throws a potion from the eyes toward the target's eyes. */
    public void func_82196_d(EntityLivingBase target, float distanceFactor) {
        EntityPotion potion = new EntityPotion(field_70170_p, this);
        potion.throwAt(target.field_70165_t - field_70165_t,
                target.field_70163_u + target.func_70047_e() - potion.field_70163_u,
                target.field_70161_v - field_70161_v, 0.75D);
        field_70170_p.func_72838_d(potion);
    }
}
