/*
 * Keeps a static weak map from marked mobs to their remaining ticks, shared by mark, clear and the
 * world tick. mark turns func_184195_f on and stores the count, while clear turns it off for every
 * live entry and empties the map. onWorldTick counts each entry down once per end phase of the
 * mob's own world, turning it off and removing it at zero or once the mob's field_70128_L flag is
 * set.
 */
package com.norvania.smartmobs.handler;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.EntityLiving;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class DebugMarkHandler {
    /**
     * Weak keys let an entry vanish once nothing else references the mob, without needing a call
     * to clear.
     */
    private static final WeakHashMap<EntityLiving, Integer> MARKED_MOBS = new WeakHashMap<>();

    public static void mark(EntityLiving living, int ticks) {
        if (living == null || living.field_70170_p == null || living.field_70170_p.field_72995_K) {
            return;
        }

        living.func_184195_f(true);
        // Marking an already marked mob overwrites its count, which restarts the countdown.
        MARKED_MOBS.put(living, ticks);
    }

    public static int clear() {
        int cleared = 0;
        for (EntityLiving living : MARKED_MOBS.keySet()) {
            if (living != null && !living.field_70128_L) {
                living.func_184195_f(false);
                cleared++;
            }
        }
        MARKED_MOBS.clear();
        return cleared;
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.world.field_72995_K || MARKED_MOBS.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<EntityLiving, Integer>> iterator = MARKED_MOBS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<EntityLiving, Integer> entry = iterator.next();
            EntityLiving living = entry.getKey();
            int ticksLeft = entry.getValue() - 1;

            // Each marked mob is counted down only by the tick of its own world
            if (living != null && !living.field_70128_L && living.field_70170_p != event.world) {
                continue;
            }

            // The entry goes on the n-th tick of its world: a stored 3 becomes 2, then 1, then 0,
            // which removes it, and a stored 0 or 1 is removed on the first tick.
            if (living == null || living.field_70128_L || ticksLeft <= 0) {
                if (living != null && !living.field_70128_L) {
                    living.func_184195_f(false);
                }
                iterator.remove();
                continue;
            }

            entry.setValue(ticksLeft);
        }
    }
}
