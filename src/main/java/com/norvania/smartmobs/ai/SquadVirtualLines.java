/*
 * Measures one mob's position against its squad and target in a single pass. forMob gathers the
 * target's members and boss from CombatSquadManager, counts nearby allies and averages ally
 * distance into a cohesion value. The private constructor then derives the distance ratio and the
 * isolated, crowded and range flags. All fields are final.
 */
package com.norvania.smartmobs.ai;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.MathHelper;

public class SquadVirtualLines {
    /**
     * Counted members within 10 of the mob.
     */
    public final int nearbyLinks;
    /**
     * 9999 when no other member was counted.
     */
    public final double nearestAllyDistanceSq;
    /**
     * 0 when there is no boss or the mob is the boss.
     */
    public final double bossDistanceSq;
    public final double targetDistanceSq;
    public final double targetDistance;
    public final double preferredDistance;
    /**
     * preferredDistance is floored at 1 for the division.
     */
    public final double targetDistanceRatio;
    public final double cohesion;
    public final boolean isolated;
    public final boolean crowded;
    public final boolean tooCloseToTarget;
    public final boolean idealTargetRange;
    public final boolean tooFarFromTarget;

    private SquadVirtualLines(int nearbyLinks,
                              double nearestAllyDistanceSq,
                              double bossDistanceSq,
                              double targetDistanceSq,
                              double preferredDistance,
                              double cohesion) {
        this.nearbyLinks = nearbyLinks;
        this.nearestAllyDistanceSq = nearestAllyDistanceSq;
        this.bossDistanceSq = bossDistanceSq;
        this.targetDistanceSq = targetDistanceSq;
        this.targetDistance = MathHelper.func_76133_a(targetDistanceSq);
        this.preferredDistance = preferredDistance;
        this.targetDistanceRatio = targetDistance / Math.max(1.0D, preferredDistance);
        this.cohesion = cohesion;
        // Being more than 15 from the boss is checked as more than 225 squared; having no nearby
        // link also counts as isolated.
        this.isolated = nearbyLinks == 0 || bossDistanceSq > 15.0D * 15.0D;
        this.crowded = nearestAllyDistanceSq < 2.5D * 2.5D;
        // The three range flags split the ratio so that exactly one holds: with preferredDistance
        // 10, a distance of 5 gives 0.5 (too close), 12 gives 1.2 (ideal) and 14 gives 1.4 (too
        // far).
        this.tooCloseToTarget = targetDistanceRatio < 0.65D;
        this.idealTargetRange = targetDistanceRatio >= 0.65D && targetDistanceRatio <= 1.35D;
        this.tooFarFromTarget = targetDistanceRatio > 1.35D;
    }

    public static SquadVirtualLines forMob(EntityLivingBase target, EntityLivingBase mob, double preferredDistance) {
        List<EntityLivingBase> members = CombatSquadManager.membersFor(target);
        EntityLivingBase boss = CombatSquadManager.bossFor(target);
        int nearbyLinks = 0;
        double nearestAllyDistanceSq = Double.MAX_VALUE;
        double totalAllyDistance = 0.0D;
        int allyCount = 0;
        for (EntityLivingBase other : members) {
            if (other == mob || other == null || other.field_70128_L) {
                continue;
            }
            double distanceSq = mob.func_70068_e(other);
            nearestAllyDistanceSq = Math.min(nearestAllyDistanceSq, distanceSq);
            if (distanceSq <= 10.0D * 10.0D) {
                nearbyLinks++;
            }
            totalAllyDistance += MathHelper.func_76133_a(distanceSq);
            allyCount++;
        }
        // With no counted ally the sentinel is replaced; 9999 keeps crowded false.
        if (nearestAllyDistanceSq == Double.MAX_VALUE) {
            nearestAllyDistanceSq = 9999.0D;
        }
        double bossDistanceSq = boss == null || boss == mob ? 0.0D : mob.func_70068_e(boss);
        double targetDistanceSq = mob.func_70068_e(target);
        double averageAllyDistance = allyCount == 0 ? 18.0D : totalAllyDistance / allyCount;
        // Cohesion is 1 at an average ally distance of 8 and falls linearly to 0 at 26: an average
        // of 2 gives 1 - 6/18 ≈ 0.67, and the no-ally default of 18 gives about 0.44.
        double cohesion = MathHelper.func_151237_a(1.0D - Math.abs(averageAllyDistance - 8.0D) / 18.0D, 0.0D, 1.0D);
        return new SquadVirtualLines(nearbyLinks, nearestAllyDistanceSq, bossDistanceSq, targetDistanceSq, preferredDistance, cohesion);
    }
}
