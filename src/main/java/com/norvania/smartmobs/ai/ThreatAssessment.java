/*
 * Rates how dangerous a player is on a 0 to 100 scale. score combines PlayerCombatSnapshot fields
 * with the player's active effects, and scoreForMob adjusts the snapshot's stored threatScore for
 * one mob's distance and height.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.MathHelper;

public final class ThreatAssessment {
    private ThreatAssessment() {
    }

    /**
     * Example with no flags or effects: armor 20, toughness 0, healthPercent 1 and no speed give
     * 20 + 32 + 18 = 70.
     */
    public static double score(EntityPlayer target, PlayerCombatSnapshot snapshot) {
        double score = 20.0D;
        score += snapshot.armor * 1.6D;
        score += snapshot.toughness * 3.0D;
        score += snapshot.healthPercent * 18.0D;
        score += snapshot.horizontalSpeed * 35.0D;
        if (snapshot.chargingBow) {
            score += 18.0D;
        }
        if (snapshot.usingShield) {
            score += 10.0D;
        }
        if (snapshot.highGround) {
            score += 14.0D;
        }
        if (snapshot.defensiveEnchantments) {
            score += 12.0D;
        }
        if (snapshot.recentlyDamaged) {
            score -= 5.0D;
        }
        for (PotionEffect effect : target.func_70651_bq()) {
            score += effect.func_188419_a().func_76398_f() ? -4.0D : 5.0D;
        }
        // A single 10-point cut, however many of the three conditions hold.
        if (snapshot.lowFood || snapshot.eating || snapshot.healthPercent < 0.35F) {
            score -= 10.0D;
        }
        if (snapshot.surrounded) {
            score -= 6.0D;
        }
        return MathHelper.func_151237_a(score, 0.0D, 100.0D);
    }

    public static double scoreForMob(EntityLivingBase mob, EntityPlayer target, PlayerCombatSnapshot snapshot) {
        double score = snapshot.threatScore;
        double distance = Math.sqrt(mob.func_70068_e(target));
        // Distance costs 0.45 per unit, capped at 25 from about 55.6 onward; a mob 20 away loses
        // 9.
        score -= Math.min(25.0D, distance * 0.45D);
        if (target.field_70163_u - mob.field_70163_u > 3.0D) {
            score += 10.0D;
        }
        return MathHelper.func_151237_a(score, 0.0D, 100.0D);
    }
}
