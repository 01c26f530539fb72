/*
 * Serves a debug command that prints, in chat, what the mob AI currently holds about the calling
 * player and about the mobs near them. The first argument picks a report. memory reads the
 * player's CombatMemory and runs a fresh style scan and snapshot analysis. squad refreshes
 * CombatSquadManager, then lists each nearby mob whose func_70638_az() is this player, with its
 * role, distance and squad-line figures. mark does the same and also hands each listed mob to
 * DebugMarkHandler for a timed mark, while clear asks DebugMarkHandler to drop every mark. Any
 * other word, or no argument, prints the help lines.
 */
package com.norvania.smartmobs.command;

import com.norvania.smartmobs.ai.AdaptiveMobProfile;
import com.norvania.smartmobs.ai.CombatBehaviorTuner;
import com.norvania.smartmobs.ai.CombatMemory;
import com.norvania.smartmobs.ai.CombatSquadManager;
import com.norvania.smartmobs.ai.PlayerCombatAnalyzer;
import com.norvania.smartmobs.ai.PlayerCombatScanner;
import com.norvania.smartmobs.ai.PlayerCombatSnapshot;
import com.norvania.smartmobs.ai.PlayerCombatStyle;
import com.norvania.smartmobs.ai.SmartMobTactics;
import com.norvania.smartmobs.ai.SquadRole;
import com.norvania.smartmobs.ai.SquadVirtualLines;
import com.norvania.smartmobs.handler.DebugMarkHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

public class CommandSmartMobsDebug extends CommandBase {
    /**
     * Completion candidates for the first argument. They mirror the branches of func_184881_a,
     * which treats any word outside this list as help.
     */
    private static final List<String> SUBCOMMANDS = Arrays.asList("help", "memory", "squad", "mark", "clear");

    /**
     * The tuner, scanner and analyzer are created once per command instance and reused on every
     * invocation rather than built per call.
     */
    private final CombatBehaviorTuner tuner = new CombatBehaviorTuner();
    private final PlayerCombatScanner scanner = new PlayerCombatScanner();
    private final PlayerCombatAnalyzer analyzer = new PlayerCombatAnalyzer();

    @Override
    public String func_71517_b() {
        return "smartmobs";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/smartmobs <help|memory|squad|mark|clear>";
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Every reply below goes to this player, and the squad reports measure distances and
        // targets against it.
        EntityPlayerMP player = func_71521_c(sender);
        String action = args.length == 0 ? "help" : args[0].toLowerCase();

        if ("memory".equals(action)) {
            showMemory(player);
        } else if ("squad".equals(action)) {
            // The radius comes from args[1] and defaults to 32 when absent. The bounds 4 and 96
            // are applied only when a value is given.
            showSquad(player, parseOptionalInt(args, 1, 32, 4, 96), false, 0);
        } else if ("mark".equals(action)) {
            int radius = parseOptionalInt(args, 1, 32, 4, 96);
            int seconds = parseOptionalInt(args, 2, 20, 1, 120);
            // Seconds become ticks at 20 per second before marking. For example, /smartmobs mark
            // 16 5 scans radius 16 and passes 100 ticks, and showSquad divides by 20 again for its
            // summary line.
            showSquad(player, radius, true, seconds * 20);
        } else if ("clear".equals(action)) {
            // The returned count includes only marked mobs whose field_70128_L flag was false, so
            // dead entries are dropped without being counted.
            int cleared = DebugMarkHandler.clear();
            message(player, "SmartMobs debug: limpiados " + cleared + " mobs marcados.");
        } else {
            showHelp(player);
        }
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
        // Only the first argument is completed; radius and seconds get no suggestions.
        if (args.length == 1) {
            return func_175762_a(args, SUBCOMMANDS);
        }
        return Collections.emptyList();
    }

    private void showHelp(EntityPlayerMP player) {
        message(player, "SmartMobs debug commands:");
        message(player, "/smartmobs memory - muestra memoria/estilo detectado sobre ti.");
        message(player, "/smartmobs squad [radio] - lista mobs que te tienen como target.");
        message(player, "/smartmobs mark [radio] [segundos] - marca con glow el squad.");
        message(player, "/smartmobs clear - quita marcas debug.");
    }

    private void showMemory(EntityPlayerMP player) {
        // Memory, style and snapshot are three separate sources for the same player. The style and
        // the snapshot are computed afresh on each call, while the memory is obtained through
        // CombatMemory.fromTarget.
        CombatMemory memory = CombatMemory.fromTarget(player);
        PlayerCombatStyle style = scanner.detect(player);
        PlayerCombatSnapshot snapshot = analyzer.analyze(player);

        message(player, "SmartMobs memoria de " + player.func_70005_c_() + ":");
        // Health is shown as a percentage by scaling healthPercent by 100; for example, 0.75
        // prints as 75.0%.
        message(player, "style=" + style + " threat=" + round(snapshot.threatScore) + " hp=" + round(snapshot.healthPercent * 100.0) + "% armor=" + snapshot.armor + " type=" + snapshot.armorType);
        message(player, "shield=" + snapshot.usingShield + " bow=" + snapshot.chargingBow + " fleeing=" + snapshot.fleeing + " eating=" + snapshot.eating + " potion=" + snapshot.usingPotion);
        message(player, "air=" + snapshot.airborne + " water=" + snapshot.inWater + " stuck=" + snapshot.lowMobility + " surrounded=" + snapshot.surrounded + " highGround=" + snapshot.highGround);
        message(player, "hits=" + memory.getHits() + " dodges=" + memory.getDodges() + " close=" + memory.getCloseEncounters() + " range=" + memory.getRangedEncounters());
        message(player, "styleMemory melee=" + memory.getMeleeStyleSamples() + " ranged=" + memory.getRangedStyleSamples() + " tank=" + memory.getTankStyleSamples() + " glass=" + memory.getGlassStyleSamples() + " runner=" + memory.getRunnerStyleSamples() + " healer=" + memory.getHealerStyleSamples() + " chaotic=" + memory.getChaoticStyleSamples() + " dominant=" + memory.getDominantStyle());
        message(player, "aimBonus=" + memory.getEffectiveAimBonus() + " distanceBias=" + memory.getPreferredDistanceBias() + " lastSeenTick=" + memory.getLastSeenTick());
    }

