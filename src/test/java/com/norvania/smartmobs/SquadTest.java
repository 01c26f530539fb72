/*
 * Checks the combat squad formed by the mobs targeting one player. It covers boss election and the
 * /smartmobs squad reply, the moves the squad task makes for each role, and whether the squad map
 * lets go of a player whose world is dropped. It also covers roles by type then rank, the tactical
 * state in priority order, and the virtual lines that flag isolation, crowding and range. Most
 * cases build mobs with the squad helper and call CombatSquadManager.refresh(player) before
 * reading roles, state or lines.
 */
package com.norvania.smartmobs;

import static com.norvania.smartmobs.ai.SquadRole.*;
import static com.norvania.smartmobs.ai.SquadTacticalState.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import com.norvania.smartmobs.ai.CombatSquadManager;
import com.norvania.smartmobs.ai.SquadRole;
import com.norvania.smartmobs.ai.SquadTacticalState;
import com.norvania.smartmobs.ai.SquadVirtualLines;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.*;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;
import standin.ExampleHost;

class SquadTest {
    @Test
    void squadElectsTopScoredBossKeepsItAndFollowsTheFight() {
        ExampleHost host = new ExampleHost();
        EntityZombie zombie = Play.spawn(host, new EntityZombie(host.world), 4.5D, 0.5D);
        EntitySpider spider = Play.spawn(host, new EntitySpider(host.world), -4.5D, 0.5D);
        // After one tick both mobs target the player and form a squad of two with the zombie as
        // boss.
        Play.tick(host, 1);
        List<String> out = Play.say(host, "/smartmobs squad");
        // The boss line is second in the reply and the spider's member line fourth.
        assertEquals("Boss=#" + zombie.func_145782_y() + " Zombie squadSize=2 state=ENGAGING", out.get(1));
        assertTrue(out.get(3).startsWith("#" + spider.func_145782_y() + " Spider role=FLANKER "), out.get(3));

        EntityWitch witch = Play.spawn(host, new EntityWitch(host.world), 0.5D, 6.5D);
        // Placing the witch again undoes the formation move it gets as a third mob, keeping it 6
        // blocks north.
        witch.setPosition(0.5D, 64.0D, 6.5D);
        // Once the player drops to health 5, the state after 10 ticks is FINISHING while the boss
        // stays the zombie.
        Play.say(host, "health 5");
        Play.tick(host, 10);
        out = Play.say(host, "/smartmobs squad");
        assertEquals("Boss=#" + zombie.func_145782_y() + " Zombie squadSize=3 state=FINISHING", out.get(1));
        assertTrue(out.get(4).startsWith("#" + witch.func_145782_y() + " Witch role=RANGED "), out.get(4));
    }

    @Test
    void squadTaskMovesEachRoleByItsBranch() {
        ExampleHost host = new ExampleHost();
        // Both encounter counters at their cap keep the memory's distance bias at 0.
        host.player.getEntityData().func_74768_a("SmartMobsClose", 200);
        host.player.getEntityData().func_74768_a("SmartMobsRange", 200);
        EntityLiving[] mobs = {new EntityBlaze(host.world), new EntityCreeper(host.world),
                new EntitySpider(host.world), new EntityShulker(host.world)};
        double[][] at = {{0.5D, 6.2D}, {-4.5D, 0.5D}, {-2.5D, -5.5D}, {5.5D, 6.5D}};
        for (int i = 0; i < mobs.length; i++) {
            Play.spawn(host, mobs[i], at[i][0], at[i][1]);
        }
        // The first moves (before any refresh) cool down for 7 ticks; the refresh at time 8 hands out roles.
        Play.tick(host, 8);
        // Putting each mob back after the cooldown moves means the next tick's moves start from
        // known spots.
        for (int i = 0; i < mobs.length; i++) {
            mobs[i].setPosition(at[i][0], 64.0D, at[i][1]);
        }
        // One tick with roles assigned; each mob's navigation target shows where its branch sent
        // it.
        Play.tick(host, 1);
        // Ranged blaze too close (5.7 < 0.65 * 7 * 1.35) backs 5 blocks straight away.
        assertEquals(10.7D, fromPlayer(host, mobs[0]), 1e-6);
        // The blaze backs along its line from the player, so its target keeps x 0.5.
        assertEquals(0.5D, mobs[0].func_70661_as().x, 1e-6);
        // Pressure creeper within range paths onto the player.
        assertEquals(0.0D, fromPlayer(host, mobs[1]), 1e-6);
        // Flanker spider circles at 5 + 2.3 / 4 blocks, pushed out by a quarter of that.
        assertEquals(Math.hypot(Math.sqrt(45.0D) + 5.575D / 4, 5.575D), fromPlayer(host, mobs[2]), 1e-4);
        // The boss at its ideal range circles at 2.5 blocks.
        assertEquals(Math.hypot(Math.sqrt(61.0D) + 0.625D, 2.5D), fromPlayer(host, mobs[3]), 1e-4);
    }

