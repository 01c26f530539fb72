/*
 * Moves a zombie-like mob toward its target each tick, at a speed that rises with aggression. It
 * paths straight in when the target is out of sight, and circles a target blocking with a shield
 * within 5. Otherwise it charges when inside a widened range or when the tuner says to rush. No
 * cooldown is kept, so the choice is made again every tick.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;

public class EntityAIDynamicZombieRush extends EntityAIBase {
    private final EntityLiving zombie;
    private final CombatBehaviorTuner tuner = new CombatBehaviorTuner();

    public EntityAIDynamicZombieRush(EntityLiving zombie) {
        this.zombie = zombie;
        this.func_75248_a(0);
    }

    public boolean func_75250_a() {
        return this.zombie.func_70638_az() != null;
    }

    public boolean func_75253_b() {
        return this.zombie.func_70638_az() != null;
    }

    public void func_75246_d() {
        EntityLivingBase target = this.zombie.func_70638_az();
        if (target == null) {
            return;
        }

        this.zombie.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
        double distanceSq = this.zombie.func_70068_e(target);
        double preferredDistance = tuner.preferredDistance(this.zombie, target);
        int aggression = new AdaptiveMobProfile(this.zombie).aggressionBias(target);
        // The base speed is 1.05 plus 0.02 per point of positive aggression, before the tuner
        // adjusts it.
        double speed = tuner.movementSpeed(this.zombie, target, 1.05D + Math.max(0, aggression) * 0.02D);

        if (!SmartMobTactics.hasLineOfSight(this.zombie, target)) {
            this.zombie.func_70661_as().func_75497_a(target, speed);
            return;
        }

        // 25.0 is 5 squared. Blocking with a shield at a greater distance falls through to the
        // charge check.
        if (SmartMobTactics.isBlockingWithShield(target) && distanceSq < 25.0D) {
            SmartMobTactics.strafeAround(this.zombie, target, 3.0D, speed + 0.08D, this.zombie.func_145782_y() % 2 == 0);
        } else if (distanceSq < preferredDistance * preferredDistance * (2.4D + Math.max(0, aggression) * 0.05D)
                || tuner.shouldRush(target)) {
            // Within the preferred distance the zombie adds 0.15 to its speed; between that and
            // the widened range it uses the base speed. For example, a preferred distance of 3
            // with aggression 0 gives a range of squared distances from 9 to 21.6. Beyond that
            // range, without a rush, it does nothing.
            this.zombie.func_70661_as().func_75497_a(target, distanceSq < preferredDistance * preferredDistance
                    ? speed + 0.15D : speed);
        }
    }
}
