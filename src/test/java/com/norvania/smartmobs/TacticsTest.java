/*
 * Checks each mob type's combat behaviour by spawning it east of the player, ticking the world and
 * reading mob positions, projectiles and navigation paths. Most checks go through watch, which
 * puts the player a fixed gap west of the mob before every tick and records the ticks on which a
 * condition holds. pounces, ignitions and shots build on watch, and jumped supplies a condition
 * that keeps state between ticks to spot teleports. rangedFoe prepares a host whose player carries
 * a combat memory full of ranged encounters, which changes the distances the mobs prefer.
 * Projectiles are found by scanning the world's loaded entities: by instance in of, and by exact
 * class in fired.
 */
package com.norvania.smartmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import com.norvania.smartmobs.ai.CombatMemory;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.*;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityLargeFireball;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;
import standin.ExampleHost;

/** The per-type tactics, played against the player; mobs stand east of the player at (0.5, 64, 0.5). */
class TacticsTest {
    @Test
    void skeletonShootsAtThePlayerAndBacksOffWhenClose() {
        ExampleHost host = new ExampleHost();
        EntitySkeleton skeleton = Play.spawn(host, new EntitySkeleton(host.world), 5.5D, 0.5D);
        Play.tick(host, 1);
        // get(0) takes the first loaded arrow and throws if none appeared on the first tick.
        EntityArrow arrow = (EntityArrow) of(host, EntityArrow.class).get(0);
        assertSame(skeleton, arrow.shooter);
        assertTowardThePlayer(arrow);
        Play.tick(host, 9);
        // A squared distance above 49 means more than 7 blocks, so within 9 ticks the skeleton
        // added over 2 blocks to its 5-block start while the player stood still.
        assertTrue(skeleton.func_70068_e(host.player) > 49.0D, "backs straight away from 5 blocks");
    }

    @Test
    void creeperIgnitesWhenCloseLongEnoughAndDefusesBeyondSixBlocks() {
        ExampleHost host = new ExampleHost();
        EntityCreeper creeper = Play.spawn(host, new EntityCreeper(host.world), 3.5D, 0.5D);
        // Three blocks apart, the value is still -1 after 3 ticks and is 1 after 12, so ignition
        // needs some ticks in range.
        Play.tick(host, 3);
        assertEquals(-1, creeper.func_70832_p());
        Play.tick(host, 9);
        assertEquals(1, creeper.func_70832_p());
        // The player is placed relative to where the creeper stands now, since the creeper may
        // have moved: 5 blocks keeps the value at 1, and 6.5 blocks sets it back to -1.
        host.player.setPosition(creeper.field_70165_t - 5.0D, 64.0D, creeper.field_70161_v);
        Play.tick(host, 1);
        assertEquals(1, creeper.func_70832_p());
        host.player.setPosition(creeper.field_70165_t - 6.5D, 64.0D, creeper.field_70161_v);
        Play.tick(host, 1);
        assertEquals(-1, creeper.func_70832_p());
    }

    @Test
    void endermanTeleportsInFromAfarAndAwayWhenClose() {
        ExampleHost host = rangedFoe();
        EntityEnderman far = Play.spawn(host, new EntityEnderman(host.world), 30.5D, 0.5D);
        // watch puts the player 30 blocks west again on every tick, so each counted tick is a
        // teleport that cut more than 8 of those blocks; x going from 30.5 to 20 gives dx 10.5.
        List<Integer> in = watch(host, far, 30.0D, 400, jumped(far, 8.0D));
        assertTrue(in.size() >= 2 && in.get(1) - in.get(0) >= 60, "two jumps 8+ blocks closer, 60 ticks apart: " + in);
        ExampleHost other = rangedFoe();
        EntityEnderman close = Play.spawn(other, new EntityEnderman(other.world), 3.5D, 0.5D);
        // With west at -99, nearly any move over 2 blocks counts, so this only needs the close
        // enderman to teleport once in 400 ticks.
        assertFalse(watch(other, close, 3.0D, 400, jumped(close, -99.0D)).isEmpty());
    }

