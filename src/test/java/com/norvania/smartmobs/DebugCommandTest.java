/*
 * Drives the /smartmobs debug command through chat in a world where one zombie at x 8.5 targets
 * the player after one tick. It checks the replies of help, memory, squad, mark and clear, and tab
 * completion. It also checks the host's error for numbers out of range or unreadable and the
 * refusal for a non-player sender. Finally, it checks that a mark glows for its seconds counted in
 * the marked mob's own world ticks.
 */
package com.norvania.smartmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.norvania.smartmobs.command.CommandSmartMobsDebug;
import com.norvania.smartmobs.handler.DebugMarkHandler;

import net.minecraft.entity.monster.EntityZombie;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.ExampleHost;

class DebugCommandTest {
    private final ExampleHost host = new ExampleHost();
    private EntityZombie zombie;

    @BeforeEach
    void aZombieTargetsThePlayer() {
        // Clearing marks first means each test starts with none left by another.
        DebugMarkHandler.clear();
        zombie = Play.spawn(host, new EntityZombie(host.world), 8.5D, 0.5D);
        // The tick lets the zombie take the player as its target, which the squad counts below
        // rely on.
        Play.tick(host, 1);
    }

    private String first(String line) {
        // Play.say returns the messages from this one line, so first and last pick from that reply
        // only.
        return Play.say(host, line).get(0);
    }

    private String last(String line) {
        List<String> chat = Play.say(host, line);
        return chat.get(chat.size() - 1);
    }

    @Test
    void helpMemorySquadMarkAndClearAnswerThePlayer() {
        assertEquals(5, Play.say(host, "/smartmobs help").size());
        assertEquals("SmartMobs memoria de Player:", first("/smartmobs memory"));
        Play.spawn(host, new EntityZombie(host.world), -3.5D, 0.5D); // no target before a tick
        // The default radius is 32; with radius 4 the zombie 8 blocks away falls outside.
        assertEquals("SmartMobs squad: 1 mobs targeting you, radius=32", first("/smartmobs squad"));
        assertEquals("SmartMobs squad: 0 mobs targeting you, radius=4", first("/smartmobs squad 4"));
        // A radius of 12 reaches the zombie 8 blocks away, and the mark lasts 5 seconds; the
        // summary is the reply's last line.
        assertEquals("Marcados 1 mobs durante 5s.", last("/smartmobs mark 12 5"));
        assertTrue(zombie.isGlowing());
        assertEquals("SmartMobs debug: limpiados 1 mobs marcados.", first("/smartmobs clear"));
        assertFalse(zombie.isGlowing());
        // The single letter "M" completes to both subcommands starting with m, sorted so the check
        // ignores the returned order.
        assertEquals(List.of("mark", "memory"), new CommandSmartMobsDebug().func_184883_a(ExampleHost.SERVER, host.player,
                new String[]{"M"}, null).stream().sorted().toList());
        // A second argument after squad gets no suggestions.
        assertEquals(List.of(), new CommandSmartMobsDebug().func_184883_a(ExampleHost.SERVER, host.player,
                new String[]{"squad", ""}, null));
    }

    @Test
    void badNumbersAndANonPlayerSenderGetTheHostsError() {
        // Expected limits: squad radius at least 4, mark radius at most 96 and mark seconds at
        // most 120. None of the rejected marks lights the zombie.
        assertEquals("The number 2 is too small; it must be at least 4.", first("/smartmobs squad 2"));
        assertEquals("The number 97 is too big; it must be at most 96.", first("/smartmobs mark 97"));
        assertEquals("The number 121 is too big; it must be at most 120.", first("/smartmobs mark 32 121"));
        assertEquals("'x' is not a valid number.", first("/smartmobs mark 32 x"));
        assertFalse(zombie.isGlowing());
        // Sent by the server itself, the command is refused and the text lands in the server log,
        // not in a player's chat.
        ExampleHost.SERVER.getCommandManager().executeCommand(ExampleHost.SERVER, "/smartmobs squad");
        List<String> log = ExampleHost.SERVER.log;
        assertEquals("This command can only be used by a player.", log.get(log.size() - 1));
    }

    @Test
    void aMarkGlowsForItsSecondsOfTheMobsOwnWorldTicks() {
        // One second is 20 ticks of the zombie's world. The 40 ticks of another host do not count,
        // so the mark lasts through 19 own ticks and ends on the 20th.
        Play.say(host, "/smartmobs mark 32 1");
        Play.tick(new ExampleHost(), 40);
        Play.tick(host, 19);
        assertTrue(zombie.isGlowing());
        Play.tick(host, 1);
        assertFalse(zombie.isGlowing());
    }

    @Test
    void clearUnglowsAndCountsOnlyTheLiveMarkedMobs() {
        // After a tick both zombies target the player, and mark without arguments marks both for
        // 20 seconds.
        EntityZombie dead = Play.spawn(host, new EntityZombie(host.world), -4.5D, 0.5D);
        Play.tick(host, 1);
        assertEquals("Marcados 2 mobs durante 20s.", last("/smartmobs mark"));
        // With field_70128_L set on the second zombie, clear counts and unglows only the first.
        dead.field_70128_L = true;
        assertEquals("SmartMobs debug: limpiados 1 mobs marcados.", first("/smartmobs clear"));
        assertFalse(zombie.isGlowing());
    }
}
