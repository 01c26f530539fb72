/*
 * Holds per-target combat counters kept in the target's entity-data NBT compound under fixed
 * SmartMobs keys. fromTarget builds a new object from those keys, and save writes every field back
 * under the same keys. Changes made by the note methods or refreshSeen therefore live only in this
 * object until save is called on the target. Derived getters turn the counters into an aim bonus,
 * a distance bias and a dominant play style, which the AI classes read on each call.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.MathHelper;

public class CombatMemory {

    /**
     * Each key pairs with one field, and fromTarget and save must use the same key for a field or
     * its value would not carry across.
     */
    private static final String TAG_HITS = "SmartMobsHits";
    private static final String TAG_DODGES = "SmartMobsDodges";
    private static final String TAG_CLOSE = "SmartMobsClose";
    private static final String TAG_RANGE = "SmartMobsRange";
    private static final String TAG_LAST_SEEN = "SmartMobsLastSeen";
    private static final String TAG_MELEE_STYLE = "SmartMobsMeleeStyle";
    private static final String TAG_RANGED_STYLE = "SmartMobsRangedStyle";
    private static final String TAG_TANK_STYLE = "SmartMobsTankStyle";
    private static final String TAG_GLASS_STYLE = "SmartMobsGlassStyle";
    private static final String TAG_RUNNER_STYLE = "SmartMobsRunnerStyle";
    private static final String TAG_HEALER_STYLE = "SmartMobsHealerStyle";
    private static final String TAG_CHAOTIC_STYLE = "SmartMobsChaoticStyle";

    private int hits;
    private int dodges;
    private int closeEncounters;
    private int rangedEncounters;
    /**
     * Holds the world time passed to refreshSeen; this class never advances it itself.
     */
    private int lastSeenTick;
    /**
     * Per-style tallies fed by noteStyle and compared in getDominantStyle.
     */
    private int meleeStyleSamples;
    private int rangedStyleSamples;
    private int tankStyleSamples;
    private int glassStyleSamples;
    private int runnerStyleSamples;
    private int healerStyleSamples;
    private int chaoticStyleSamples;

    public static CombatMemory fromTarget(EntityLivingBase target) {
        CombatMemory memory = new CombatMemory();
        // A null target yields every counter at zero, which getDominantStyle reports as UNKNOWN.
        if (target == null) {
            return memory;
        }

        NBTTagCompound data = target.getEntityData();
        memory.hits = data.func_74762_e(TAG_HITS);
        memory.dodges = data.func_74762_e(TAG_DODGES);
        memory.closeEncounters = data.func_74762_e(TAG_CLOSE);
        memory.rangedEncounters = data.func_74762_e(TAG_RANGE);
        memory.lastSeenTick = data.func_74762_e(TAG_LAST_SEEN);
        memory.meleeStyleSamples = data.func_74762_e(TAG_MELEE_STYLE);
        memory.rangedStyleSamples = data.func_74762_e(TAG_RANGED_STYLE);
        memory.tankStyleSamples = data.func_74762_e(TAG_TANK_STYLE);
        memory.glassStyleSamples = data.func_74762_e(TAG_GLASS_STYLE);
        memory.runnerStyleSamples = data.func_74762_e(TAG_RUNNER_STYLE);
        memory.healerStyleSamples = data.func_74762_e(TAG_HEALER_STYLE);
        memory.chaoticStyleSamples = data.func_74762_e(TAG_CHAOTIC_STYLE);
        return memory;
    }

    /**
     * Writes all twelve fields, unchanged ones included; a null target is ignored.
     */
    public void save(EntityLivingBase target) {
        if (target == null) {
            return;
        }

        NBTTagCompound data = target.getEntityData();
        data.func_74768_a(TAG_HITS, hits);
        data.func_74768_a(TAG_DODGES, dodges);
        data.func_74768_a(TAG_CLOSE, closeEncounters);
        data.func_74768_a(TAG_RANGE, rangedEncounters);
        data.func_74768_a(TAG_LAST_SEEN, lastSeenTick);
        data.func_74768_a(TAG_MELEE_STYLE, meleeStyleSamples);
        data.func_74768_a(TAG_RANGED_STYLE, rangedStyleSamples);
        data.func_74768_a(TAG_TANK_STYLE, tankStyleSamples);
        data.func_74768_a(TAG_GLASS_STYLE, glassStyleSamples);
        data.func_74768_a(TAG_RUNNER_STYLE, runnerStyleSamples);
        data.func_74768_a(TAG_HEALER_STYLE, healerStyleSamples);
        data.func_74768_a(TAG_CHAOTIC_STYLE, chaoticStyleSamples);
    }

    public void noteHit() {
        // Each note method passes the incremented count to func_76125_a with bounds 0 and 200 and
        // stores what it returns.
        hits = MathHelper.func_76125_a(hits + 1, 0, 200);
    }

    public void noteDodge() {
        dodges = MathHelper.func_76125_a(dodges + 1, 0, 200);
    }

    public void noteCloseCombat() {
        closeEncounters = MathHelper.func_76125_a(closeEncounters + 1, 0, 200);
    }

    public void noteRangedCombat() {
        rangedEncounters = MathHelper.func_76125_a(rangedEncounters + 1, 0, 200);
    }

    public void refreshSeen(int worldTime) {
        this.lastSeenTick = worldTime;
    }

    /**
     * UNKNOWN or a null style matches no branch and changes nothing.
     */
    public void noteStyle(PlayerCombatStyle style) {
        if (style == PlayerCombatStyle.MELEE) {
            meleeStyleSamples = MathHelper.func_76125_a(meleeStyleSamples + 1, 0, 200);
        } else if (style == PlayerCombatStyle.RANGED) {
            rangedStyleSamples = MathHelper.func_76125_a(rangedStyleSamples + 1, 0, 200);
        } else if (style == PlayerCombatStyle.TANK) {
            tankStyleSamples = MathHelper.func_76125_a(tankStyleSamples + 1, 0, 200);
        } else if (style == PlayerCombatStyle.GLASS_CANNON) {
            glassStyleSamples = MathHelper.func_76125_a(glassStyleSamples + 1, 0, 200);
        } else if (style == PlayerCombatStyle.RUNNER) {
            runnerStyleSamples = MathHelper.func_76125_a(runnerStyleSamples + 1, 0, 200);
        } else if (style == PlayerCombatStyle.HEALER) {
            healerStyleSamples = MathHelper.func_76125_a(healerStyleSamples + 1, 0, 200);
        } else if (style == PlayerCombatStyle.CHAOTIC) {
            chaoticStyleSamples = MathHelper.func_76125_a(chaoticStyleSamples + 1, 0, 200);
        }
    }

    /**
     * Styles are checked in a fixed priority, so earlier styles win ties. CHAOTIC needs at least 4
     * samples but only has to match runner and ranged, so chaotic 4 with melee 10 still gives
     * CHAOTIC. With chaotic 3, runner 2 and melee 1, chaotic misses its minimum and runner wins
     * because 2 >= 1 and 2 >= 0.
     */
    public PlayerCombatStyle getDominantStyle() {
        if (chaoticStyleSamples >= 4 && chaoticStyleSamples >= runnerStyleSamples && chaoticStyleSamples >= rangedStyleSamples) {
            return PlayerCombatStyle.CHAOTIC;
        }
        if (runnerStyleSamples >= meleeStyleSamples && runnerStyleSamples >= rangedStyleSamples && runnerStyleSamples > 0) {
            return PlayerCombatStyle.RUNNER;
        }
        if (healerStyleSamples >= meleeStyleSamples && healerStyleSamples >= tankStyleSamples && healerStyleSamples > 0) {
            return PlayerCombatStyle.HEALER;
        }
        // Glass cannon is compared only with melee, so glass 1, tank 5 and melee 0 return
        // GLASS_CANNON before ranged or tank are checked.
        if (glassStyleSamples >= meleeStyleSamples && glassStyleSamples > 0) {
            return PlayerCombatStyle.GLASS_CANNON;
        }
        if (rangedStyleSamples >= meleeStyleSamples && rangedStyleSamples >= tankStyleSamples && rangedStyleSamples > 0) {
            return PlayerCombatStyle.RANGED;
        }
        if (tankStyleSamples >= meleeStyleSamples && tankStyleSamples > 0) {
            return PlayerCombatStyle.TANK;
        }
        if (meleeStyleSamples > 0) {
            return PlayerCombatStyle.MELEE;
        }
        return PlayerCombatStyle.UNKNOWN;
    }

    public int getTotalStyleSamples() {
        return meleeStyleSamples + rangedStyleSamples + tankStyleSamples
                + glassStyleSamples + runnerStyleSamples + healerStyleSamples + chaoticStyleSamples;
    }

    public int getEffectiveAimBonus() {
        // Dodges count half with integer division: 10 hits and 5 dodges give 10 - 2 = 8 before the
        // 0 and 18 bounds are applied.
        return MathHelper.func_76125_a(hits - (dodges / 2), 0, 18);
    }

    public int getPreferredDistanceBias() {
        // The bias is positive when ranged encounters outnumber close ones. For example, 6 ranged
        // and 2 close give 4, which the AI classes add to the engage distance.
        return MathHelper.func_76125_a(rangedEncounters - closeEncounters, -8, 8);
    }

    public int getLastSeenTick() {
        return lastSeenTick;
    }

    public int getHits() {
        return hits;
    }

    public int getDodges() {
        return dodges;
    }

    public int getCloseEncounters() {
        return closeEncounters;
    }

    public int getRangedEncounters() {
        return rangedEncounters;
    }

    public int getMeleeStyleSamples() {
        return meleeStyleSamples;
    }

    public int getRangedStyleSamples() {
        return rangedStyleSamples;
    }

    public int getTankStyleSamples() {
        return tankStyleSamples;
    }

    public int getGlassStyleSamples() {
        return glassStyleSamples;
    }

    public int getRunnerStyleSamples() {
        return runnerStyleSamples;
    }

    public int getHealerStyleSamples() {
        return healerStyleSamples;
    }

    public int getChaoticStyleSamples() {
        return chaoticStyleSamples;
    }
}
