/*
 * Derives per-target combat numbers for one mob from the target's stored CombatMemory: an engage
 * distance chosen by mob type, an aim difficulty and an aggression bias.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.player.EntityPlayer;

public class AdaptiveMobProfile {

    private final EntityLivingBase mob;

    public AdaptiveMobProfile(EntityLivingBase mob) {
        this.mob = mob;
    }

    /**
     * Builds a fresh CombatMemory from the target on every call, so each method below reads the
     * target's currently stored counters.
     */
    public CombatMemory memoryFor(EntityLivingBase target) {
        return CombatMemory.fromTarget(target);
    }

    public double preferredEngageDistance(EntityLivingBase target) {
        CombatMemory memory = memoryFor(target);
        double base = 8.0D;

        // Zombies are not matched here and keep the default 8. The result is floored at 2, so a
        // spider with bias -4 gives max(2, -1) = 2.
        if (mob instanceof EntitySkeleton) {
            base = 18.0D;
        } else if (mob instanceof EntityCreeper) {
            base = 6.0D;
        } else if (mob instanceof EntitySpider) {
            base = 3.0D;
        } else if (mob instanceof EntityWitch) {
            base = 14.0D;
        }

        return Math.max(2.0D, base + memory.getPreferredDistanceBias());
    }

    public int aimDifficulty(EntityLivingBase target) {
        CombatMemory memory = memoryFor(target);
        int bonus = memory.getEffectiveAimBonus();
        if (target instanceof EntityPlayer) {
            bonus += 2;
        }
        // For a player with memory bonus 5 the sum is 8 + 5 + 2 = 15, and any sum is capped at 24.
        return Math.min(24, 8 + bonus);
    }

    public int aggressionBias(EntityLivingBase target) {
        CombatMemory memory = memoryFor(target);
        return memory.getPreferredDistanceBias() + (memory.getEffectiveAimBonus() / 2);
    }
}
