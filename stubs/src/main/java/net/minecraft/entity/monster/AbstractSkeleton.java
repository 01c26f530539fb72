// Stand-in for the host class AbstractSkeleton (Minecraft 1.12.2): 20 health, no armour.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public abstract class AbstractSkeleton extends EntityMob {
    protected AbstractSkeleton(World world, String name, float width, float height) {
        super(world, name, width, height, 20.0F, 0);
    }
}
