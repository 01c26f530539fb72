/*
 * Checks that the mod, loaded as the host loads it, works from end to end. A joining zombie gets
 * four tasks with the dynamic focus task first. After one tick it targets the player, and both
 * /smartmobs and /smartmobsvis answer in chat.
 */
package com.norvania.smartmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.norvania.smartmobs.ai.EntityAIDynamicFocusTarget;

import net.minecraft.entity.monster.EntityZombie;
import org.junit.jupiter.api.Test;
import standin.ExampleHost;

class LoadingTest {
    @Test
    void loadedModInjectsJoiningMobsAndAnswersBothCommands() {
        ExampleHost host = new ExampleHost();
        EntityZombie zombie = Play.spawn(host, new EntityZombie(host.world), 5.5D, 0.5D);

        assertEquals(4, zombie.field_70714_bg.taskEntries.size());
        assertEquals(EntityAIDynamicFocusTarget.class, zombie.field_70714_bg.taskEntries.get(0).action.getClass());
        Play.tick(host, 1);
        // Identity, not equality: the target must be the host's own player object.
        assertSame(host.player, zombie.func_70638_az());
        assertEquals("SmartMobs debug commands:", Play.say(host, "/smartmobs").get(0));
        assertEquals("SmartMobs visual debug OFF.", Play.say(host, "/smartmobsvis off").get(0));
    }
}
