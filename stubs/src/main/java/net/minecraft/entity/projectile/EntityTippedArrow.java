// Stand-in for the host class EntityTippedArrow (Minecraft 1.12.2): the arrow skeletons shoot.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityTippedArrow extends EntityArrow {
    public EntityTippedArrow(World world, EntityLivingBase shooter) {
        super(world, shooter, "Arrow");
    }
}
