/*
 * Picks targets through a nearest-attackable-target task for players, built with true as its third
 * argument. The start, continue, begin and reset calls are all passed on to that task, so its
 * checks decide when this task runs.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.player.EntityPlayer;

public class EntityAIDynamicTargeting extends EntityAIBase {
    private final EntityAINearestAttackableTarget<EntityPlayer> fallback;

    public EntityAIDynamicTargeting(EntityCreature mob) {
        this.fallback = new EntityAINearestAttackableTarget<>(mob, EntityPlayer.class, true);
        this.func_75248_a(1);
    }

    public boolean func_75250_a() {
        return this.fallback.func_75250_a();
    }

    public void func_75249_e() {
        this.fallback.func_75249_e();
    }

    public boolean func_75253_b() {
        return this.fallback.func_75253_b();
    }

    public void func_75251_c() {
        this.fallback.func_75251_c();
    }
}
