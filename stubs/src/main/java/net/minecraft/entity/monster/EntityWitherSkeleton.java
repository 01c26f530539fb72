// Stand-in for the host class EntityWitherSkeleton (Minecraft 1.12.2): 0.7 x 2.4.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityWitherSkeleton extends AbstractSkeleton {
    public EntityWitherSkeleton(World world) {
        super(world, "Wither Skeleton", 0.7F, 2.4F);
    }
}
