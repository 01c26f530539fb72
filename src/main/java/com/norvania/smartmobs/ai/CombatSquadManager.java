/*
 * Groups the hostile mobs around one target into a squad, ranks them, keeps one as boss, gives
 * each a role, then derives one tactical state for the whole group. refresh is the only writer: it
 * gathers nearby mobs aimed at the target, sorts them, rebuilds the shared SquadState and stamps
 * roles into each mob's entity data, while the other public methods only read that state. Roles
 * and the boss link are stored in entity NBT tagged with the target's UUID, so they outlive a
 * single refresh, while the in-memory squad sits in a WeakHashMap keyed by target. refresh puts
 * the boss at index 0, and bossFor, roleFor and evaluateState read it from there.
 */
package com.norvania.smartmobs.ai;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.WeakHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.AbstractSkeleton;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityEvoker;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.monster.EntityShulker;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityVex;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;

public class CombatSquadManager {
    private static final String TAG_ROLE = "SmartMobsSquadRole";
    private static final String TAG_ROLE_TARGET = "SmartMobsSquadTarget";
    private static final String TAG_BOSS_ID = "SmartMobsBossId";
    /**
     * One SquadState per target; the weak keys let an entry go once the target is no longer
     * referenced elsewhere.
     */
    private static final WeakHashMap<EntityLivingBase, SquadState> SQUADS = new WeakHashMap<>();
    private static final PlayerCombatAnalyzer ANALYZER = new PlayerCombatAnalyzer();

    /**
     * Creates and stores an empty state on first lookup, so even the read-only queries below add
     * an entry for any target they are given.
     */
    public static SquadState stateFor(EntityLivingBase target) {
        SquadState state = SQUADS.get(target);
        if (state == null) {
            state = new SquadState();
            SQUADS.put(target, state);
        }
        return state;
    }

    public static void refresh(EntityLivingBase target) {
        // With no target or world there is nothing to scan, and the previous squad state is left
        // as it was.
        if (target == null || target.field_70170_p == null) {
            return;
        }

        // The target's bounds grown by 18 blocks on x and z and 8 on y; the filter keeps only mobs
        // whose func_70638_az() is this exact target, that are not flagged field_70128_L, and that
        // pass isSameSurfaceFight.
        AxisAlignedBB area = target.func_174813_aQ().func_72314_b(18.0D, 8.0D, 18.0D);
        List<EntityLiving> mobs = target.field_70170_p.func_175647_a(EntityLiving.class, area,
            entity -> entity.func_70638_az() == target
                && !entity.field_70128_L
                && isSameSurfaceFight(target, entity));

        // Highest tacticalScore first; equal scores fall back to ascending func_145782_y(), so the
        // same mobs give the same order, boss choice and index-based roles on every refresh.
        Collections.sort(mobs, Comparator
            .comparingInt(CombatSquadManager::tacticalScore)
            .reversed()
            .thenComparingInt(Entity::func_145782_y));

        SquadState state = stateFor(target);
        // Rebuilt from scratch each time: mobs that left the area or switched target drop out
        // here, though their NBT role tags stay on them.
        state.members.clear();

        // An earlier boss still in range is kept, so leadership does not jump to a new top scorer
        // on every refresh; only when none is found is the highest scorer promoted and linked both
        // ways by UUID.
        EntityLiving boss = findExistingBoss(target, mobs);
        if (boss == null && !mobs.isEmpty()) {
            boss = mobs.get(0);
            writeRole(boss, SquadRole.BOSS);
            boss.getEntityData().func_74778_a(TAG_ROLE_TARGET, target.func_110124_au().toString());
            target.getEntityData().func_74778_a(TAG_BOSS_ID, boss.func_110124_au().toString());
        }

        if (boss != null) {
            state.members.add(boss);
        }

        for (EntityLiving mob : mobs) {
            if (mob == boss) {
                continue;
            }

            // A stored role is kept across refreshes as long as it was given for this target; a
            // role from another target, or a leftover BOSS tag on a mob that is no longer the
            // boss, is replaced. The index is the member count so far: with the boss and two
            // others added and six mobs found, an untyped mob gets index 3, and 3 % 3 == 0 gives
            // PRESSURE.
            if (!hasRoleForTarget(mob, target) || readRole(mob, SquadRole.ATTACKER) == SquadRole.BOSS) {
                writeRole(mob, chooseRole(mob, state.members.size(), mobs.size()));
                mob.getEntityData().func_74778_a(TAG_ROLE_TARGET, target.func_110124_au().toString());
            }

            state.members.add(mob);
        }

        // Runs only after the member list is complete, because it reads the boss at index 0 and
        // counts members.
        state.tacticalState = evaluateState(target, state);
        // World time is truncated to int here; needsRefresh subtracts this from the full world
        // time.
        state.lastRefreshTick = (int) target.field_70170_p.func_82737_E();
    }

