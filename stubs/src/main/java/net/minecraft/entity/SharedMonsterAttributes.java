// Stand-in for the host class SharedMonsterAttributes (Minecraft 1.12.2): the attribute the mod reads.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

public final class SharedMonsterAttributes {
    public static final IAttribute field_189429_h = new IAttribute() {
    };

    private SharedMonsterAttributes() {
    }
}