    @Test
    void ghastFiresOnlyInsideItsBand() {
        ExampleHost host = rangedFoe();
        // Preferred distance 8 - 1 (no armour) + 8 (remembered range) = 15: the band is 13.4 to 36.7 blocks.
        EntityGhast inside = Play.spawn(host, new EntityGhast(host.world), 20.5D, 0.5D);
        Play.spawn(host, new EntityGhast(host.world), -12.5D, 0.5D); // 13 blocks
        Play.spawn(host, new EntityGhast(host.world), 0.5D, 38.0D); // 37.5 blocks
        Play.tick(host, 1);
        List<Entity> fireballs = of(host, EntityLargeFireball.class);
        // Exactly one fireball, and its shooter is the ghast at 20 blocks, so the 13- and
        // 37.5-block ghasts held fire.
        assertEquals(1, fireballs.size());
        assertSame(inside, ((EntityLargeFireball) fireballs.get(0)).shooter);
        Play.tick(host, 1);
        assertTowardThePlayer(fireballs.get(0));
    }

    @Test
    void spiderPouncesOnlyBetweenThreeBlocksAndItsRangeThenWaitsFortyTicks() {
        // At 6 blocks the spider pounces on tick 1 and again on tick 41, 40 ticks later. Below 3
        // blocks, and beyond about 13.9, there is no pounce in 3 ticks.
        assertEquals(List.of(1, 41), pounces(6.0D, 45));
        assertEquals(List.of(), pounces(2.9D, 3));
        assertEquals(List.of(), pounces(14.5D, 3));
    }

