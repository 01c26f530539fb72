/*
 * Spreads a group of newly spawned hostile mobs into a ring formation. apply gathers qualifying
 * neighbours into a cluster and ranks them by tacticalScore. The mob's rank and type give it a
 * SquadRole, whose radius, together with a rank-based angle, sets a point around the nearest
 * player or, without one, around the cluster's average X/Z. findSafeY settles the height and
 * tryFormationTeleport moves the mob, with one retry closer to the mob itself. The only shared
 * state is the TAG_PLACED entry in the mob's entity data: a successful move writes it, and it
 * makes later apply calls return early.
 */
package com.norvania.smartmobs.ai;

import java.util.Comparator;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.AbstractSkeleton;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityEvoker;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.EntityShulker;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityVex;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

/**
 * Disperse les monstres hostiles fraichement apparus (5 premiers ticks) en formation,
 * selon leur role de squad, autour du joueur le plus proche ou a defaut autour du
 * centre du groupe.
 */
public final class SpawnFormationTactics {
    /**
     * Key in getEntityData whose presence stops apply; only a successful tryFormationTeleport
     * writes it, so a mob whose moves all fail stays eligible for later calls.
     */
    private static final String TAG_PLACED = "SmartMobsFormationPlaced";

    private SpawnFormationTactics() {
    }

    public static void apply(EntityLiving mob) {
        // Runs only while field_70173_aa is at most 5, so a mob gets a few placement tries right
        // after it appears, until one has placed it; a null field_70170_p or a set field_72995_K
        // exits first.
        if (mob == null || mob.field_70170_p == null || mob.field_70170_p.field_72995_K || mob.field_70173_aa > 5
                || !isSmartHostile(mob) || mob.getEntityData().func_74764_b(TAG_PLACED)) {
            return;
        }
        AxisAlignedBB box = mob.func_174813_aQ().func_72314_b(12.0D, 5.0D, 12.0D);
        List<EntityLiving> cluster = mob.field_70170_p.func_175647_a(EntityLiving.class, box,
                entity -> entity != null && !entity.field_70128_L && isSmartHostile(entity));
        // A mob with no qualifying neighbour stays where it is and untagged, so a later call
        // inside the tick window can still place it once others appear.
        if (cluster.size() < 2) {
            return;
        }
        // Highest tacticalScore first, with ties broken by ascending func_145782_y, so the ranking
        // does not depend on the order the query returned and index 0 is the strongest.
        cluster.sort(Comparator.comparingInt(SpawnFormationTactics::tacticalScore).reversed()
                .thenComparingInt(Entity::func_145782_y));
        // indexOf gives -1 if the mob is not in the list; clamping to 0 then ranks it first, which
        // makes it BOSS.
        int index = Math.max(0, cluster.indexOf(mob));
        int size = cluster.size();
        SquadRole role = spawnRoleFor(mob, index, size);
        // Only a player within 56 counts; with none, the ring centres on the cluster average and
        // every role uses its smaller radius.
        EntityPlayer target = mob.field_70170_p.func_72890_a(mob, 56.0D);
        double centerX = target != null ? target.field_70165_t : averageX(cluster);
        double centerZ = target != null ? target.field_70161_v : averageZ(cluster);
        double angle = baseAngle(mob, target, index, size);
        double radius = spawnRadius(role, mob, target != null);
        double x = centerX + Math.cos(angle) * radius;
        double z = centerZ + Math.sin(angle) * radius;
        double y = findSafeY(mob, x, mob.field_70163_u, z);
        if (!tryFormationTeleport(mob, x, y, z)) {
            // Repli : petit decalage autour de la position actuelle du monstre
            radius = Math.min(6.0D, radius * 0.55D);
            // Example: a RANGED radius of 18 becomes min(6, 9.9) = 6, and an ATTACKER radius of 7
            // becomes 3.85; the angle is kept.
            x = mob.field_70165_t + Math.cos(angle) * radius;
            z = mob.field_70161_v + Math.sin(angle) * radius;
            y = findSafeY(mob, x, mob.field_70163_u, z);
            // The result is ignored; a failure sets no tag, so a later call may try again.
            tryFormationTeleport(mob, x, y, z);
        }
    }

    /**
     * Rank 0 is BOSS whatever its type; otherwise the first matching type check wins. Witches and
     * evokers become SUPPORT only in clusters of 4 or more. Other mobs alternate by rank: index 2
     * gives FLANKER, index 3 ATTACKER. LEADER is never returned.
     */
    private static SquadRole spawnRoleFor(EntityLiving mob, int index, int size) {
        if (index == 0) {
            return SquadRole.BOSS;
        }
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
        return index % 2 == 0 ? SquadRole.FLANKER : SquadRole.ATTACKER;
    }

