/*
 * Carries a per-target streak and preferred value, loaded from the target's entity data by
 * fromTarget and written back only by save, so changes made in between are lost unless save is
 * called. getAggressionBias turns the streak into a small signed bias.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.MathHelper;

public class CombatStyleMemory {
    private static final String TAG_STREAK = "SmartMobsStreak";
    private static final String TAG_PREFERRED = "SmartMobsPreferred";

    private int streak;
    private int preferred;

    public static CombatStyleMemory fromTarget(EntityLivingBase target) {
        CombatStyleMemory memory = new CombatStyleMemory();
        if (target == null) {
            return memory;
        }
        NBTTagCompound data = target.getEntityData();
        memory.streak = data.func_74762_e(TAG_STREAK);
        memory.preferred = data.func_74762_e(TAG_PREFERRED);
        return memory;
    }

    public void noteSuccess() {
        // The lower bound of 0 means one success wipes out a negative streak: -5 becomes 0, not
        // -4.
        this.streak = MathHelper.func_76125_a(this.streak + 1, 0, 200);
    }

    public void noteFailure() {
        this.streak = MathHelper.func_76125_a(this.streak - 1, -200, 200);
    }

    public void setPreferred(int preferred) {
        this.preferred = MathHelper.func_76125_a(preferred, 0, 10);
    }

    public void save(EntityLivingBase target) {
        if (target == null) {
            return;
        }
        NBTTagCompound data = target.getEntityData();
        data.func_74768_a(TAG_STREAK, this.streak);
        data.func_74768_a(TAG_PREFERRED, this.preferred);
    }

    public int getAggressionBias() {
        // Integer division truncates toward zero: a streak of 7 gives 1, -7 gives -1, and anything
        // from 32 up is capped at 8.
        return MathHelper.func_76125_a(this.streak / 4, -8, 8);
    }
}
