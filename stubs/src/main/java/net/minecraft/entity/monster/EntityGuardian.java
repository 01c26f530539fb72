// Stand-in for the host class EntityGuardian (Minecraft 1.12.2): 30 health, 0.85 x 0.85.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityGuardian extends EntityMob {
    public EntityGuardian(World world) {
        this(world, "Guardian", 0.85F, 30.0F);
    }

    protected EntityGuardian(World world, String name, float size, float maxHealth) {
        super(world, name, size, size, maxHealth, 0);
    }
}
