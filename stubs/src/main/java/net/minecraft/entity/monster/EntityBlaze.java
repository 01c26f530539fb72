// Stand-in for the host class EntityBlaze (Minecraft 1.12.2): 20 health, 0.6 x 1.8.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityBlaze extends EntityMob {
    public EntityBlaze(World world) {
        super(world, "Blaze", 0.6F, 1.8F, 20.0F, 0);
    }
}