    /**
     * Each role gets a wider ring when a player is the centre. The creeper cap only changes a
     * creeper ranked BOSS: 13 becomes 9 with a player, while 4 stays 4 without one. The default
     * arm covers LEADER.
     */
    private static double spawnRadius(SquadRole role, EntityLiving mob, boolean hasTarget) {
        double radius = switch (role) {
            case BOSS -> hasTarget ? 13.0D : 4.0D;
            case RANGED -> hasTarget ? 18.0D : 8.0D;
            case SUPPORT -> hasTarget ? 15.0D : 6.0D;
            case FLANKER -> hasTarget ? 10.0D : 7.0D;
            case PRESSURE -> hasTarget ? 8.0D : 5.0D;
            case ATTACKER -> hasTarget ? 7.0D : 4.0D;
            default -> hasTarget ? 9.0D : 5.0D;
        };
        if (mob instanceof EntityCreeper) {
            radius = Math.min(radius, hasTarget ? 9.0D : 5.0D);
        }
        return radius;
    }

    /**
     * Slots are 2π/size apart, with size floored at 2, so 4 members are π/2 apart. With a player,
     * rank 0 keeps its current bearing from the player (atan2 of dz, dx, matching cos for x and
     * sin for z in apply), and each later rank turns one slot further. Without a player, the angle
     * is offset by func_145782_y × 0.37.
     */
    private static double baseAngle(EntityLiving mob, EntityPlayer target, int index, int size) {
        double spacing = (Math.PI * 2.0D) / Math.max(2, size);
        if (target == null) {
            return (index * spacing) + (mob.func_145782_y() * 0.37D);
        }
        double playerToMob = Math.atan2(mob.field_70161_v - target.field_70161_v, mob.field_70165_t - target.field_70165_t);
        return playerToMob + (spacing * index);
    }

    /**
     * Refuses points more than 30 away, compared squared against 900, before trying func_184595_k.
     * A successful teleport tags the mob as placed.
     */
    private static boolean tryFormationTeleport(EntityLiving mob, double x, double y, double z) {
        if (mob.func_70092_e(x, y, z) > 30.0D * 30.0D) {
            return false;
        }
        boolean placed = mob.func_184595_k(x, y, z);
        if (placed) {
            mob.getEntityData().func_74768_a(TAG_PLACED, 1);
        }
        return placed;
    }

    /**
     * Scans from 3 below to 4 above the point, lowest first. It returns the first block Y where
     * func_175623_d holds for that block and the one above it, and the block below is solid on
     * top. The lowest fit therefore wins over a nearer, higher one. With no fit, the input y is
     * returned unchanged.
     */
    private static double findSafeY(EntityLiving mob, double x, double y, double z) {
        BlockPos origin = new BlockPos(x, y, z);
        for (int offset = -3; offset <= 4; offset++) {
            BlockPos candidate = origin.func_177982_a(0, offset, 0);
            if (mob.field_70170_p.func_175623_d(candidate) && mob.field_70170_p.func_175623_d(candidate.func_177984_a())
                    && mob.field_70170_p.func_180495_p(candidate.func_177977_b()).isSideSolid(mob.field_70170_p, candidate.func_177977_b(), EnumFacing.UP)) {
                return candidate.func_177956_o();
            }
        }
        return y;
    }

    private static double averageX(List<EntityLiving> mobs) {
        double sum = 0.0D;
        for (EntityLiving mob : mobs) {
            sum += mob.field_70165_t;
        }
        return sum / Math.max(1, mobs.size());
    }

    private static double averageZ(List<EntityLiving> mobs) {
        double sum = 0.0D;
        for (EntityLiving mob : mobs) {
            sum += mob.field_70161_v;
        }
        return sum / Math.max(1, mobs.size());
    }

    private static boolean isSmartHostile(EntityLiving entity) {
        return entity instanceof EntityMob
                || entity instanceof EntityGhast
                || entity instanceof EntitySlime
                || entity instanceof EntityShulker;
    }

    /**
     * Only the first matching type bonus applies. Example: a func_110138_aP of 20 and a
     * func_70658_aO of 2 give 80 + 6, and a skeleton then adds 30 for 116. Silverfish and untyped
     * mobs get no bonus.
     */
    private static int tacticalScore(EntityLiving living) {
        int score = (int) (living.func_110138_aP() * 4.0F);
        score += living.func_70658_aO() * 3;
        if (living instanceof EntityEvoker || living instanceof EntityWitch) {
            score += 45;
        } else if (living instanceof AbstractSkeleton || living instanceof EntityBlaze || living instanceof EntityGhast
                || living instanceof EntityGuardian || living instanceof EntityShulker) {
            score += 30;
        } else if (living instanceof EntityCreeper) {
            score += 20;
        } else if (living instanceof EntitySpider || living instanceof EntityVex) {
            score += 12;
        }
        return score;
    }
}