    /**
     * Returns false in the same cases where refresh would return early. A fresh state starts at 0,
     * so a target never refreshed is due once world time reaches intervalTicks.
     */
    public static boolean needsRefresh(EntityLivingBase target, int intervalTicks) {
        if (target == null || target.field_70170_p == null) {
            return false;
        }
        SquadState state = stateFor(target);
        return target.field_70170_p.func_82737_E() - state.lastRefreshTick >= intervalTicks;
    }

    /**
     * A mob outside the member list keeps its stored role only if it was given for this target,
     * else ATTACKER. For a member, the stored role is read with a fallback chosen by position,
     * BOSS at index 0 and ATTACKER elsewhere, used when the tag is empty or not a SquadRole name.
     */
    public static SquadRole roleFor(EntityLivingBase target, EntityLivingBase mob) {
        SquadState state = stateFor(target);
        int index = state.members.indexOf(mob);
        if (index < 0) {
            return hasRoleForTarget(mob, target) ? readRole(mob, SquadRole.ATTACKER) : SquadRole.ATTACKER;
        }
        return readRole(mob, index == 0 ? SquadRole.BOSS : SquadRole.ATTACKER);
    }

    /**
     * RANGED at 1.35 is the widest multiplier and ATTACKER at 0.75 the tightest; PRESSURE has no
     * case here and takes the default 1.0.
     */
    public static double roleDistanceModifier(SquadRole role) {
        switch (role) {
            case BOSS:
                return 1.10D;
            case LEADER:
                return 0.90D;
            case ATTACKER:
                return 0.75D;
            case FLANKER:
                return 1.15D;
            case RANGED:
                return 1.35D;
            case SUPPORT:
                return 1.05D;
            default:
                return 1.0D;
        }
    }

    /**
     * Ranges from 6 for BOSS down to 0 for SUPPORT; PRESSURE again falls to the default of 1.
     */
    public static int roleAggressionModifier(SquadRole role) {
        switch (role) {
            case BOSS:
                return 6;
            case LEADER:
                return 4;
            case ATTACKER:
                return 5;
            case FLANKER:
                return 2;
            case RANGED:
                return 1;
            case SUPPORT:
                return 0;
            default:
                return 1;
        }
    }

    /**
     * Can also return null when the boss entity has been collected since the last refresh.
     */
    public static EntityLivingBase bossFor(EntityLivingBase target) {
        SquadState state = stateFor(target);
        return state.members.isEmpty() ? null : state.members.get(0);
    }

    public static int squadSize(EntityLivingBase target) {
        return stateFor(target).members.size();
    }

    /**
     * Returns the live list, not a copy: later refreshes show through, entries can read null after
     * collection, and only get, size, add and clear are supported, so set or remove throw
     * UnsupportedOperationException.
     */
    public static List<EntityLivingBase> membersFor(EntityLivingBase target) {
        return stateFor(target).members;
    }

    /**
     * HUNTING until the first refresh, then whatever evaluateState last produced.
     */
    public static SquadTacticalState tacticalStateFor(EntityLivingBase target) {
        return stateFor(target).tacticalState;
    }

    /**
     * func_110138_aP() times 4, truncated to int, plus func_70658_aO() times 3, plus a type bonus;
     * e.g. an AbstractSkeleton with func_110138_aP() of 20 and func_70658_aO() of 0 scores 80 + 0
     * + 30 = 110.
     */
    private static int tacticalScore(EntityLiving living) {
        int score = (int) (living.func_110138_aP() * 4.0F);
        score += living.func_70658_aO() * 3;

        if (living instanceof EntityEvoker || living instanceof EntityWitch) {
            score += 45;
        } else if (living instanceof AbstractSkeleton
            || living instanceof EntityBlaze
            || living instanceof EntityGhast
            || living instanceof EntityGuardian
            || living instanceof EntityShulker) {
            score += 30;
        } else if (living instanceof EntityCreeper) {
            score += 20;
        } else if (living instanceof EntitySpider || living instanceof EntityVex) {
            score += 12;
        }

        return score;
    }

