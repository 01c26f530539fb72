// Stand-in for the host class EntityGhast (Minecraft 1.12.2): a flying mob, not a creature; 10 health, 4 x 4.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityGhast extends EntityLiving {
    public EntityGhast(World world) {
        super(world, "Ghast", 4.0F, 4.0F, 10.0F, 0);
    }
}
