// Stand-in for the host class EntityElderGuardian (Minecraft 1.12.2): 80 health, 2 x 2.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityElderGuardian extends EntityGuardian {
    public EntityElderGuardian(World world) {
        super(world, "Elder Guardian", 2.0F, 80.0F);
    }
}