    /**
     * More than 7 blocks of height difference always excludes; a func_70685_l sight line passes;
     * otherwise the mob must be within 3 blocks vertically and 12 blocks overall. E.g. a mob 5
     * blocks below with no sight line is dropped even if it stands 2 blocks away.
     */
    private static boolean isSameSurfaceFight(EntityLivingBase target, EntityLiving entity) {
        double verticalDistance = Math.abs(entity.field_70163_u - target.field_70163_u);
        if (verticalDistance > 7.0D) {
            return false;
        }
        if (entity.func_70685_l(target)) {
            return true;
        }
        return verticalDistance <= 3.0D && entity.func_70068_e(target) <= 12.0D * 12.0D;
    }

    /**
     * Two lookups in order: the UUID stored on the target wins; failing that, the first mob in
     * sorted order whose own tags say BOSS for this target is adopted and the target's link is
     * pointed at it. When neither matches, the stale link is removed so refresh can promote a new
     * boss.
     */
    private static EntityLiving findExistingBoss(EntityLivingBase target, List<EntityLiving> mobs) {
        NBTTagCompound targetData = target.getEntityData();
        String bossId = targetData.func_74779_i(TAG_BOSS_ID);
        for (EntityLiving mob : mobs) {
            if (mob.func_110124_au().toString().equals(bossId)) {
                // Rewrites the tags so the boss's own NBT agrees with the target's link again.
                writeRole(mob, SquadRole.BOSS);
                mob.getEntityData().func_74778_a(TAG_ROLE_TARGET, target.func_110124_au().toString());
                return mob;
            }
        }

        for (EntityLiving mob : mobs) {
            if (hasRoleForTarget(mob, target) && readRole(mob, SquadRole.ATTACKER) == SquadRole.BOSS) {
                targetData.func_74778_a(TAG_BOSS_ID, mob.func_110124_au().toString());
                return mob;
            }
        }

        targetData.func_82580_o(TAG_BOSS_ID);
        return null;
    }

    /**
     * Type decides first, and only mobs with no type rule fall to index-based spreading. Witch and
     * Evoker become SUPPORT when 4 or more mobs were found, otherwise RANGED. With fewer than 6
     * mobs, untyped ones alternate: index 1 gives ATTACKER, index 2 FLANKER.
     */
    private static SquadRole chooseRole(EntityLiving mob, int index, int size) {
        if (mob instanceof EntityWitch || mob instanceof EntityEvoker) {
            return size >= 4 ? SquadRole.SUPPORT : SquadRole.RANGED;
        }
        if (mob instanceof AbstractSkeleton || mob instanceof EntityGhast || mob instanceof EntityBlaze
            || mob instanceof EntityGuardian || mob instanceof EntityShulker) {
            return SquadRole.RANGED;
        }
        if (mob instanceof EntitySpider || mob instanceof EntitySilverfish || mob instanceof EntityVex) {
            return SquadRole.FLANKER;
        }
        if (mob instanceof EntityCreeper) {
            return SquadRole.PRESSURE;
        }
        if (size >= 6) {
            return index % 3 == 1 ? SquadRole.ATTACKER : index % 3 == 2 ? SquadRole.FLANKER : SquadRole.PRESSURE;
        }
        return index % 2 == 0 ? SquadRole.FLANKER : SquadRole.ATTACKER;
    }

    /**
     * A role given for a different target does not count: the stored target UUID string must equal
     * this target's.
     */
    private static boolean hasRoleForTarget(EntityLivingBase mob, EntityLivingBase target) {
        NBTTagCompound data = mob.getEntityData();
        return data.func_74764_b(TAG_ROLE) && target.func_110124_au().toString().equals(data.func_74779_i(TAG_ROLE_TARGET));
    }

    private static void writeRole(EntityLivingBase mob, SquadRole role) {
        mob.getEntityData().func_74778_a(TAG_ROLE, role.name());
    }

    /**
     * An empty or unknown name yields fallback instead of throwing.
     */
    private static SquadRole readRole(EntityLivingBase mob, SquadRole fallback) {
        String roleName = mob.getEntityData().func_74779_i(TAG_ROLE);
        try {
            return roleName.isEmpty() ? fallback : SquadRole.valueOf(roleName);
        } catch (IllegalArgumentException ignored) {
            return fallback;
        }
    }

