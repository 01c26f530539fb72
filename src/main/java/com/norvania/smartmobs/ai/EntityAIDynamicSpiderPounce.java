/*
 * Drives a spider at its target. Without line of sight it paths straight to the target. Near a
 * target blocking with a shield it circles. Inside a distance band it pounces by setting an upward
 * motion and adding horizontal motion toward the target. The look is aimed first, and the pounce
 * cooldown counts down every tick and is reset to 40 after each pounce.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.monster.EntitySpider;

public class EntityAIDynamicSpiderPounce extends EntityAIBase {
    private final EntitySpider spider;
    private final CombatBehaviorTuner tuner = new CombatBehaviorTuner();
    private int pounceCooldown;

    public EntityAIDynamicSpiderPounce(EntitySpider spider) {
        this.spider = spider;
        this.func_75248_a(0);
    }

    public boolean func_75250_a() {
        return this.spider.func_70638_az() != null;
    }

    public boolean func_75253_b() {
        return this.spider.func_70638_az() != null;
    }

    public void func_75246_d() {
        EntityLivingBase target = this.spider.func_70638_az();
        if (target == null) {
            return;
        }

        this.spider.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
        if (pounceCooldown > 0) {
            --pounceCooldown;
        }

        double distanceSq = this.spider.func_70068_e(target);
        double preferredDistance = tuner.preferredDistance(this.spider, target);
        int aggression = new AdaptiveMobProfile(this.spider).aggressionBias(target);

        // This return skips both the strafe and the pounce, but the cooldown has already been
        // counted down this tick.
        if (!SmartMobTactics.hasLineOfSight(this.spider, target)) {
            this.spider.func_70661_as().func_75497_a(target, tuner.movementSpeed(this.spider, target, 1.1D));
            return;
        }

        // pounceCooldown < 20 means circling starts only after at least 20 of the 40 ticks
        // following a pounce have passed. 25.0 is 5 squared. There is no return here, so a pounce
        // can still be checked on the same tick.
        if (SmartMobTactics.isBlockingWithShield(target) && distanceSq < 25.0D && pounceCooldown < 20) {
            SmartMobTactics.strafeAround(this.spider, target, 4.0D, 1.25D, this.spider.func_145782_y() % 2 == 0);
        }

        // The spider must be farther than 3 (9 is 3 squared) and within the preferred distance
        // scaled by sqrt(1.7 + 0.03 × aggression). With a preferred distance of 6 and aggression
        // 0, squared distance must lie between 9 and 61.2.
        if (distanceSq > 9.0D
                && distanceSq < preferredDistance * preferredDistance * (1.7D + Math.max(0, aggression) * 0.03D)
                && pounceCooldown == 0) {
            // The ternary gives 1.35 within the preferred distance. Otherwise it gives 1.6 plus
            // 0.02 per aggression point, so only the far branch gets the aggression term.
            this.spider.func_70661_as().func_75497_a(target, distanceSq < preferredDistance * preferredDistance
                    ? 1.35D : 1.6D + Math.max(0, aggression) * 0.02D);
            // After the path call, the leap sets vertical motion to 0.42 and adds 8% of the offset
            // to the target to horizontal motion. For example, a target 5 ahead on X adds 0.4 to X
            // motion.
            this.spider.field_70181_x = 0.42D;
            this.spider.field_70159_w += (target.field_70165_t - this.spider.field_70165_t) * 0.08D;
            this.spider.field_70179_y += (target.field_70161_v - this.spider.field_70161_v) * 0.08D;
            pounceCooldown = 40;
        }
    }
}
