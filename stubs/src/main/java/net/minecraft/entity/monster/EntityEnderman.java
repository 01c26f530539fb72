// Stand-in for the host class EntityEnderman (Minecraft 1.12.2): 40 health, 0.6 x 2.9.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityEnderman extends EntityMob {
    public EntityEnderman(World world) {
        super(world, "Enderman", 0.6F, 2.9F, 40.0F, 0);
    }
}
