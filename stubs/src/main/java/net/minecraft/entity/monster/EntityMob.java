// Stand-in for the host class EntityMob (Minecraft 1.12.2): a hostile creature.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public abstract class EntityMob extends EntityCreature {
    protected EntityMob(World world, String name, float width, float height, float maxHealth, int baseArmor) {
        super(world, name, width, height, maxHealth, baseArmor);
    }
}
