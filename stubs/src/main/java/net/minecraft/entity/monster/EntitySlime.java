// Stand-in for the host class EntitySlime (Minecraft 1.12.2): not a creature; size 2 has 4 health, 1.02 x 1.02.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntitySlime extends EntityLiving {
    public EntitySlime(World world) {
        this(world, "Slime", 0);
    }

    protected EntitySlime(World world, String name, int baseArmor) {
        super(world, name, 1.02F, 1.02F, 4.0F, baseArmor);
    }
}
