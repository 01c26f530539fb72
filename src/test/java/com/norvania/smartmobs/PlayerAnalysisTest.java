/*
 * Checks how a player's fighting is read and turned into mob behaviour. The analyzer picks one
 * style per snapshot and reuses that snapshot for nine ticks, rebuilding it on the tenth.
 * ThreatAssessment scores a snapshot and adjusts it per mob by distance and height. The tuner
 * derives preferred distance, movement speed and threat. Players are set up through the example
 * host's input lines split on ";", with horizontal motion set afterwards.
 */
package com.norvania.smartmobs;

import static com.norvania.smartmobs.ai.PlayerCombatStyle.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.norvania.smartmobs.ai.CombatBehaviorTuner;
import com.norvania.smartmobs.ai.PlayerCombatAnalyzer;
import com.norvania.smartmobs.ai.PlayerCombatSnapshot;
import com.norvania.smartmobs.ai.PlayerCombatStyle;
import com.norvania.smartmobs.ai.ThreatAssessment;

import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import org.junit.jupiter.api.Test;
import standin.ExampleHost;

class PlayerAnalysisTest {
    private final CombatBehaviorTuner tuner = new CombatBehaviorTuner();

    @Test
    void memoryCommandAndTunerSeeEachFightingStyle() {
        // Each row gives the input lines, the motion, the style and threat shown by /smartmobs
        // memory, and the tuner's preferred distance for a skeleton 10 blocks away.
        seen("hold bow", 0.0D, "RANGED", 56.0D, 15.0D);
        seen("offhand shield;use", 0.0D, "TANK", 48.0D, 22.0D);
        seen("offhand shield", 0.0D, "TANK", 38.0D, 20.0D);
        seen("hold sword;armor leather", 0.0D, "MELEE", 49.2D, 20.0D);
        seen("health 10", 0.2D, "RUNNER", 36.0D, 14.0D);
        seen("hold food;use", 0.0D, "HEALER", 28.0D, 14.5D);
    }

    @Test
    void analyzerTakesTheFirstStyleInPriorityOrder() {
        // Expected picks: moving at 0.2 with food and health 10 is RUNNER, while still, food with
        // diamond armor is HEALER, and a bow with diamond armor is TANK. A raised shield is TANK
        // even when hurt and moving, and a bow is RANGED when hurt or with a sword offhand.
        assertEquals(RUNNER, style("hold food;use;health 10", 0.2D));
        assertEquals(HEALER, style("hold food;use;armor diamond", 0.0D));
        assertEquals(TANK, style("hold bow;armor diamond", 0.0D));
        assertEquals(TANK, style("offhand shield;use;health 10", 0.2D));
        assertEquals(RANGED, style("hold bow;health 10", 0.2D));
        assertEquals(RANGED, style("hold bow;offhand sword", 0.0D));
        // A sword alone at full health is GLASS_CANNON; at health 10 it is MELEE.
        assertEquals(GLASS_CANNON, style("hold sword", 0.0D));
        assertEquals(MELEE, style("hold sword;health 10", 0.0D));
    }

    @Test
    void snapshotIsReusedForNineTicksAndRebuiltOnTheTenth() {
        ExampleHost host = new ExampleHost();
        PlayerCombatAnalyzer analyzer = new PlayerCombatAnalyzer();
        // A snapshot taken after five ticks comes back unchanged for nine more ticks, even after
        // the player picks up a bow. The tenth tick rebuilds it and sees the bow.
        Play.tick(host, 5);
        PlayerCombatSnapshot first = analyzer.analyze(host.player);
        Play.say(host, "hold bow");
        Play.tick(host, 9);
        assertSame(first, analyzer.analyze(host.player));
        Play.tick(host, 1);
        assertTrue(analyzer.analyze(host.player).chargingBow);
    }

    @Test
    void threatAddsEachTermOnceAndStaysWithin0And100() {
        ExampleHost host = new ExampleHost();
        PlayerCombatSnapshot s = new PlayerCombatSnapshot();
        s.armor = 5;
        s.toughness = 1.0D;
        s.healthPercent = 0.5F;
        s.horizontalSpeed = 0.2D;
        s.chargingBow = s.defensiveEnchantments = true;
        // Armor 5, toughness 1, half health, speed 0.2, a charging bow and defensive enchantments
        // sum to 77. Armor 60 pushes the sum past the top, held at 100.
        assertEquals(77.0D, ThreatAssessment.score(host.player, s), 1e-9);
        s.armor = 60;
        assertEquals(100.0D, ThreatAssessment.score(host.player, s));

        s = new PlayerCombatSnapshot();
        s.healthPercent = 0.2F;
        s.usingShield = s.highGround = s.recentlyDamaged = s.lowFood = s.eating = s.surrounded = true;
        host.player.addPotionEffect(new PotionEffect(MobEffects.field_76428_l));
        host.player.addPotionEffect(new PotionEffect(new Potion("poison", true)));
        // Health at 20%, the six flags and the two effects give 27.6; clearing four flags, zero
        // health and a wither effect drive it below zero, held at 0.
        assertEquals(27.6D, ThreatAssessment.score(host.player, s), 1e-6);
        s.usingShield = s.highGround = s.lowFood = s.eating = false;
        s.healthPercent = 0.0F;
        host.player.addPotionEffect(new PotionEffect(new Potion("wither", true)));
        assertEquals(0.0D, ThreatAssessment.score(host.player, s));
    }

