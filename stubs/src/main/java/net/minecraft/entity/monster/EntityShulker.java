// Stand-in for the host class EntityShulker (Minecraft 1.12.2): a creature, not an EntityMob; 30 health, 1 x 1.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityShulker extends EntityCreature {
    public EntityShulker(World world) {
        super(world, "Shulker", 1.0F, 1.0F, 30.0F, 0);
    }
}
