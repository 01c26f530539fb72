/*
 * Fires aimed large fireballs at the ghast's target when the target is in sight and inside a
 * distance band around the tuner's preferred range. After each shot it waits a cooldown that gets
 * shorter as aggression rises. Each tick it first aims the look and counts a positive cooldown
 * down. A shot is tried only on a tick when the cooldown is already zero, and a tick without a
 * shot leaves it at zero so the shot is tried again next tick.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.projectile.EntityLargeFireball;

public class EntityAIDynamicGhastBombard extends EntityAIBase {
    private final EntityGhast ghast;
    private final CombatBehaviorTuner tuner = new CombatBehaviorTuner();
    private int fireballCooldown;

    public EntityAIDynamicGhastBombard(EntityGhast ghast) {
        this.ghast = ghast;
        this.func_75248_a(0);
    }

    public boolean func_75250_a() {
        return this.ghast.func_70638_az() != null;
    }

    public boolean func_75253_b() {
        return this.ghast.func_70638_az() != null;
    }

    public void func_75246_d() {
        EntityLivingBase target = this.ghast.func_70638_az();
        if (target == null) {
            return;
        }

        this.ghast.func_70671_ap().func_75651_a(target, 10.0F, 10.0F);
        if (fireballCooldown > 0) {
            --fireballCooldown;
            return;
        }

        double distanceSq = this.ghast.func_70068_e(target);
        double preferredDistance = tuner.preferredDistance(this.ghast, target);
        int aggression = new AdaptiveMobProfile(this.ghast).aggressionBias(target);

        // The band runs from 0.8 to 6 times the squared preferred distance. With a preferred
        // distance of 10, squared distance must be between 80 and 600, which is about 8.9 to 24.5.
        if (distanceSq > preferredDistance * preferredDistance * 0.8D
                && distanceSq < preferredDistance * preferredDistance * 6.0D
                && SmartMobTactics.hasLineOfSight(this.ghast, target)) {
            // The horizontal aim adds 8 times the target's motion to predict where it will be. The
            // vertical aim points at the middle of the target's box plus 4 times its vertical
            // motion, measured from one unit below the ghast.
            double lead = 8.0D;
            double dx = target.field_70165_t + target.field_70159_w * lead - this.ghast.field_70165_t;
            double dy = target.func_174813_aQ().field_72338_b + target.field_70131_O * 0.5D
                    + target.field_70181_x * 4.0D - this.ghast.field_70163_u - 1.0D;
            double dz = target.field_70161_v + target.field_70179_y * lead - this.ghast.field_70161_v;

            EntityLargeFireball fireball = new EntityLargeFireball(this.ghast.field_70170_p, this.ghast, dx, dy, dz);
            // The spawn height is raised 2 above the ghast after construction, while the direction
            // was worked out from the ghast's own height.
            fireball.field_70163_u = this.ghast.field_70163_u + 2.0D;
            this.ghast.field_70170_p.func_72838_d(fireball);
            // The delay is 38 ticks against a target holding a ranged weapon and 50 otherwise,
            // minus twice the non-negative aggression, with a floor of 18. For example, aggression
            // 5 against a bow gives max(18, 38 - 10) = 28.
            fireballCooldown = Math.max(18, (SmartMobTactics.isHoldingRangedWeapon(target) ? 38 : 50) - Math.max(0, aggression) * 2);
        }
    }
}
