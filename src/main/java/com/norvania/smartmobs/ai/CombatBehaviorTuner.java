/*
 * Turns a mob and its target into tuning values for distance, speed, rush or hold-off choices,
 * threat and aim. Each method combines a mob-type base or fixed start with the target's stored
 * CombatMemory, the style from PlayerCombatScanner and, for players, a PlayerCombatSnapshot from
 * PlayerCombatAnalyzer. The only state kept between calls is those two helper objects.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.MathHelper;

public class CombatBehaviorTuner {

    private final PlayerCombatScanner scanner = new PlayerCombatScanner();
    private final PlayerCombatAnalyzer analyzer = new PlayerCombatAnalyzer();

    public double preferredDistance(EntityLivingBase mob, EntityLivingBase target) {
        // The type base is shifted by style, shield, low health, high ground, light armor and
        // memory bias. For example, a skeleton facing a RANGED player who blocks with a shield
        // gives 18 - 2 + 2 = 18 before the bias, and every result is floored at 2.
        double base = 8.0D;

        if (mob instanceof EntitySkeleton) {
            base = 18.0D;
        } else if (mob instanceof EntityCreeper) {
            base = 6.0D;
        } else if (mob instanceof EntitySpider) {
            base = 3.0D;
        } else if (mob instanceof EntityWitch) {
            base = 14.0D;
        } else if (mob instanceof EntityZombie) {
            base = 2.0D;
        }

        CombatMemory memory = CombatMemory.fromTarget(target);
        PlayerCombatStyle style = scanner.detect(target);
        // Non-players get no snapshot, so the high-ground and armor adjustments below are skipped
        // for them.
        PlayerCombatSnapshot snapshot = target instanceof EntityPlayer ? analyzer.analyze((EntityPlayer) target) : null;

        if (style == PlayerCombatStyle.RANGED) {
            base -= 2.0D;
        } else if (style == PlayerCombatStyle.MELEE) {
            base += 2.0D;
        } else if (style == PlayerCombatStyle.TANK) {
            base += 3.0D;
        } else if (style == PlayerCombatStyle.GLASS_CANNON) {
            base += 1.5D;
        } else if (style == PlayerCombatStyle.RUNNER) {
            base -= 3.0D;
        } else if (style == PlayerCombatStyle.HEALER) {
            base -= 2.5D;
        }

        if (SmartMobTactics.isBlockingWithShield(target)) {
            base += 2.0D;
        }

        if (target.func_110143_aJ() <= target.func_110138_aP() * 0.35F) {
            base -= 1.5D;
        }

        if (snapshot != null && snapshot.highGround) {
            base -= 2.0D;
        }

        if (snapshot != null && snapshot.armor <= 3) {
            base -= 1.0D;
        }

        base += memory.getPreferredDistanceBias();

        return Math.max(2.0D, base);
    }

    public double movementSpeed(EntityLivingBase mob, EntityLivingBase target, double baseSpeed) {
        CombatMemory memory = CombatMemory.fromTarget(target);
        // The memory part is capped at 0.25. An aim bonus of 10 adds 0.15, while 20 would add 0.30
        // and is cut to 0.25.
        double speed = baseSpeed + Math.min(0.25D, memory.getEffectiveAimBonus() * 0.015D);

        speed *= SmartMobTactics.aggressionMultiplier(target);

        if (target instanceof EntityPlayer) {
            PlayerCombatSnapshot snapshot = analyzer.analyze((EntityPlayer) target);
            // Any one of these conditions adds the same 0.16; meeting several does not add more.
            if (snapshot.fleeing || snapshot.healthPercent < 0.30F || snapshot.eating || snapshot.usingPotion) {
                speed += 0.16D;
            }
            if (snapshot.threatScore > 75.0D) {
                speed -= 0.08D;
            }
        }

        return MathHelper.func_151237_a(speed, 0.85D, 1.75D);
    }

    public boolean shouldRush(EntityLivingBase target) {
        PlayerCombatStyle style = scanner.detect(target);
        // A target can satisfy both this and shouldKeepDistance: a RANGED player blocking with a
        // shield makes both return true.
        return style == PlayerCombatStyle.RANGED || style == PlayerCombatStyle.RUNNER
                || style == PlayerCombatStyle.HEALER || target.func_110143_aJ() <= target.func_110138_aP() * 0.35F;
    }

    public boolean shouldKeepDistance(EntityLivingBase target) {
        PlayerCombatStyle style = scanner.detect(target);
        return style == PlayerCombatStyle.MELEE || style == PlayerCombatStyle.TANK
                || style == PlayerCombatStyle.GLASS_CANNON || SmartMobTactics.isBlockingWithShield(target);
    }

    public double threatScore(EntityLivingBase mob, EntityLivingBase target) {
        // Non-player targets get a flat 30 without consulting the analyzer.
        if (!(target instanceof EntityPlayer)) {
            return 30.0D;
        }

        EntityPlayer player = (EntityPlayer) target;
        return ThreatAssessment.scoreForMob(mob, player, analyzer.analyze(player));
    }

    public int aimBonus(EntityLivingBase target) {
        CombatMemory memory = CombatMemory.fromTarget(target);
        int bonus = memory.getEffectiveAimBonus();
        PlayerCombatStyle style = scanner.detect(target);

        if (style == PlayerCombatStyle.RANGED) {
            bonus += 4;
        } else if (style == PlayerCombatStyle.TANK) {
            bonus += 1;
        }

        if (target instanceof EntityPlayer) {
            bonus += 2;
        }

        // This adds the style bonus that AdaptiveMobProfile.aimDifficulty lacks. For a RANGED
        // player with memory bonus 3 the sum is 8 + 3 + 4 + 2 = 17, and any sum is capped at 24.
        return Math.min(24, 8 + bonus);
    }
}