    @Test
    void aSquadDoesNotKeepItsTargetOrWorldOnceBothAreDropped() throws InterruptedException {
        // The fight runs in a helper so no local variable here keeps the player reachable.
        WeakReference<EntityPlayer> target = fightInANewWorld();
        // The client now plays another world, so nothing but the squad map could reach the first.
        new ExampleHost();
        // Up to 100 collections, 10 ms apart, give the weak reference time to clear; the loop
        // stops once it does.
        for (int i = 0; i < 100 && target.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(target.get());
    }

    private static WeakReference<EntityPlayer> fightInANewWorld() {
        ExampleHost host = new ExampleHost();
        Play.spawn(host, new EntityZombie(host.world), 4.5D, 0.5D);
        Play.tick(host, 9);
        // The lone zombie forms a squad of one for this player within 9 ticks.
        assertEquals(1, CombatSquadManager.squadSize(host.player));
        return new WeakReference<>(host.player);
    }

    @Test
    void rolesFollowTypeThenRank() {
        assertEquals(List.of(BOSS, RANGED, FLANKER), roles(EntityEnderman::new, EntityWitch::new, EntityZombie::new));
        // With a fourth mob the witch is SUPPORT instead of RANGED and the last zombie ATTACKER.
        assertEquals(List.of(BOSS, SUPPORT, FLANKER, ATTACKER),
                roles(EntityEnderman::new, EntityWitch::new, EntityZombie::new, EntityZombie::new));
        assertEquals(List.of(BOSS, PRESSURE, FLANKER, PRESSURE, ATTACKER, FLANKER), roles(EntityEnderman::new,
                EntityCreeper::new, EntityZombie::new, EntityZombie::new, EntityZombie::new, EntityZombie::new));
    }

    @Test
    void tacticalStateTakesTheFirstMatchInPriorityOrder() {
        // The empty input string sends no line, so one zombie against a default player is HUNTING.
        assertEquals(HUNTING, state("", null, EntityZombie::new));
        // Every zombie at 5 health, facing a diamond-armored player at health 5, gives RETREATING,
        // which comes before FINISHING.
        assertEquals(RETREATING, state("armor diamond;health 5", m -> m.forEach(z -> z.setHealth(5.0F)),
                EntityZombie::new, EntityZombie::new));
        // The two zombies moved to x -12.5 are 17 blocks from the witch at 4.5; with the player at
        // 5 health, REGROUPING still wins over FINISHING.
        assertEquals(REGROUPING, state("health 5", m -> m.subList(1, 3).forEach(z -> z.setPosition(-12.5D, 64.0D, 0.5D)),
                EntityWitch::new, EntityZombie::new, EntityZombie::new));
        // A raised shield at health 5 is FINISHING and at health 10 SURROUNDING, so low health is
        // checked first.
        assertEquals(FINISHING, state("offhand shield;use;health 5", null, EntityZombie::new, EntityZombie::new));
        assertEquals(SURROUNDING, state("offhand shield;use;health 10", null, EntityZombie::new, EntityZombie::new));
        assertEquals(PRESSURING, state("health 10", null, EntityZombie::new, EntityZombie::new));
        // Against diamond armor, a squad with a skeleton is DEFENSIVE and two zombies ENGAGING; a
        // creeper against iron armor gives PRESSURING.
        assertEquals(DEFENSIVE, state("armor diamond", null, EntitySkeleton::new, EntityZombie::new));
        assertEquals(PRESSURING, state("armor iron", null, EntityCreeper::new, EntityZombie::new));
        assertEquals(ENGAGING, state("armor diamond", null, EntityZombie::new, EntityZombie::new));
    }

    @Test
    void virtualLinesFlagIsolationCrowdingAndRange() {
        ExampleHost host = new ExampleHost();
        List<EntityLiving> m = squad(host, EntityWitch::new, EntityZombie::new, EntityZombie::new,
                EntityZombie::new, EntityZombie::new);
        double[][] at = {{-7.5D, 0.5D}, {7.5D, 0.5D}, {8.0D, 2.5D}, {-7.5D, 3.0D}, {-7.5D, -11.5D}};
        for (int i = 0; i < at.length; i++) {
            m.get(i).setPosition(at[i][0], 64.0D, at[i][1]);
        }
        // Positions are set after the spawns and before the refresh, so the refresh sees them.
        CombatSquadManager.refresh(host.player);
        // Exactly 15 from the boss is not isolated, 15.6 is; allies 2.06 apart crowd, 2.5 apart do not.
        assertEquals(List.of(false, true), flags(host, m.get(1)));
        assertEquals(List.of(true, true), flags(host, m.get(2)));
        assertEquals(List.of(false, false), flags(host, m.get(3)));
        // 12 from the boss but no ally within 10.
        assertEquals(List.of(true, false), flags(host, m.get(4)));
        // 7 blocks from the player against preferred distances around the 0.65 and 1.35 ratios.
        assertEquals(List.of(true, false, false), range(host, m.get(1), 10.9D));
        // The range flags work out as 0.65 × 10.9 = 7.085 above 7, too close; 0.65 × 10.6 = 6.89
        // is ideal; 1.35 × 5.3 = 7.155 still reaches 7, but 1.35 × 5.1 = 6.885 falls short, too
        // far.
        assertEquals(List.of(false, true, false), range(host, m.get(1), 10.6D));
        assertEquals(List.of(false, true, false), range(host, m.get(1), 5.3D));
        assertEquals(List.of(false, false, true), range(host, m.get(1), 5.1D));
    }

    private static double fromPlayer(ExampleHost host, EntityLiving mob) {
        PathNavigate path = mob.func_70661_as();
        // Horizontal distance from the player to the mob's navigation target in x and z.
        return Math.hypot(path.x - host.player.field_70165_t, path.z - host.player.field_70161_v);
    }

    private static List<Boolean> flags(ExampleHost host, EntityLiving mob) {
        // A preferred distance of 8 is passed, but only the isolation and crowding flags are read.
        SquadVirtualLines lines = SquadVirtualLines.forMob(host.player, mob, 8.0D);
        return List.of(lines.isolated, lines.crowded);
    }

    private static List<Boolean> range(ExampleHost host, EntityLiving mob, double preferred) {
        SquadVirtualLines lines = SquadVirtualLines.forMob(host.player, mob, preferred);
        return List.of(lines.tooCloseToTarget, lines.idealTargetRange, lines.tooFarFromTarget);
    }

    /** Spawns the mobs in a row east of the player, each targeting the player. */
    @SafeVarargs
    private static List<EntityLiving> squad(ExampleHost host, Function<World, EntityLiving>... types) {
        List<EntityLiving> mobs = new ArrayList<>();
        for (Function<World, EntityLiving> type : types) {
            // Spawned at (0, 0), then set 2 blocks apart from x 4.5 on z 0.5, which overrides any
            // formation move on joining.
            EntityLiving mob = Play.spawn(host, type.apply(host.world), 0.0D, 0.0D);
            mob.setPosition(4.5D + 2 * mobs.size(), 64.0D, 0.5D);
            mob.func_70624_b(host.player);
            mobs.add(mob);
        }
        return mobs;
    }

    @SafeVarargs
    private static List<SquadRole> roles(Function<World, EntityLiving>... types) {
        ExampleHost host = new ExampleHost();
        List<EntityLiving> mobs = squad(host, types);
        CombatSquadManager.refresh(host.player);
        // Roles are read in spawn order from the refresh above.
        return mobs.stream().map(mob -> CombatSquadManager.roleFor(host.player, mob)).toList();
    }

    @SafeVarargs
    private static SquadTacticalState state(String player, Consumer<List<EntityLiving>> tweak,
                                            Function<World, EntityLiving>... types) {
        ExampleHost host = new ExampleHost();
        for (String line : player.split(";")) {
            // Empty pieces are skipped, so "" sends no input line at all.
            if (!line.isEmpty()) {
                Play.say(host, line);
            }
        }
        List<EntityLiving> mobs = squad(host, types);
        // The tweak runs after spawning and before the refresh, so changed health or positions
        // count.
        if (tweak != null) {
            tweak.accept(mobs);
        }
        CombatSquadManager.refresh(host.player);
        return CombatSquadManager.tacticalStateFor(host.player);
    }
}
