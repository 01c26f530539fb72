/*
 * Steers a mob toward a player. func_75250_a returns false while func_70638_az already gives a
 * valid player; otherwise it passes null to func_70624_b for any non-player value, then scores
 * every valid player in the mob's world and keeps the best one in chosenTarget. func_75249_e hands
 * chosenTarget to func_70624_b, and func_75253_b holds only while func_70638_az still gives a
 * valid player.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.player.EntityPlayer;

public class EntityAIForcePlayerTarget extends EntityAIBase {
    private final EntityLiving mob;
    private final PlayerCombatAnalyzer analyzer = new PlayerCombatAnalyzer();
    /**
     * Written only by func_75250_a and read by func_75249_e, so it relies on func_75250_a running
     * first; it is non-null whenever func_75250_a returned true.
     */
    private EntityPlayer chosenTarget;

    public EntityAIForcePlayerTarget(EntityLiving mob) {
        this.mob = mob;
        func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        EntityLivingBase current = mob.func_70638_az();
        if (current instanceof EntityPlayer && isValidPlayer((EntityPlayer) current)) {
            return false;
        }

        if (current != null && !(current instanceof EntityPlayer)) {
            mob.func_70624_b(null);
        }

        chosenTarget = findBestPlayerTarget();
        return chosenTarget != null;
    }

    @Override
    public void func_75249_e() {
        mob.func_70624_b(chosenTarget);
    }

    @Override
    public boolean func_75253_b() {
        EntityLivingBase current = mob.func_70638_az();
        return current instanceof EntityPlayer && isValidPlayer((EntityPlayer) current);
    }

    /**
     * Score is ThreatAssessment.scoreForMob minus 0.35 per block of distance, plus 12 when
     * func_70685_l is true. For example, a base of 20 at 10 blocks with func_70685_l true gives 20
     * - 3.5 + 12 = 28.5. The strict comparison keeps the earlier player on a tie. Returns null
     * when no player passes the checks.
     */
    private EntityPlayer findBestPlayerTarget() {
        EntityPlayer best = null;
        double bestScore = -9999.0;

        for (EntityPlayer player : mob.field_70170_p.field_73010_i) {
            if (!isValidPlayer(player)) {
                continue;
            }

            double distanceSq = mob.func_70068_e(player);
            // Players beyond 64 blocks are skipped before any analysis.
            if (distanceSq > 64.0 * 64.0) {
                continue;
            }

            PlayerCombatSnapshot snapshot = analyzer.analyze(player);
            double score = ThreatAssessment.scoreForMob(mob, player, snapshot);
            score -= Math.sqrt(distanceSq) * 0.35;

            if (mob.func_70685_l(player)) {
                score += 12.0;
            }

            if (score > bestScore) {
                bestScore = score;
                best = player;
            }
        }

        return best;
    }

    private boolean isValidPlayer(EntityPlayer player) {
        return player != null && !player.field_70128_L && !player.func_175149_v();
    }
}
