/*
 * Keeps a combat record for the mob's current target and turns the mob's head toward that target
 * every tick. Every tenth tick it records whether the fight is close, ranged or a dodge, adds the
 * style the scanner detects, and saves the record.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;

public class EntityAIDynamicFocusTarget extends EntityAIBase {
    private final EntityLiving mob;
    private final AdaptiveMobProfile profile;
    private final PlayerCombatScanner scanner = new PlayerCombatScanner();
    /**
     * Counts down once per tick. Because it starts at 0, the first tick records right away, and
     * after that a record is made every 10 ticks.
     */
    private int memoryTick;

    public EntityAIDynamicFocusTarget(EntityLiving mob) {
        this.mob = mob;
        this.profile = new AdaptiveMobProfile(mob);
        this.func_75248_a(0);
    }

    public boolean func_75250_a() {
        return this.mob.func_70638_az() != null;
    }

    public boolean func_75253_b() {
        return this.mob.func_70638_az() != null;
    }

    public void func_75246_d() {
        EntityLivingBase target = this.mob.func_70638_az();
        if (target == null) {
            return;
        }

        CombatMemory memory = this.profile.memoryFor(target);
        if (--memoryTick <= 0) {
            memoryTick = 10;
            // World time is a long. Clamping it to Integer.MAX_VALUE before the cast keeps the int
            // from wrapping to a negative value.
            memory.refreshSeen((int)Math.min(Integer.MAX_VALUE, this.mob.field_70170_p.func_82737_E()));
            // 36.0 is 6 squared, so the fight counts as close within 6. Farther away with line of
            // sight it counts as ranged, and without sight it counts as a dodge.
            if (this.mob.func_70068_e(target) <= 36.0D) {
                memory.noteCloseCombat();
            } else if (SmartMobTactics.hasLineOfSight(this.mob, target)) {
                memory.noteRangedCombat();
            } else {
                memory.noteDodge();
            }
            memory.noteStyle(scanner.detect(target));
            memory.save(target);
        }

        this.mob.func_70671_ap().func_75651_a(target, 45.0F, 30.0F);
    }
}
