// Stand-in for the host class EntitySpider (Minecraft 1.12.2): 16 health, 1.4 x 0.9.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntitySpider extends EntityMob {
    public EntitySpider(World world) {
        this(world, "Spider", 1.4F, 0.9F, 16.0F);
    }

    protected EntitySpider(World world, String name, float width, float height, float maxHealth) {
        super(world, name, width, height, maxHealth, 0);
    }
}
