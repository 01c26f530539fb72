/*
 * Steers one member of a group of mobs that share a target, using the role and group state that
 * CombatSquadManager gives it. Each tick it refreshes the group if needed and works out a
 * preferred distance and aggression scaled by role. It then aims at the target and reads spacing
 * from SquadVirtualLines. Once a per-mob cooldown has run out, it picks one movement. Group states
 * for retreat, regroup and panic are tested first, then sight and spacing checks, then the role
 * branches, and the first case that matches returns.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.player.EntityPlayer;

public class EntityAIDynamicSquadTactics extends EntityAIBase {
    private final EntityLiving mob;
    private final CombatBehaviorTuner tuner = new CombatBehaviorTuner();
    private final PlayerCombatAnalyzer analyzer = new PlayerCombatAnalyzer();
    private int tacticalMoveCooldown;

    public EntityAIDynamicSquadTactics(EntityLiving mob) {
        this.mob = mob;
        this.func_75248_a(0);
    }

    public boolean func_75250_a() {
        return this.mob.func_70638_az() != null;
    }

    public boolean func_75253_b() {
        return this.mob.func_70638_az() != null;
    }

    public void func_75246_d() {
        EntityLivingBase target = this.mob.func_70638_az();
        if (target == null) {
            return;
        }

        // Refreshing before the role and state lookups means those lookups read the data that this
        // check has just renewed.
        if (CombatSquadManager.needsRefresh(target, 8)) {
            CombatSquadManager.refresh(target);
        }

        SquadRole role = CombatSquadManager.roleFor(target, this.mob);
        SquadTacticalState squadState = CombatSquadManager.tacticalStateFor(target);
        // The role modifiers scale the tuner's distance and add to its aggression, so two mobs of
        // the same kind can keep different ranges.
        double preferredDistance = tuner.preferredDistance(this.mob, target)
                * CombatSquadManager.roleDistanceModifier(role);
        int aggression = new AdaptiveMobProfile(this.mob).aggressionBias(target)
                + CombatSquadManager.roleAggressionModifier(role);

        this.mob.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);

        double distanceSq = this.mob.func_70068_e(target);
        // The base speed is 1.0 plus 0.02 per point of positive aggression. For example,
        // aggression 4 gives 1.08 before the tuner adjusts it.
        double speed = tuner.movementSpeed(this.mob, target, 1.0D + Math.max(0, aggression) * 0.02D);
        boolean seesTarget = SmartMobTactics.hasLineOfSight(this.mob, target);
        int squadSize = CombatSquadManager.squadSize(target);
        EntityLivingBase boss = CombatSquadManager.bossFor(target);
        SquadVirtualLines lines = SquadVirtualLines.forMob(target, this.mob, preferredDistance);
        PlayerCombatSnapshot snapshot = target instanceof EntityPlayer
                ? analyzer.analyze((EntityPlayer) target) : null;
        double threat = tuner.threatScore(this.mob, target);
        // The target counts as weak at or below 35% of its maximum health, for example 7 out of
        // 20.
        boolean targetWeak = target.func_110143_aJ() <= target.func_110138_aP() * 0.35F;

        // The look-at and all the values above still run on cooldown ticks; only the choice of
        // movement is skipped.
        if (tacticalMoveCooldown > 0) {
            --tacticalMoveCooldown;
            return;
        }

        // Boss, support and ranged mobs choose a move every 12 ticks and the others every 7. The
        // cooldown is set before any branch runs, so it applies even when a branch does nothing.
        tacticalMoveCooldown = role == SquadRole.BOSS || role == SquadRole.SUPPORT || role == SquadRole.RANGED
                ? 12 : 7;

        // 6.25 is 2.5 squared, so attackers and pressure mobs within 2.5 leave their movement
        // alone.
        if ((role == SquadRole.ATTACKER || role == SquadRole.PRESSURE) && distanceSq < 6.25D) {
            return;
        }

        if (squadState == SquadTacticalState.RETREATING) {
            // A mob that is the boss itself, or has no boss, backs 6 away from the target instead.
            if (boss != null && boss != this.mob) {
                this.mob.func_70661_as().func_75497_a(boss, speed);
            } else {
                SmartMobTactics.moveAwayFrom(this.mob, target, 6.0D, speed);
            }
            return;
        }

        // 49.0 is 7 squared, so a regrouping mob already within 7 of the boss goes on to the
        // checks below.
        if (squadState == SquadTacticalState.REGROUPING && boss != null && boss != this.mob && lines.bossDistanceSq > 49.0D) {
            this.mob.func_70661_as().func_75497_a(boss, speed + 0.08D);
            return;
        }

        if (squadState == SquadTacticalState.PANIC) {
            SmartMobTactics.strafeAround(this.mob, target, 4.0D, speed + 0.12D, this.mob.func_145782_y() % 2 == 0);
            return;
        }

        // 16.0 is 4 squared, so a target out of sight but closer than 4 is left to the later
        // branches.
        if (!seesTarget && distanceSq > 16.0D) {
            this.mob.func_70661_as().func_75497_a(target, speed);
            return;
        }

        // In a group of three or more, crowded mobs circle at 4.0, except attackers and pressure
        // mobs.
        if (squadSize >= 3 && lines.crowded && role != SquadRole.ATTACKER && role != SquadRole.PRESSURE) {
            SmartMobTactics.strafeAround(this.mob, target, 4.0D, speed, this.mob.func_145782_y() % 2 == 0);
            return;
        }

        // In a group of four or more, an isolated mob heads back to the boss, except pressure
        // mobs.
        if (squadSize >= 4 && lines.isolated && role != SquadRole.PRESSURE && boss != null && boss != this.mob) {
            this.mob.func_70661_as().func_75497_a(boss, speed + 0.08D);
            return;
        }

        // Bosses and leaders back off when defensive or under threat above 80 while too close.
        // Otherwise they charge when finishing, rushing, facing a weak target or too far away. If
        // none of these apply, they circle wide or circle close.
        if (role == SquadRole.BOSS || role == SquadRole.LEADER) {
            if ((squadState == SquadTacticalState.DEFENSIVE || threat > 80.0D) && lines.tooCloseToTarget) {
                SmartMobTactics.moveAwayFrom(this.mob, target, 3.5D, speed);
            } else if (squadState == SquadTacticalState.FINISHING || tuner.shouldRush(target) || targetWeak
                    || lines.tooFarFromTarget) {
                this.mob.func_70661_as().func_75497_a(target, speed + 0.05D);
            } else if (squadState == SquadTacticalState.SURROUNDING || SmartMobTactics.isBlockingWithShield(target)) {
                SmartMobTactics.strafeAround(this.mob, target, 4.0D, speed, this.mob.func_145782_y() % 2 == 0);
            } else {
                SmartMobTactics.strafeAround(this.mob, target, 2.5D, speed * 0.9D, this.mob.func_145782_y() % 2 == 0);
            }
            return;
        }

        // An attacker that matches no case does nothing this turn. When charging, finishing adds
        // 0.28 to speed and anything else adds 0.18.
        if (role == SquadRole.ATTACKER) {
            if (lines.nearbyLinks >= 2 && lines.tooCloseToTarget) {
                SmartMobTactics.strafeAround(this.mob, target, 2.0D, speed, this.mob.func_145782_y() % 2 == 0);
            } else if (lines.tooFarFromTarget || squadState == SquadTacticalState.FINISHING
                    || squadState == SquadTacticalState.PRESSURING || tuner.shouldRush(target) || targetWeak) {
                this.mob.func_70661_as().func_75497_a(target, speed + (squadState == SquadTacticalState.FINISHING ? 0.28D : 0.18D));
            } else if (SmartMobTactics.isBlockingWithShield(target)) {
                SmartMobTactics.strafeAround(this.mob, target, 2.5D, speed + 0.08D, this.mob.func_145782_y() % 2 == 0);
            }
            return;
        }

        if (role == SquadRole.FLANKER) {
            if (lines.tooCloseToTarget && squadState != SquadTacticalState.FINISHING) {
                SmartMobTactics.moveAwayFrom(this.mob, target, 2.0D, speed);
            } else {
                // The flank radius is 6.5 while surrounding. Otherwise it is 5 plus a quarter of
                // the preferred distance, with that quarter capped at 4. For example, a preferred
                // distance of 12 gives 8.0.
                double flankDistance = squadState == SquadTacticalState.SURROUNDING ? 6.5D
                        : 5.0D + Math.min(4.0D, preferredDistance * 0.25D);
                SmartMobTactics.strafeAround(this.mob, target, flankDistance, speed + 0.1D, this.mob.func_145782_y() % 2 == 0);
            }
            return;
        }

        if (role == SquadRole.RANGED) {
            // 144.0 is 12 squared, so a ranged mob with no nearby links that is more than 12 from
            // the boss goes back to the boss first.
            if (lines.nearbyLinks == 0 && boss != null && boss != this.mob && lines.bossDistanceSq > 144.0D) {
                this.mob.func_70661_as().func_75497_a(boss, speed);
            } else if (lines.tooCloseToTarget || squadState == SquadTacticalState.DEFENSIVE || tuner.shouldKeepDistance(target)) {
                SmartMobTactics.moveAwayFrom(this.mob, target, 5.0D, speed);
            } else if (lines.tooFarFromTarget || squadState == SquadTacticalState.FINISHING
                    || squadState == SquadTacticalState.PRESSURING) {
                this.mob.func_70661_as().func_75497_a(target, speed);
            } else {
                SmartMobTactics.strafeAround(this.mob, target, 2.0D, speed * 0.85D, this.mob.func_145782_y() % 2 == 0);
            }
            return;
        }

        if (role == SquadRole.PRESSURE) {
            // Pressure mobs charge whenever they are not too far. When too far, they charge only
            // if the group is finishing or pressuring, the tuner says to rush, or the target is
            // weak.
            if (!lines.tooFarFromTarget || squadState == SquadTacticalState.FINISHING
                    || squadState == SquadTacticalState.PRESSURING || tuner.shouldRush(target) || targetWeak) {
                this.mob.func_70661_as().func_75497_a(target, speed + 0.22D);
            }
            return;
        }

        if (role == SquadRole.SUPPORT) {
            // A support mob more than 7 from the boss rejoins it before any other case. This test
            // uses the mob-to-boss distance directly rather than lines.bossDistanceSq.
            if (boss != null && boss != this.mob && this.mob.func_70068_e(boss) > 49.0D) {
                this.mob.func_70661_as().func_75497_a(boss, speed + 0.05D);
                return;
            }

            if (lines.tooCloseToTarget || squadState == SquadTacticalState.DEFENSIVE) {
                SmartMobTactics.moveAwayFrom(this.mob, target, 4.0D, speed);
            } else if (squadState == SquadTacticalState.SURROUNDING || SmartMobTactics.isBlockingWithShield(target)
                    || targetWeak || (snapshot != null && snapshot.lowMobility)) {
                SmartMobTactics.strafeAround(this.mob, target, 4.5D, speed, this.mob.func_145782_y() % 2 == 0);
            } else if (lines.tooFarFromTarget) {
                this.mob.func_70661_as().func_75497_a(target, speed * 0.9D);
            }
            return;
        }

        // Any other role chases when beyond the preferred distance, and within it only circles a
        // target blocking with a shield.
        if (distanceSq > preferredDistance * preferredDistance) {
            this.mob.func_70661_as().func_75497_a(target, speed);
        } else if (SmartMobTactics.isBlockingWithShield(target)) {
            SmartMobTactics.strafeAround(this.mob, target, 3.0D, speed, this.mob.func_145782_y() % 2 == 0);
        }
    }
}
