// Stand-in for the host class EntityCreature (Minecraft 1.12.2).
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityCreature extends EntityLiving {
    protected EntityCreature(World world, String name, float width, float height, float maxHealth, int baseArmor) {
        super(world, name, width, height, maxHealth, baseArmor);
    }
}
