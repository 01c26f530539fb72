// Stand-in for the host class EntityCaveSpider (Minecraft 1.12.2): 12 health, 0.7 x 0.5.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityCaveSpider extends EntitySpider {
    public EntityCaveSpider(World world) {
        super(world, "Cave Spider", 0.7F, 0.5F, 12.0F);
    }
}
