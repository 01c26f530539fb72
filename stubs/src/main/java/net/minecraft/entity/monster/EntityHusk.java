// Stand-in for the host class EntityHusk (Minecraft 1.12.2): a zombie.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityHusk extends EntityZombie {
    public EntityHusk(World world) {
        super(world, "Husk");
    }
}
