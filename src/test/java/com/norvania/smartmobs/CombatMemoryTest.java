/*
 * Checks the combat memory kept for a player. A live world shows the focus task writing counters
 * into the player's entity data, with LastSeen updated every ten ticks. Detached memories show how
 * the dominant style is chosen and that counters stop at 200 while the aim bonus and distance bias
 * stay bounded. The memory and dominant helpers build each detached memory from fromTarget(null)
 * by replaying note calls, so only the counts fed in shape the result.
 */
package com.norvania.smartmobs;

import static com.norvania.smartmobs.ai.PlayerCombatStyle.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Stream;

import com.norvania.smartmobs.ai.CombatMemory;
import com.norvania.smartmobs.ai.PlayerCombatStyle;

import net.minecraft.entity.monster.EntityZombie;
import org.junit.jupiter.api.Test;
import standin.ExampleHost;

class CombatMemoryTest {
    @Test
    void focusTaskRecordsHowThePlayerFightsEveryTenTicks() {
        ExampleHost host = new ExampleHost();
        // The stone block at x -5 stands between the player and the zombie at -9.5, which makes
        // that zombie the hidden one.
        Play.say(host, "hold sword");
        Play.say(host, "setblock -5 65 0 stone");
        // Three ticks pass before any zombie exists; the first recorded LastSeen is 3 and the next
        // is 13, ten ticks later.
        Play.tick(host, 3);
        double[] xs = {6.5D, 10.5D, -9.5D};
        for (double x : xs) {
            // Placing each zombie again after it spawns undoes the formation move that a third mob
            // joining two others would get, so the distances stay at 6, 10 and 10.
            Play.spawn(host, new EntityZombie(host.world), x, 0.5D).setPosition(x, 64.0D, 0.5D);
        }
        Play.tick(host, 1);
        // Zombies 6 blocks away (close), 10 blocks away in sight (ranged) and behind the wall (dodge).
        assertEquals(List.of(1, 1, 1, 3, 3), counters(host, "Close", "Range", "Dodges", "GlassStyle", "LastSeen"));
        // Nine more ticks leave LastSeen unchanged; the tenth rewrites it.
        Play.tick(host, 9);
        assertEquals(List.of(3), counters(host, "LastSeen"));
        Play.tick(host, 1);
        assertEquals(List.of(13), counters(host, "LastSeen"));
    }

    @Test
    void dominantStyleFollowsItsPriorityAndTiesGoToTheEarlierCheck() {
        // Each call feeds style and count pairs. Three CHAOTIC samples alone give UNKNOWN, yet
        // four CHAOTIC outrank ten MELEE. Five RUNNER beat four CHAOTIC and win the tie with MELEE
        // and RANGED at five.
        assertEquals(UNKNOWN, dominant(CHAOTIC, 3));
        assertEquals(CHAOTIC, dominant(MELEE, 10, CHAOTIC, 4, RUNNER, 4, RANGED, 4));
        assertEquals(RUNNER, dominant(CHAOTIC, 4, RUNNER, 5, MELEE, 5, RANGED, 5));
        // A two-way tie at 2 between HEALER and TANK goes to HEALER even with 9 RANGED, and one
        // GLASS_CANNON sample beats 50 RANGED.
        assertEquals(HEALER, dominant(HEALER, 2, MELEE, 2, TANK, 2, RANGED, 9));
        assertEquals(GLASS_CANNON, dominant(GLASS_CANNON, 1, RANGED, 50));
        assertEquals(RANGED, dominant(RANGED, 3, MELEE, 3, TANK, 3));
        assertEquals(TANK, dominant(TANK, 3, MELEE, 3));
        assertEquals(MELEE, dominant(MELEE, 1));
    }

    @Test
    void countersStopAt200AndBonusesStayInTheirBounds() {
        // 201 notes of each kind and 201 rounds of every style leave each counter at 200, a style
        // total of 1400, an aim bonus of 18 and a bias of -8.
        CombatMemory full = memory(201, 201, 201, 0);
        for (int i = 0; i < 201; i++) {
            Stream.of(PlayerCombatStyle.values()).forEach(full::noteStyle);
        }
        assertEquals(List.of(200, 200, 200, 1400, 18, -8), List.of(full.getHits(), full.getDodges(),
                full.getCloseEncounters(), full.getTotalStyleSamples(), full.getEffectiveAimBonus(),
                full.getPreferredDistanceBias()));
        // 5 hits, 3 dodges, 3 close and 10 ranged fights give an aim bonus of 4 and a bias of 7;
        // only ranged fights push the bias to 8.
        CombatMemory some = memory(5, 3, 3, 10);
        assertEquals(List.of(4, 7), List.of(some.getEffectiveAimBonus(), some.getPreferredDistanceBias()));
        CombatMemory far = memory(0, 4, 0, 201);
        assertEquals(List.of(200, 0, 8), List.of(far.getRangedEncounters(), far.getEffectiveAimBonus(),
                far.getPreferredDistanceBias()));
    }

    private static List<Integer> counters(ExampleHost host, String... names) {
        // Reads each value from the player's entity data under "SmartMobs" plus the name, the keys
        // the focus task writes.
        return Stream.of(names).map(name -> host.player.getEntityData().func_74762_e("SmartMobs" + name)).toList();
    }

    private static CombatMemory memory(int hits, int dodges, int close, int ranged) {
        CombatMemory memory = CombatMemory.fromTarget(null);
        // Runs to the largest count and notes each kind while i is below its own count, so
        // memory(5, 3, 3, 10) notes exactly 5, 3, 3 and 10.
        for (int i = 0; i < Math.max(Math.max(hits, dodges), Math.max(close, ranged)); i++) {
            if (i < hits) memory.noteHit();
            if (i < dodges) memory.noteDodge();
            if (i < close) memory.noteCloseCombat();
            if (i < ranged) memory.noteRangedCombat();
        }
        return memory;
    }

    private static PlayerCombatStyle dominant(Object... styleCounts) {
        CombatMemory memory = CombatMemory.fromTarget(null);
        // Arguments come in pairs, a style followed by its Integer count; an odd length or a wrong
        // type fails on the index or the cast.
        for (int i = 0; i < styleCounts.length; i += 2) {
            for (int n = 0; n < (Integer) styleCounts[i + 1]; n++) {
                memory.noteStyle((PlayerCombatStyle) styleCounts[i]);
            }
        }
        return memory.getDominantStyle();
    }
}
