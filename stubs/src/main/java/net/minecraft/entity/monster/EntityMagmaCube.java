// Stand-in for the host class EntityMagmaCube (Minecraft 1.12.2): a slime; size 2 has 6 armour.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityMagmaCube extends EntitySlime {
    public EntityMagmaCube(World world) {
        super(world, "Magma Cube", 6);
    }
}
