// Stand-in for the host class EntityVindicator (Minecraft 1.12.2): 24 health, 0.6 x 1.95.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityVindicator extends EntityMob {
    public EntityVindicator(World world) {
        super(world, "Vindicator", 0.6F, 1.95F, 24.0F, 0);
    }
}
