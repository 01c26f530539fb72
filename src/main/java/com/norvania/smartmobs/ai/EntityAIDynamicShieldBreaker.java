/*
 * Repositions a mob that is fighting a player. While the player blocks with a shield, the mob
 * circles around; when it is well inside its preferred range, it backs off. Both moves share one
 * cooldown that counts down every tick, so neither can fire until the last move's delay has
 * passed.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.player.EntityPlayer;

public class EntityAIDynamicShieldBreaker extends EntityAIBase {
    private final EntityLiving mob;
    private final CombatBehaviorTuner tuner = new CombatBehaviorTuner();
    private int repositionCooldown;

    public EntityAIDynamicShieldBreaker(EntityLiving mob) {
        this.mob = mob;
        this.func_75248_a(0);
    }

    public boolean func_75250_a() {
        return this.mob.func_70638_az() instanceof EntityPlayer;
    }

    public boolean func_75253_b() {
        return this.mob.func_70638_az() instanceof EntityPlayer;
    }

    public void func_75246_d() {
        EntityLivingBase target = this.mob.func_70638_az();
        if (!(target instanceof EntityPlayer)) {
            return;
        }

        // The decrement happens before the checks, so a cooldown of 14 allows the next move on the
        // 14th tick after it was set.
        if (repositionCooldown > 0) {
            --repositionCooldown;
        }

        double distanceSq = this.mob.func_70068_e(target);
        double preferredDistance = tuner.preferredDistance(this.mob, target);
        int aggression = new AdaptiveMobProfile(this.mob).aggressionBias(target);
        // The base speed of 1.05 rises by 0.02 for each point of positive aggression before the
        // tuner adjusts it.
        double speed = tuner.movementSpeed(this.mob, target, 1.05D + Math.max(0, aggression) * 0.02D);

        if (SmartMobTactics.isBlockingWithShield(target) && repositionCooldown == 0) {
            // The parity of the entity ID splits mobs into two groups, and each group passes a
            // different flag to strafeAround.
            SmartMobTactics.strafeAround(this.mob, target, 4.0D, speed + 0.1D, this.mob.func_145782_y() % 2 == 0);
            repositionCooldown = 14;
            return;
        }

        // 0.55 of the squared preferred distance is about 0.74 of the distance itself. For
        // example, the mob backs off inside 7.4 when the preferred distance is 10.
        if (distanceSq < preferredDistance * preferredDistance * 0.55D && repositionCooldown == 0) {
            SmartMobTactics.moveAwayFrom(this.mob, target, 3.5D, speed);
            repositionCooldown = 20;
        }
    }
}
