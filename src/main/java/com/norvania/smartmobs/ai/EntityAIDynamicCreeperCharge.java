/*
 * Drives a creeper at its target each tick and decides when to pass 1 or -1 to func_70829_a.
 * Without sight it paths to the target and passes -1; with sight it circles shield users at mid
 * range or heads for a point ahead of the target, records close combat in CombatMemory, and counts
 * consecutive ticks within 12 blocks. 1 is passed only after enough such ticks close enough to
 * commit, and -1 again once the target is beyond 6 blocks.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.monster.EntityCreeper;

public class EntityAIDynamicCreeperCharge extends EntityAIBase {
    private final EntityCreeper creeper;
    private final AdaptiveMobProfile profile;
    private final CombatBehaviorTuner tuner = new CombatBehaviorTuner();
    private int tacticalChargeTicks;

    public EntityAIDynamicCreeperCharge(EntityCreeper creeper) {
        this.creeper = creeper;
        this.profile = new AdaptiveMobProfile(creeper);
        this.func_75248_a(0);
    }

    @Override
    public boolean func_75250_a() {
        return this.creeper.func_70638_az() != null;
    }

    @Override
    public boolean func_75253_b() {
        return this.func_75250_a();
    }

    @Override
    public void func_75246_d() {
        EntityLivingBase target = this.creeper.func_70638_az();
        if (target == null) {
            this.tacticalChargeTicks = 0;
            return;
        }

        this.creeper.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
        double distanceSq = this.creeper.func_70068_e(target);
        double preferredDistance = this.tuner.preferredDistance(this.creeper, target);
        int aggression = this.profile.aggressionBias(target);
        // 0.02 per positive aggression point on a base of 1.10, with negative aggression adding
        // nothing, before the tuner adjusts it; e.g. aggression 3 gives 1.16.
        double speed = this.tuner.movementSpeed(this.creeper, target, 1.10D + Math.max(0, aggression) * 0.02D);

        // This early return leaves tacticalChargeTicks unchanged, so lost sight pauses the count
        // instead of resetting it.
        if (!SmartMobTactics.hasLineOfSight(this.creeper, target)) {
            this.creeper.func_70661_as().func_75497_a(target, speed);
            this.creeper.func_70829_a(-1);
            return;
        }

        // Squared bounds 9 and 49: a shield-holding target between 3 and 7 blocks is circled at
        // radius 3 instead of charged.
        if (SmartMobTactics.isBlockingWithShield(target) && distanceSq > 9.0D && distanceSq < 49.0D) {
            SmartMobTactics.strafeAround(this.creeper, target, 3.0D, speed, this.creeper.func_145782_y() % 2 == 0);
        } else if (distanceSq < 144.0D || this.tuner.shouldRush(target)) {
            // Aims three times the target's field_70159_w and field_70179_y ahead, at the target's
            // current field_70163_u.
            this.creeper.func_70605_aq().func_75642_a(target.field_70165_t + target.field_70159_w * 3.0D, target.field_70163_u, target.field_70161_v + target.field_70179_y * 3.0D, speed);
        }

        CombatMemory memory = this.profile.memoryFor(target);
        memory.noteCloseCombat();
        // Saved to the target on every tick with sight, not only when the creeper commits.
        memory.save(target);

        if (distanceSq < 144.0D) {
            this.tacticalChargeTicks++;
        } else {
            this.tacticalChargeTicks = 0;
        }

        // Commit range is at most 4 blocks (16 squared), and the 0.65 factor on the squared
        // preferred distance narrows it for shield users. Charge ticks needed: 8 plus half the aim
        // bonus minus positive aggression, at least 3; e.g. bonus 4 and aggression 2 give 8, so
        // the ninth consecutive tick in range qualifies.
        boolean closeEnoughToCommit = distanceSq < Math.min(16.0D, preferredDistance * preferredDistance * (SmartMobTactics.isBlockingWithShield(target) ? 0.65D : 1.0D));
        boolean hasChargedLongEnough = this.tacticalChargeTicks > Math.max(3, 8 + memory.getEffectiveAimBonus() / 2 - Math.max(0, aggression));
        boolean shouldForceExplosion = closeEnoughToCommit && hasChargedLongEnough;
        // Only changes state: 1 is passed when func_70832_p() is not positive, and -1 only past 6
        // blocks (36 squared) while it is positive, so between 4 and 6 blocks an active state
        // keeps running.
        if (shouldForceExplosion && this.creeper.func_70832_p() <= 0) {
            this.creeper.func_70829_a(1);
        } else if (distanceSq > 36.0D && this.creeper.func_70832_p() > 0) {
            this.creeper.func_70829_a(-1);
        }
    }
}
