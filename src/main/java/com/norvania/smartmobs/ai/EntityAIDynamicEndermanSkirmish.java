/*
 * Keeps an enderman repositioning around its target with random teleports on one shared cooldown.
 * Each tick it faces the target, counts the cooldown down, and takes the first matching branch:
 * close in on a target holding a ranged weapon, close in when well beyond the preferred distance,
 * jump away when within 6 blocks, or circle a shield user. The cooldown is set only when
 * func_184595_k reports success, so a failed attempt is tried again on the next tick.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.util.math.Vec3d;

public class EntityAIDynamicEndermanSkirmish extends EntityAIBase {
    private final EntityEnderman enderman;
    private final CombatBehaviorTuner tuner = new CombatBehaviorTuner();
    private int teleportCooldown;

    public EntityAIDynamicEndermanSkirmish(EntityEnderman enderman) {
        this.enderman = enderman;
        this.func_75248_a(0);
    }

    @Override
    public boolean func_75250_a() {
        return this.enderman.func_70638_az() != null;
    }

    @Override
    public boolean func_75253_b() {
        return this.enderman.func_70638_az() != null;
    }

    @Override
    public void func_75246_d() {
        EntityLivingBase target = this.enderman.func_70638_az();
        if (target == null) {
            return;
        }

        this.enderman.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
        if (this.teleportCooldown > 0) {
            this.teleportCooldown--;
        }

        double distanceSq = this.enderman.func_70068_e(target);
        double preferredDistance = this.tuner.preferredDistance(this.enderman, target);
        // Checked first: a ranged-weapon holder beyond 4 blocks is closed on with the shortest
        // approach cooldown, 35, ahead of the general distance rule.
        if (SmartMobTactics.isHoldingRangedWeapon(target) && distanceSq > 16.0D && this.teleportCooldown == 0) {
            if (this.teleportNearTarget(target)) {
                this.teleportCooldown = 35;
            }
        } else if (distanceSq > preferredDistance * preferredDistance * 2.0D && this.teleportCooldown == 0) {
            if (this.teleportNearTarget(target)) {
                this.teleportCooldown = 60;
            }
        } else if (distanceSq < 36.0D && this.teleportCooldown == 0) {
            if (this.teleportAway()) {
                this.teleportCooldown = 25;
            }
        } else if (SmartMobTactics.isBlockingWithShield(target) && distanceSq < 64.0D) {
            SmartMobTactics.strafeAround(this.enderman, target, 5.0D, 1.20D, this.enderman.func_145782_y() % 2 == 0);
        }
    }

    private boolean teleportNearTarget(EntityLivingBase target) {
        Vec3d direction = new Vec3d(this.enderman.field_70165_t - target.field_70165_t, this.enderman.func_174813_aQ().field_72338_b + this.enderman.field_70131_O / 2.0D - target.field_70163_u + target.func_70047_e(), this.enderman.field_70161_v - target.field_70161_v).func_72432_b();
        // direction points from the target toward the enderman, so subtracting 16 times it moves
        // the destination about 16 blocks toward the target, with up to ±4 jitter on x and z and a
        // whole-block offset from -8 to 7 on y. E.g. 20 blocks east of the target on flat ground
        // lands roughly 4 blocks east of it, ±4.
        double x = this.enderman.field_70165_t + (this.enderman.func_70681_au().nextDouble() - 0.5D) * 8.0D - direction.field_72450_a * 16.0D;
        double y = this.enderman.field_70163_u + this.enderman.func_70681_au().nextInt(16) - 8.0D - direction.field_72448_b * 16.0D;
        double z = this.enderman.field_70161_v + (this.enderman.func_70681_au().nextDouble() - 0.5D) * 8.0D - direction.field_72449_c * 16.0D;
        return this.enderman.func_184595_k(x, y, z);
    }

    private boolean teleportAway() {
        // A random spot within ±12 blocks on x and z and -8 to 7 on y around the enderman's own
        // position, with no bias away from the target.
        double x = this.enderman.field_70165_t + (this.enderman.func_70681_au().nextDouble() - 0.5D) * 24.0D;
        double y = this.enderman.field_70163_u + this.enderman.func_70681_au().nextInt(16) - 8.0D;
        double z = this.enderman.field_70161_v + (this.enderman.func_70681_au().nextDouble() - 0.5D) * 24.0D;
        return this.enderman.func_184595_k(x, y, z);
    }
}