    private void showSquad(EntityPlayerMP player, int radius, boolean mark, int markTicks) {
        // Must run before bossFor, squadSize, tacticalStateFor and roleFor below, which all read
        // the manager's state for this player.
        CombatSquadManager.refresh(player);

        // The search box is grown by radius on the two horizontal axes and by radius / 2.0 on the
        // vertical one, so radius 32 gives 32, 16 and 32.
        AxisAlignedBB area = player.func_174813_aQ().func_72314_b(radius, radius / 2.0D, radius);
        // Keeps only mobs whose func_70638_az() is this exact player object, compared by identity,
        // and whose field_70128_L flag is false. Mobs outside the box are left out even if they
        // target the player.
        List<EntityLiving> mobs = player.field_70170_p.func_175647_a(EntityLiving.class, area,
                entity -> entity.func_70638_az() == player && !entity.field_70128_L);

        message(player, "SmartMobs squad: " + mobs.size() + " mobs targeting you, radius=" + radius);

        // With no matching mobs, nothing is marked and the boss and summary lines are skipped,
        // even for mark.
        if (mobs.isEmpty()) {
            message(player, "No hay grupo activo ahora mismo. Spawn mobs o ponte en survival para probar.");
            return;
        }

        // The boss line is printed only when the manager reports a boss; the mob list follows
        // either way.
        EntityLivingBase boss = CombatSquadManager.bossFor(player);
        if (boss != null) {
            message(player, "Boss=#" + boss.func_145782_y() + " " + boss.func_70005_c_() + " squadSize=" + CombatSquadManager.squadSize(player) + " state=" + CombatSquadManager.tacticalStateFor(player));
        }

        int marked = 0;
        for (EntityLiving living : mobs) {
            SquadRole role = CombatSquadManager.roleFor(player, living);
            // A new profile is built per mob on every report, so the aggression value reflects
            // that mob and this player at this moment.
            AdaptiveMobProfile profile = new AdaptiveMobProfile(living);
            // The distance is the square root of func_70068_e and is printed next to the tuner's
            // preferred distance so the two can be compared.
            double distance = Math.sqrt(living.func_70068_e(player));
            double preferred = tuner.preferredDistance(living, player);
            int aggression = profile.aggressionBias(player);
            boolean sees = SmartMobTactics.hasLineOfSight(living, player);
            // The preferred distance just computed feeds the virtual-line calculation. This means
            // tDist, tRatio and the range state are judged against the same value printed as pref.
            SquadVirtualLines lines = SquadVirtualLines.forMob(player, living, preferred);

            // Every listed mob gets the same tick count, and marking a mob that is already marked
            // restarts its countdown.
            if (mark) {
                DebugMarkHandler.mark(living, markTicks);
                marked++;
            }

            message(player,
                    "#" + living.func_145782_y() + " " + living.func_70005_c_()
                            + " role=" + role
                            + " hp=" + round(living.func_110143_aJ()) + "/" + round(living.func_110138_aP())
                            + " dist=" + round(distance)
                            + " pref=" + round(preferred)
                            + " aggro=" + aggression
                            + " los=" + sees
                            + " links=" + lines.nearbyLinks
                            + " tDist=" + round(lines.targetDistance)
                            + " tRatio=" + round(lines.targetDistanceRatio)
                            + " cohesion=" + round(lines.cohesion)
                            + " isolated=" + lines.isolated
                            + " crowded=" + lines.crowded
                            + " range=" + rangeState(lines));
        }

        if (mark) {
            // markTicks / 20 recovers the requested seconds exactly, since markTicks was built as
            // seconds * 20.
            message(player, "Marcados " + marked + " mobs durante " + (markTicks / 20) + "s.");
        }
    }

    /**
     * Returns fallback, without any bounds check, when args has no element at index; otherwise
     * args[index] goes to func_175764_a with min and max. For args {"mark","10"}, index 1 yields
     * 10 and index 2 yields the fallback.
     */
    private int parseOptionalInt(String[] args, int index, int fallback, int min, int max) throws CommandException {
        if (args.length <= index) {
            return fallback;
        }
        return func_175764_a(args[index], min, max);
    }

    private String round(double value) {
        // Formats to one decimal place in the default locale, so 3.14159 becomes 3.1; some locales
        // print a comma instead of a point.
        return String.format("%.1f", value);
    }

    private String rangeState(SquadVirtualLines lines) {
        // tooCloseToTarget is tested first, so CLOSE wins if both flags are set; IDEAL means
        // neither flag is set.
        if (lines.tooCloseToTarget) return "CLOSE";
        if (lines.tooFarFromTarget) return "FAR";
        return "IDEAL";
    }

    private void message(EntityPlayerMP player, String text) {
        player.func_145747_a(new TextComponentString(text));
    }
}
