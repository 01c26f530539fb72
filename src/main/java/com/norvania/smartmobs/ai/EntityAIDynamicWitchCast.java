/*
 * Runs a witch's ranged attacks on a cooldown. When the target is out of sight, it paths toward
 * it. When the target is close or holds a melee weapon, it backs away and fires. Otherwise it
 * fires with a second argument chosen by distance. The look is aimed only on ticks when the
 * cooldown has run out.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.monster.EntityWitch;

public class EntityAIDynamicWitchCast extends EntityAIBase {
    private final EntityWitch witch;
    private final CombatBehaviorTuner tuner = new CombatBehaviorTuner();
    private int castCooldown;

    public EntityAIDynamicWitchCast(EntityWitch witch) {
        this.witch = witch;
        this.func_75248_a(0);
    }

    public boolean func_75250_a() {
        return this.witch.func_70638_az() != null;
    }

    public boolean func_75253_b() {
        return this.witch.func_70638_az() != null;
    }

    public void func_75246_d() {
        EntityLivingBase target = this.witch.func_70638_az();
        if (target == null) {
            return;
        }

        // The decrement comes before the test, so the witch acts on the tick the cooldown reaches
        // 0 or less. A cooldown of 10 acts 10 ticks later, and a starting value of 0 acts on the
        // first tick.
        if (--castCooldown > 0) {
            return;
        }

        double distanceSq = this.witch.func_70068_e(target);
        double preferredDistance = tuner.preferredDistance(this.witch, target);
        int aggression = new AdaptiveMobProfile(this.witch).aggressionBias(target);

        if (!SmartMobTactics.hasLineOfSight(this.witch, target)) {
            this.witch.func_70661_as().func_75497_a(target, tuner.movementSpeed(this.witch, target, 1.0D));
            castCooldown = 10;
        } else if (distanceSq < preferredDistance * preferredDistance * 0.55D || SmartMobTactics.isHoldingMeleeWeapon(target)) {
            SmartMobTactics.moveAwayFrom(this.witch, target, 5.0D, tuner.movementSpeed(this.witch, target, 1.0D));
            this.witch.func_82196_d(target, 0.7F);
            // The delay is 55 minus the non-negative aggression, with a floor of 25. For example,
            // aggression 10 gives 45.
            castCooldown = Math.max(25, 55 - Math.max(0, aggression));
        } else {
            // The second argument is 0.9 beyond the preferred distance and 0.6 within it. The
            // delay is 45 minus twice the non-negative aggression, with a floor of 20.
            this.witch.func_82196_d(target, distanceSq > preferredDistance * preferredDistance ? 0.9F : 0.6F);
            castCooldown = Math.max(20, 45 - Math.max(0, aggression) * 2);
        }

        this.witch.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
    }
}
