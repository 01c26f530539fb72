// Stand-in for the host class EntityPigZombie (Minecraft 1.12.2): a zombie.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityPigZombie extends EntityZombie {
    public EntityPigZombie(World world) {
        super(world, "Zombie Pigman");
    }
}
