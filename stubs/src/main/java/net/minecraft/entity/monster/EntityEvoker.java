// Stand-in for the host class EntityEvoker (Minecraft 1.12.2): 24 health, 0.6 x 1.95.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityEvoker extends EntityMob {
    public EntityEvoker(World world) {
        super(world, "Evoker", 0.6F, 1.95F, 24.0F, 0);
    }
}
