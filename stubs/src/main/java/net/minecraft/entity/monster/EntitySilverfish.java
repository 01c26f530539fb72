// Stand-in for the host class EntitySilverfish (Minecraft 1.12.2): 8 health, 0.4 x 0.3.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntitySilverfish extends EntityMob {
    public EntitySilverfish(World world) {
        super(world, "Silverfish", 0.4F, 0.3F, 8.0F, 0);
    }
}
