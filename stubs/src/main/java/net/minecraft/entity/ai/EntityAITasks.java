// Stand-in for the host class EntityAITasks (Minecraft 1.12.2): a prioritised task list run once a tick.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

public class EntityAITasks {
    public final List<EntityAITaskEntry> taskEntries = new ArrayList<>();

    public void func_75776_a(int priority, EntityAIBase task) {
        taskEntries.add(new EntityAITaskEntry(priority, task));
    }

    /**
     * A running task is reset when it may not continue. An idle one starts when it may execute and
     * no running task of the same or higher priority shares a mutex bit; running tasks of lower
     * priority that share one are reset. Then every running task updates.
     */
    public void onUpdateTasks() {
        for (EntityAITaskEntry entry : taskEntries) {
            if (entry.running) {
                if (!entry.action.func_75253_b()) {
                    entry.running = false;
                    entry.action.func_75251_c();
                }
            } else if (canStart(entry) && entry.action.func_75250_a()) {
                for (EntityAITaskEntry other : taskEntries) {
                    if (other.running && other.priority > entry.priority && sharesBits(entry, other)) {
                        other.running = false;
                        other.action.func_75251_c();
                    }
                }
                entry.running = true;
                entry.action.func_75249_e();
            }
        }
        for (EntityAITaskEntry entry : taskEntries) {
            if (entry.running) {
                entry.action.func_75246_d();
            }
        }
    }

    private boolean canStart(EntityAITaskEntry entry) {
        for (EntityAITaskEntry other : taskEntries) {
            if (other != entry && other.running && other.priority <= entry.priority && sharesBits(entry, other)) {
                return false;
            }
        }
        return true;
    }

    private static boolean sharesBits(EntityAITaskEntry a, EntityAITaskEntry b) {
        return (a.action.getMutexBits() & b.action.getMutexBits()) != 0;
    }

    /** A task with its priority and whether it is running. */
    public static class EntityAITaskEntry {
        public final int priority;
        public final EntityAIBase action;
        public boolean running;

        EntityAITaskEntry(int priority, EntityAIBase action) {
            this.priority = priority;
            this.action = action;
        }
    }
}