    @Test
    void witchThrowsAPotionAndBacksAwayFromAMeleeWeapon() {
        ExampleHost host = new ExampleHost();
        host.player.setItemStackToSlot(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        EntityWitch witch = Play.spawn(host, new EntityWitch(host.world), 12.5D, 0.5D);
        Play.tick(host, 1);
        assertEquals(1, of(host, EntityPotion.class).size());
        PathNavigate path = witch.func_70661_as();
        // After one tick the path ends more than 4 blocks east of the witch on its own z line,
        // which is straight away from the player to the west.
        assertTrue(path.hasPath() && path.x > witch.field_70165_t + 4.0D && path.z == witch.field_70161_v);
    }

    @Test
    void zombieRushPathsToThePlayer() {
        ExampleHost host = new ExampleHost();
        EntityZombie zombie = Play.spawn(host, new EntityZombie(host.world), 3.5D, 0.5D);
        Play.tick(host, 1);
        // The player steps aside, within the rush's 3.1 blocks, while the squad task pauses for 7 ticks.
        host.player.setPosition(zombie.field_70165_t, 64.0D, zombie.field_70161_v + 2.5D);
        Play.tick(host, 1);
        PathNavigate path = zombie.func_70661_as();
        // Exact equality means the path was aimed at the player's new spot after the step aside.
        assertTrue(path.hasPath() && path.x == host.player.field_70165_t && path.z == host.player.field_70161_v);
    }

    @Test
    void shieldBreakerCirclesARaisedShieldInsteadOfApproaching() {
        ExampleHost host = new ExampleHost();
        host.player.setItemStackToSlot(EntityEquipmentSlot.OFFHAND, new ItemStack(Items.field_185159_cQ));
        host.player.setActiveItem(true);
        EntityBlaze blaze = Play.spawn(host, new EntityBlaze(host.world), 6.5D, 0.5D);
        Play.tick(host, 1);
        PathNavigate path = blaze.func_70661_as();
        // The blaze starts 6 blocks east. Its path must end over 3.5 blocks off the player's z
        // line and beyond x 7, which is further out than its start.
        assertTrue(Math.abs(path.z - 0.5D) > 3.5D && path.x > 7.0D, "4 blocks sideways and outward: " + path.x + ", " + path.z);
    }

    /**
     * Skeleton 20 ticks; ghast 50 and witch 45, less 2 for the aggression 1 that the focus task's first
     * note (a ranged encounter) gives; the ghast does nothing else while it cools down.
     */
    @Test
    void rangedAttacksWaitOutTheirCooldowns() {
        // 1, 21 and 41 are 20 ticks apart, so a 50-tick run shows three skeleton shots.
        assertEquals(List.of(1, 21, 41), shots(EntitySkeleton::new, 15.0D, EntityArrow.class, 50));
        assertEquals(List.of(1, 50), shots(EntityGhast::new, 12.0D, EntityLargeFireball.class, 60));
        assertEquals(List.of(1, 44), shots(EntityWitch::new, 12.0D, EntityPotion.class, 50));
    }

    @Test
    void skeletonsShootWithinFortyBlocksAndCreepersCommitWithinFour() {
        // At 39 blocks a shot comes on the first tick and at 41 none; ignitions compares 3.9 with
        // 4.1 in the same way over 20 ticks.
        assertEquals(List.of(1), shots(EntitySkeleton::new, 39.0D, EntityArrow.class, 1));
        assertEquals(List.of(), shots(EntitySkeleton::new, 41.0D, EntityArrow.class, 1));
        assertFalse(ignitions(3.9D).isEmpty());
        assertEquals(List.of(), ignitions(4.1D));
    }

    @Test
    void aStoneWallStopsEveryShotUntilItIsGone() {
        ExampleHost host = new ExampleHost();
        Play.spawn(host, new EntitySkeleton(host.world), 10.5D, 0.5D);
        Play.spawn(host, new EntityGhast(host.world), -12.5D, 0.5D);
        Play.spawn(host, new EntityWitch(host.world), 0.5D, 10.5D).setPosition(0.5D, 64.0D, 10.5D); // back from the formation
        ring(host, true);
        // fired gives the classes of every non-living entity present, so an empty set means no
        // projectile existed during any of the 10 ticks.
        assertEquals(Set.of(), fired(host, 10));
        ring(host, false);
        // fired records exact classes, so the skeleton's projectile must be an EntityTippedArrow;
        // all three mobs fire on the first tick after the wall is cleared.
        assertEquals(Set.of(EntityTippedArrow.class, EntityLargeFireball.class, EntityPotion.class), fired(host, 1));
    }

    /** Stone from y 64 to 67 on the square two blocks around the player's block. */
    private static void ring(ExampleHost host, boolean solid) {
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                // The y loop runs only on the square's edge, where |x| or |z| is 2. An inner
                // column such as (1, 1) gets no block, which leaves 16 columns of 4 blocks.
                for (int y = 64; y < 68 && (Math.abs(x) == 2 || Math.abs(z) == 2); y++) {
                    host.world.setBlock(new BlockPos(x, y, z), solid);
                }
            }
        }
    }

    /** The kinds of entity other than mobs and the player that appeared while the world ticked. */
    private static Set<Class<?>> fired(ExampleHost host, int ticks) {
        Set<Class<?>> kinds = new HashSet<>();
        for (int i = 0; i < ticks; i++) {
            Play.tick(host, 1);
            host.world.loadedEntities.stream().filter(e -> !(e instanceof EntityLivingBase)).forEach(e -> kinds.add(e.getClass()));
        }
        return kinds;
    }

    /**
     * A player the mobs remember fighting at range (200 encounters): distance bias and aggression 8,
     * kept however many close encounters the mobs note during a test.
     */
    private static ExampleHost rangedFoe() {
        ExampleHost host = new ExampleHost();
        CombatMemory memory = CombatMemory.fromTarget(host.player);
        for (int i = 0; i < 200; i++) {
            memory.noteRangedCombat();
        }
        memory.save(host.player);
        return host;
    }

    /** Against a ranged foe a spider prefers 10 blocks, so it pounces from 3 to about 13.9 blocks. */
    private static List<Integer> pounces(double gap, int ticks) {
        ExampleHost host = rangedFoe();
        EntitySpider spider = Play.spawn(host, new EntitySpider(host.world), gap + 0.5D, 0.5D);
        return watch(host, spider, gap, ticks, () -> {
            // field_70137_T holds the y from before this tick, so a rise of exactly 0.42 marks a
            // jump.
            boolean jumped = Math.abs(spider.field_70163_u - spider.field_70137_T - 0.42D) < 1e-9;
            if (jumped) {
                // A pounce sets x motion to 0.08 per block of gap toward the player: at 6 blocks
                // that is -0.48.
                assertEquals(-gap * 0.08D, spider.field_70159_w, 1e-9);
            }
            return jumped;
        });
    }

    /** Against a ranged foe a creeper prefers 13 blocks, so only the 4-block cap limits where it commits. */
    private static List<Integer> ignitions(double gap) {
        ExampleHost host = rangedFoe();
        EntityCreeper creeper = Play.spawn(host, new EntityCreeper(host.world), gap + 0.5D, 0.5D);
        return watch(host, creeper, gap, 20, () -> creeper.func_70832_p() == 1);
    }

    private static List<Integer> shots(Function<World, EntityLiving> kind, double gap, Class<? extends Entity> type, int ticks) {
        ExampleHost host = new ExampleHost();
        EntityLiving mob = Play.spawn(host, kind.apply(host.world), gap + 0.5D, 0.5D);
        Set<Entity> seen = new HashSet<>();
        // seen.add is false for a projectile already counted, so a projectile still in flight on
        // later ticks is not counted again.
        return watch(host, mob, gap, ticks, () -> of(host, type).stream().filter(seen::add).count() > 0);
    }

    /** Ticks one by one, the player put gap blocks west of the mob first; the ticks (from 1) on which it happened. */
    private static List<Integer> watch(ExampleHost host, EntityLiving mob, double gap, int ticks, BooleanSupplier happened) {
        List<Integer> at = new ArrayList<>();
        for (int i = 1; i <= ticks; i++) {
            // Placing the player before each tick holds the gap fixed however the mob moves; the
            // condition is then checked after the tick.
            host.player.setPosition(mob.field_70165_t - gap, 64.0D, mob.field_70161_v);
            Play.tick(host, 1);
            if (happened.getAsBoolean()) {
                at.add(i);
            }
        }
        return at;
    }

    /** Teleported: moved over 2 blocks in one tick (walking is under 0.5), ending over west blocks further west. */
    private static BooleanSupplier jumped(Entity mob, double west) {
        // The last position is kept in an array because the lambda cannot reassign a captured
        // local. Each call updates it, so the supplier must run once per tick, as watch does.
        double[] last = {mob.field_70165_t, mob.field_70161_v};
        return () -> {
            double dx = last[0] - mob.field_70165_t;
            double dz = last[1] - mob.field_70161_v;
            last[0] = mob.field_70165_t;
            last[1] = mob.field_70161_v;
            // A squared move over 4 means more than 2 blocks, and dx is positive when the mob
            // moved west.
            return dx * dx + dz * dz > 4.0D && dx > west;
        };
    }

    /** Heading west, to the player, within about 11 degrees. */
    private static void assertTowardThePlayer(Entity shot) {
        // |z motion| below a fifth of the westward x motion bounds the angle by atan(1/5), about
        // 11.3 degrees; with x motion -1.0, z motion must stay within 0.2.
        assertTrue(shot.field_70159_w < 0.0D && Math.abs(shot.field_70179_y) < -shot.field_70159_w / 5.0D);
    }

    private static List<Entity> of(ExampleHost host, Class<? extends Entity> type) {
        // isInstance also matches subclasses, unlike the exact classes that fired collects.
        return host.world.loadedEntities.stream().filter(type::isInstance).toList();
    }
}
