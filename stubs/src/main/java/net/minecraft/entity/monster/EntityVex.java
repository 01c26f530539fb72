// Stand-in for the host class EntityVex (Minecraft 1.12.2): 14 health, 0.4 x 0.8.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityVex extends EntityMob {
    public EntityVex(World world) {
        super(world, "Vex", 0.4F, 0.8F, 14.0F, 0);
    }
}
