// Stand-in for the host class EntityLookHelper (Minecraft 1.12.2): where a mob looks.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;

public class EntityLookHelper {
    public Entity lookTarget;

    public void func_75651_a(Entity entity, float maxYawChange, float maxPitchChange) {
        this.lookTarget = entity;
    }
}
