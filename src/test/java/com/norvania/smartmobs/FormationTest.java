/*
 * Checks where the spawn formation puts a mob that joins beside others. A third mob near the
 * player moves onto a ring around the player, while creepers are held nearer. With no player
 * close, the ring centres on the group, and only neighbours inside a set box count. A height scan
 * lifts or refuses the ring point, and the fallback steps 6 blocks east of the mob. Positions are
 * compared as two-decimal strings.
 */
package com.norvania.smartmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Consumer;
import java.util.function.Function;

import com.norvania.smartmobs.ai.SpawnFormationTactics;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;
import standin.ExampleHost;

class FormationTest {
    /**
     * One string of x, y and z at two decimals lets a whole position compare in a single
     * assertion.
     */
    static String pos(EntityLiving mob) {
        return String.format("%.2f %.2f %.2f", mob.field_70165_t, mob.field_70163_u, mob.field_70161_v);
    }

    /** In a new world (player at 0.5, 0.5) with blocks set: zombies at (x, 3.5) and (x, -2.5), then the mob at (x, 0.5). */
    static EntityLiving third(double x, Function<World, EntityLiving> kind, Consumer<World> blocks) {
        ExampleHost host = new ExampleHost();
        blocks.accept(host.world);
        Play.spawn(host, new EntityZombie(host.world), x, 3.5D);
        Play.spawn(host, new EntityZombie(host.world), x, -2.5D);
        // Only this third spawn has two neighbours; the two zombies before it stay where they were
        // placed.
        return Play.spawn(host, kind.apply(host.world), x, 0.5D);
    }

    /** Solid blocks at y 65, 67 and 69: no height from 61 to 68 has two air blocks over a solid one. */
    static void wall(World world, int x) {
        for (int y = 65; y <= 69; y += 2) {
            world.setBlock(new BlockPos(x, y, 0), true);
        }
    }

    @Test
    void aMobJoiningTwoOthersMovesOntoItsRingAroundThePlayerWhileFewerStayPut() {
        ExampleHost host = new ExampleHost();
        EntityZombie a = Play.spawn(host, new EntityZombie(host.world), 5.5D, 3.5D);
        EntityZombie b = Play.spawn(host, new EntityZombie(host.world), 5.5D, -2.5D);
        // c joins with two neighbours and moves to x 13.5, 13 blocks east of the player at 0.5; a
        // and b joined with fewer and keep their spots.
        EntityZombie c = Play.spawn(host, new EntityZombie(host.world), 5.5D, 0.5D);

        assertEquals("5.50 64.00 3.50", pos(a));
        assertEquals("5.50 64.00 -2.50", pos(b));
        assertEquals("13.50 64.00 0.50", pos(c));
        // Still in its first ticks but placed already, it holds its spot when placement runs again.
        SpawnFormationTactics.apply(c);
        assertEquals("13.50 64.00 0.50", pos(c));
    }

    @Test
    void creepersStayWithinNineAndWithoutAPlayerInFiftySixTheRingIsAroundTheGroup() {
        // A creeper ends 9 blocks from the player instead of the 13 a zombie gets.
        assertEquals("9.50 64.00 0.50", pos(third(5.5D, EntityCreeper::new, w -> { })));
        // At x 100.5 no player is within 56 blocks, so the mob lands 4 blocks from the group's
        // centre at (100.5, 0.5).
        EntityLiving away = third(100.5D, EntityZombie::new, w -> { });
        assertEquals(4.0D, Math.hypot(away.field_70165_t - 100.5D, away.field_70161_v - 0.5D), 1e-9);
    }

    @Test
    void onlyNeighboursWithinTwelveAcrossAndFiveUpCount() {
        ExampleHost host = new ExampleHost();
        // Only (5.5, 3.5) counts: (18.5, 0.5) is 13 across and the zombie at y 71.5 is 7.5 up, so
        // the new mob has one neighbour and stays.
        Play.spawn(host, new EntityZombie(host.world), 5.5D, 3.5D);
        Play.spawn(host, new EntityZombie(host.world), 18.5D, 0.5D);
        EntityZombie up = new EntityZombie(host.world);
        // It is placed and added by hand because Play.spawn would put it on the ground at y 64.
        up.setPosition(5.5D, 71.5D, 0.5D);
        host.world.func_72838_d(up);
        assertEquals("5.50 64.00 0.50", pos(Play.spawn(host, new EntityZombie(host.world), 5.5D, 0.5D)));
    }

    @Test
    void theSafeHeightScanLiftsOrRefusesTheRingPointAndTheFallbackStepsBesideTheMob() {
        // A block at (13, 64) lifts the ring point onto it at y 65. A wall at 13 leaves no
        // standing height, so the mob steps 6 blocks east to 11.5. With a second wall at 11, it
        // stays.
        assertEquals("13.50 65.00 0.50", pos(third(5.5D, EntityZombie::new, w -> w.setBlock(new BlockPos(13, 64, 0), true))));
        assertEquals("11.50 64.00 0.50", pos(third(5.5D, EntityZombie::new, w -> wall(w, 13))));
        assertEquals("5.50 64.00 0.50", pos(third(5.5D, EntityZombie::new, w -> { wall(w, 13); wall(w, 11); })));
        // The ring point (13.5) is 32 away from a mob at 45.5, more than 30.
        assertEquals("51.50 64.00 0.50", pos(third(45.5D, EntityZombie::new, w -> { })));
    }
}
