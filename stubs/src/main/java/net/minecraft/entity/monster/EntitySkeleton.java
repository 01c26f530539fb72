// Stand-in for the host class EntitySkeleton (Minecraft 1.12.2): 0.6 x 1.99.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntitySkeleton extends AbstractSkeleton {
    public EntitySkeleton(World world) {
        super(world, "Skeleton", 0.6F, 1.99F);
    }
}