    @Test
    void threatForAMobLosesDistanceUpTo25AndGainsHighGround() {
        ExampleHost host = new ExampleHost();
        PlayerCombatSnapshot s = new PlayerCombatSnapshot();
        s.threatScore = 50.0D;
        EntityZombie zombie = new EntityZombie(host.world);
        zombie.setPosition(10.5D, 64.0D, 0.5D);
        // The base of 50 loses 0.45 per block, so 10 blocks give 45.5. At 100 blocks the loss of
        // 45 stops at 25.
        assertEquals(45.5D, ThreatAssessment.scoreForMob(zombie, host.player, s), 1e-9);
        zombie.setPosition(100.5D, 64.0D, 0.5D);
        assertEquals(25.0D, ThreatAssessment.scoreForMob(zombie, host.player, s), 1e-9);
        host.player.setPosition(0.5D, 67.0D, 0.5D);
        zombie.setPosition(0.5D, 64.0D, 0.5D);
        // With the player 3 blocks up, 1.35 is lost and nothing gained. At 4 up, 1.8 is lost and
        // 10 gained, giving 58.2, and from a base of 95 the same sum is held at 100.
        assertEquals(48.65D, ThreatAssessment.scoreForMob(zombie, host.player, s), 1e-9);
        zombie.setPosition(0.5D, 63.0D, 0.5D);
        assertEquals(58.2D, ThreatAssessment.scoreForMob(zombie, host.player, s), 1e-9);
        s.threatScore = 95.0D;
        assertEquals(100.0D, ThreatAssessment.scoreForMob(zombie, host.player, s));
    }

    @Test
    void tunerKeepsDistanceAtLeast2AndSpeedWithin085And175() {
        ExampleHost host = new ExampleHost();
        Play.say(host, "health 10");
        host.player.field_70159_w = 0.2D;
        EntitySpider spider = Play.spawn(host, new EntitySpider(host.world), 5.5D, 0.5D);
        // Health 10 and speed 0.2 hold the spider's preferred distance at the floor of 2.
        assertEquals(2.0D, tuner.preferredDistance(spider, host.player));
        // A third argument of 2.0 is capped at 1.75 and 0.5 is raised to 0.85, while 1.0 comes out
        // at 1.16.
        assertEquals(List.of(1.75D, 0.85D), List.of(tuner.movementSpeed(spider, host.player, 2.0D),
                tuner.movementSpeed(spider, host.player, 0.5D)));
        assertEquals(1.16D, tuner.movementSpeed(spider, host.player, 1.0D), 1e-9);
    }

    private void seen(String lines, double motion, String style, double threat, double preferred) {
        ExampleHost host = setUp(lines, motion);
        EntitySkeleton skeleton = Play.spawn(host, new EntitySkeleton(host.world), 10.5D, 0.5D);
        // The second line of the memory reply starts with the style and the threat at one decimal.
        String line = Play.say(host, "/smartmobs memory").get(1);
        assertTrue(line.startsWith(String.format("style=%s threat=%.1f ", style, threat)), line);
        assertEquals(preferred, tuner.preferredDistance(skeleton, host.player), 1e-9, line);
        // The tuner's threat for the skeleton is the shown threat less 4.5, the 0.45 per block
        // cost of its 10 blocks.
        assertEquals(threat - 4.5D, tuner.threatScore(skeleton, host.player), 1e-5, line);
    }

    private static PlayerCombatStyle style(String lines, double motion) {
        return new PlayerCombatAnalyzer().analyze(setUp(lines, motion).player).style;
    }

    /** A new world whose player takes the example's input lines, then moves at the given speed. */
    private static ExampleHost setUp(String lines, double motion) {
        ExampleHost host = new ExampleHost();
        for (String line : lines.split(";")) {
            Play.say(host, line);
        }
        host.player.field_70159_w = motion;
        return host;
    }
}
