/*
 * Runs a skeleton's ranged attack while its target is within 40 blocks: it faces the target,
 * chases when sight is lost, backs off or strafes by distance, and fires a leading arrow whenever
 * its own cooldown runs out. Distances, speeds and aim come from CombatBehaviorTuner, while the
 * per-target CombatMemory from AdaptiveMobProfile shortens the cooldown and is updated and saved
 * after each shot.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.monster.AbstractSkeleton;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.math.MathHelper;

public class EntityAIDynamicArrowShot extends EntityAIBase {
    private final AbstractSkeleton skeleton;
    private final AdaptiveMobProfile profile;
    private final CombatBehaviorTuner tuner = new CombatBehaviorTuner();
    private int attackCooldown;

    public EntityAIDynamicArrowShot(AbstractSkeleton skeleton) {
        this.skeleton = skeleton;
        this.profile = new AdaptiveMobProfile(skeleton);
        this.func_75248_a(0);
    }

    @Override
    public boolean func_75250_a() {
        EntityLivingBase target = this.skeleton.func_70638_az();
        // 1600 is 40 squared, so the goal stops once the target is more than 40 blocks away.
        return target != null && this.skeleton.func_70068_e(target) < 1600.0D;
    }

    @Override
    public boolean func_75253_b() {
        return this.func_75250_a();
    }

    @Override
    public void func_75246_d() {
        EntityLivingBase target = this.skeleton.func_70638_az();
        if (target == null) {
            return;
        }

        this.skeleton.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
        double preferredDistance = this.tuner.preferredDistance(this.skeleton, target);
        double distanceSq = this.skeleton.func_70068_e(target);

        // Returning here also skips the cooldown decrement, so the shot timer is frozen while
        // sight is blocked.
        if (!SmartMobTactics.hasLineOfSight(this.skeleton, target)) {
            this.skeleton.func_70661_as().func_75497_a(target, this.tuner.movementSpeed(this.skeleton, target, 1.0D));
            return;
        }

        // 0.45 on the squared value means closer than about 0.67 times the preferred distance,
        // e.g. inside about 6.7 blocks for a preferred 10. Strafing is ordered only while the
        // cooldown is above 4, so it stops in the last ticks before a shot.
        if (distanceSq < preferredDistance * preferredDistance * 0.45D || this.tuner.shouldKeepDistance(target)) {
            SmartMobTactics.moveAwayFrom(this.skeleton, target, 5.0D, this.tuner.movementSpeed(this.skeleton, target, 1.05D));
        } else if (this.attackCooldown > 4) {
            // Even and odd func_145782_y() values circle in opposite directions.
            SmartMobTactics.strafeAround(this.skeleton, target, 2.5D, 1.0D, this.skeleton.func_145782_y() % 2 == 0);
        }

        // Adds four times the target's field_70159_w and field_70179_y so the shot leads a moving
        // target, and aims a third of field_70131_O above the bottom of its box, measured from the
        // skeleton's eye height.
        double dx = target.field_70165_t + target.field_70159_w * 4.0D - this.skeleton.field_70165_t;
        double dy = target.func_174813_aQ().field_72338_b + target.field_70131_O * 0.3333333333333333D - this.skeleton.field_70163_u - this.skeleton.func_70047_e();
        double dz = target.field_70161_v + target.field_70179_y * 4.0D - this.skeleton.field_70161_v;
        double groundDistance = MathHelper.func_76133_a(dx * dx + dz * dz);
        CombatMemory memory = this.profile.memoryFor(target);
        int aimBonus = this.tuner.aimBonus(target);

        if (--this.attackCooldown <= 0) {
            // 20 ticks, or 14 when rushing, minus the memory's aim bonus capped at 10, never under
            // 5; e.g. no rush and a bonus of 3 give 17.
            this.attackCooldown = Math.max(5, (this.tuner.shouldRush(target) ? 14 : 20) - Math.min(10, memory.getEffectiveAimBonus()));
            EntityArrow arrow = new EntityTippedArrow(this.skeleton.field_70170_p, this.skeleton);
            // preferredDistance over groundDistance, clamped to 0.75..1.35: preferred 12 at 24
            // blocks gives 0.5, clamped to 0.75, so speed 3.4 × 0.75 = 2.55. dy is raised by 0.06
            // of the ground distance, and the last argument falls from 14 by aimBonus, floored at
            // 0.
            double distanceAdjust = Math.max(0.75D, Math.min(1.35D, preferredDistance / Math.max(1.0D, groundDistance)));
            arrow.func_70186_c(dx, dy + groundDistance * 0.06D, dz, 3.4F * (float) distanceAdjust, Math.max(0.0F, 14.0F - aimBonus));
            this.skeleton.field_70170_p.func_72838_d(arrow);
            this.skeleton.func_184185_a(SoundEvents.field_187866_fi, 1.0F, 1.0F);
            memory.noteRangedCombat();
            memory.save(target);
        }
    }
}
