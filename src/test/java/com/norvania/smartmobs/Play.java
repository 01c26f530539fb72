package com.norvania.smartmobs;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import standin.ExampleHost;

/**
 * Test helper: plays the example host's world, where the mod is loaded as the game loads it, so
 * spawns reach the join handler, ticks run the injected tasks and chat lines reach the commands.
 */
public final class Play {
    private static final PrintStream NOWHERE = new PrintStream(OutputStream.nullOutputStream());

    private Play() {
    }

    /** Spawns the entity standing on the ground (y 64) through the world's spawnEntity. */
    public static <T extends Entity> T spawn(ExampleHost host, T entity, double x, double z) {
        entity.setPosition(x, 64.0D, z);
        host.world.func_72838_d(entity);
        return entity;
    }

    public static void tick(ExampleHost host, int ticks) {
        for (int i = 0; i < ticks; i++) {
            host.world.tick();
        }
    }

    /** The messages the player gets back for a line typed in chat (or any example input line). */
    public static List<String> say(ExampleHost host, String line) {
        host.handle(line, NOWHERE);
        return new ArrayList<>(host.player.chat);
    }
}
