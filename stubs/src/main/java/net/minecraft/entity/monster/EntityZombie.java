// Stand-in for the host class EntityZombie (Minecraft 1.12.2): 20 health, 2 armour, 0.6 x 1.95.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityZombie extends EntityMob {
    public EntityZombie(World world) {
        this(world, "Zombie");
    }

    protected EntityZombie(World world, String name) {
        super(world, name, 0.6F, 1.95F, 20.0F, 2);
    }
}