    /**
     * One pass over members skips null and dead entries, counts the rest, averages their health
     * fractions, and counts ranged types, creepers and members more than 15 blocks (225 squared)
     * from the boss. An ordered chain of checks then returns the first match, so earlier rules
     * override later ones.
     */
    private static SquadTacticalState evaluateState(EntityLivingBase target, SquadState state) {
        if (state.members.isEmpty()) {
            return SquadTacticalState.HUNTING;
        }

        float averageHealth = 0.0F;
        int ranged = 0;
        int creepers = 0;
        int living = 0;
        int isolated = 0;
        EntityLivingBase boss = state.members.get(0);
        for (EntityLivingBase member : state.members) {
            if (member == null || member.field_70128_L) {
                continue;
            }
            living++;
            // The divisor is floored at 1 so a zero func_110138_aP() cannot divide by zero; e.g.
            // 10 over 20 adds 0.5.
            averageHealth += member.func_110143_aJ() / Math.max(1.0F, member.func_110138_aP());
            if (member instanceof AbstractSkeleton
                || member instanceof EntityGhast || member instanceof EntityBlaze
                || member instanceof EntityGuardian || member instanceof EntityShulker
                || member instanceof EntityWitch) {
                ranged++;
            }
            if (member instanceof EntityCreeper) {
                creepers++;
            }
            if (boss != null && member != boss && member.func_70068_e(boss) > 15.0D * 15.0D) {
                isolated++;
            }
        }

        averageHealth = living == 0 ? 0.0F : averageHealth / living;
        // Only players get a snapshot; for other targets threat is fixed at 35, health comes from
        // the target itself, and every snapshot-based rule below is skipped.
        PlayerCombatSnapshot snapshot = target instanceof EntityPlayer
            ? ANALYZER.analyze((EntityPlayer) target)
            : null;
        double threat = snapshot == null ? 35.0D : snapshot.threatScore;
        float playerHealth = snapshot == null ? target.func_110143_aJ() / Math.max(1.0F, target.func_110138_aP()) : snapshot.healthPercent;
        // A boss collected since the last refresh reads as null here, so it counts as lost.
        boolean bossAlive = boss != null && !boss.field_70128_L && state.members.contains(boss);

        // Worked case: 4 live members, average health 0.25, threat 60 and the boss alive pass
        // PANIC and HUNTING and return RETREATING. Isolation needs at least max(2, living / 2)
        // stragglers, e.g. 3 of 6.
        if (!bossAlive && living >= 3) {
            return SquadTacticalState.PANIC;
        }
        if (living <= 1) {
            return SquadTacticalState.HUNTING;
        }
        if (averageHealth < 0.28F && threat > 55.0D) {
            return SquadTacticalState.RETREATING;
        }
        if (isolated >= Math.max(2, living / 2)) {
            return SquadTacticalState.REGROUPING;
        }
        if (playerHealth < 0.30F) {
            return SquadTacticalState.FINISHING;
        }
        if (snapshot != null && (snapshot.usingShield || snapshot.highGround || snapshot.lowMobility)) {
            return SquadTacticalState.SURROUNDING;
        }
        if (snapshot != null && (snapshot.fleeing || snapshot.eating || snapshot.usingPotion || playerHealth < 0.55F)) {
            return SquadTacticalState.PRESSURING;
        }
        if (threat > 75.0D && ranged > 0) {
            return SquadTacticalState.DEFENSIVE;
        }
        if (creepers > 0 && snapshot != null && snapshot.armor >= 12) {
            return SquadTacticalState.PRESSURING;
        }
        // Reached only when no earlier rule matched.
        return SquadTacticalState.ENGAGING;
    }

    /**
     * Mutable state shared by reference with every caller of stateFor. Members are held weakly:
     * each one holds the target, so strong references would keep this state's own key, and its
     * world, from ever being collected. A collected member reads as null.
     */
    public static final class SquadState {
        /**
         * Each add wraps the entity in a new WeakReference here.
         */
        private final List<WeakReference<EntityLivingBase>> memberRefs = new ArrayList<>();
        /**
         * Index order is the order refresh added members, so index 0 is the boss.
         */
        public final List<EntityLivingBase> members = new AbstractList<EntityLivingBase>() {
            @Override
            public EntityLivingBase get(int index) {
                return memberRefs.get(index).get();
            }

            @Override
            public int size() {
                return memberRefs.size();
            }

            @Override
            public void add(int index, EntityLivingBase member) {
                memberRefs.add(index, new WeakReference<>(member));
            }

            @Override
            public void clear() {
                memberRefs.clear();
            }
        };
        public int lastRefreshTick;
        public SquadTacticalState tacticalState = SquadTacticalState.HUNTING;
    }
}
