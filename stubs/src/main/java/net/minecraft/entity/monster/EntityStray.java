// Stand-in for the host class EntityStray (Minecraft 1.12.2): 0.6 x 1.99.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityStray extends AbstractSkeleton {
    public EntityStray(World world) {
        super(world, "Stray", 0.6F, 1.99F);
    }
}
