// Stand-in for the host class EntityZombieVillager (Minecraft 1.12.2): a zombie.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityZombieVillager extends EntityZombie {
    public EntityZombieVillager(World world) {
        super(world, "Zombie Villager");
    }
}
