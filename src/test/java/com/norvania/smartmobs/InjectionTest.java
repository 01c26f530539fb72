/*
 * Checks which AI tasks each mob family gets on joining a server world. Every id is summoned
 * through the summon input line, and both task lists are printed as priority and short class name.
 * Every summoned mob gets the focus and squad tasks and a forced player target. Families differ at
 * priorities 2 and 3, and three ids lack the extra targeting task. Children and mobs in a client
 * world get no tasks, and a child is not moved by the formation.
 */
package com.norvania.smartmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;
import standin.ExampleHost;

class InjectionTest {
    /** Each layout after "0 FocusTarget, 1 SquadTactics", then the mob ids that get it. */
    private static final String[][] LAYOUTS = {
        {"2 ArrowShot", "skeleton stray wither_skeleton"},
        {"2 CreeperCharge", "creeper"},
        {"2 WitchCast", "witch"},
        {"2 SpiderPounce", "spider cave_spider"},
        {"2 ShieldBreaker, 3 ZombieRush", "zombie husk zombie_villager zombie_pigman vindication_illager"},
        {"2 EndermanSkirmish, 3 ShieldBreaker", "enderman"},
        {"2 GhastBombard, 3 ShieldBreaker", "ghast"},
        {"2 ShieldBreaker", "blaze guardian elder_guardian evocation_illager vex slime magma_cube silverfish shulker"}};
    /**
     * These ids are expected without the priority 2 Targeting entry in the second list.
     */
    private static final List<String> NOT_CREATURES = List.of("ghast", "slime", "magma_cube");

    /** Both task lists as "priority Name, ..." with the EntityAI(Dynamic) prefix dropped. */
    static String tasks(EntityLiving mob) {
        // The list holding FocusTarget prints before the bar, and the one holding
        // ForcePlayerTarget prints after it.
        return names(mob.field_70714_bg) + " | " + names(mob.field_70715_bh);
    }

    private static String names(EntityAITasks tasks) {
        // replaceFirst drops a leading EntityAI or EntityAIDynamic, so EntityAIDynamicFocusTarget
        // prints as FocusTarget.
        return tasks.taskEntries.stream().map(e -> e.priority + " "
                + e.action.getClass().getSimpleName().replaceFirst("EntityAI(Dynamic)?", "")).collect(Collectors.joining(", "));
    }

    @Test
    void everyFamilyJoiningGetsItsTasksAndCreaturesBothTargetings() {
        ExampleHost host = new ExampleHost();
        int x = 0;
        for (String[] layout : LAYOUTS) {
            for (String id : layout[1].split(" ")) {
                // x grows by 50 before each summon, so no mob joins within reach of another and
                // the first lands at 50.
                Play.say(host, "summon " + id + " " + (x += 50) + " 64 0.5");
                // The summoned mob is the last entity loaded.
                EntityLiving mob = (EntityLiving) host.world.loadedEntities.get(host.world.loadedEntities.size() - 1);
                // The id is the failure message, naming the mob whose tasks differ.
                assertEquals("0 FocusTarget, 1 SquadTactics, " + layout[0] + " | 0 ForcePlayerTarget"
                        + (NOT_CREATURES.contains(id) ? "" : ", 2 Targeting"), tasks(mob), id);
            }
        }
    }

    @Test
    void childrenAndClientWorldsGetNothing() {
        ExampleHost host = new ExampleHost();
        // The two zombies make the child a third neighbour that the formation would move if the
        // child were handled.
        Play.spawn(host, new EntityZombie(host.world), 5.5D, 3.5D);
        Play.spawn(host, new EntityZombie(host.world), 5.5D, -2.5D);
        EntityZombie child = new EntityZombie(host.world);
        child.setChild(true);
        Play.spawn(host, child, 5.5D, 0.5D);
        // new World(64, true) builds the client world this test refers to; its zombie is added
        // directly.
        World client = new World(64, true);
        EntityZombie remote = new EntityZombie(client);
        client.func_72838_d(remote);

        assertEquals(" | ", tasks(child));
        assertEquals(" | ", tasks(remote));
        assertEquals(5.5D, child.field_70165_t, "a child skips the formation too");
    }
}
