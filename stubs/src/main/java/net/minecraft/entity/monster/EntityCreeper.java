// Stand-in for the host class EntityCreeper (Minecraft 1.12.2): 20 health, 0.6 x 1.7, and its fuse state.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityCreeper extends EntityMob {
    /** -1 idle, 1 ignited. */
    private int creeperState = -1;

    public EntityCreeper(World world) {
        super(world, "Creeper", 0.6F, 1.7F, 20.0F, 0);
    }

    public int func_70832_p() {
        return creeperState;
    }

    public void func_70829_a(int state) {
        this.creeperState = state;
    }
}
