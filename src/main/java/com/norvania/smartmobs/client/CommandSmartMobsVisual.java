/*
 * Client-side chat command that edits the shared debug toggles and radius, which the world
 * renderer reads every frame. The first argument picks an action. lines and esp each flip one
 * flag, all and off set both flags, and radius updates the search size. Anything else, including
 * no argument at all, prints the help lines. Tab completion offers the subcommand names only for
 * the first argument.
 */
package com.norvania.smartmobs.client;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.client.IClientCommand;

public class CommandSmartMobsVisual extends CommandBase implements IClientCommand {
    private static final List<String> SUBCOMMANDS = Arrays.asList("help", "lines", "esp", "all", "off", "radius");

    @Override
    public String func_71517_b() {
        return "smartmobsvis";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/smartmobsvis <lines|esp|all|off|radius>";
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public boolean allowUsageWithoutPrefix(ICommandSender sender, String message) {
        // Returning false means the command only runs when typed with its slash prefix.
        return false;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // With no arguments the action falls back to help. The action is lowercased so ESP and esp
        // match, and unknown words also land in the help branch.
        String action = args.length == 0 ? "help" : args[0].toLowerCase();
        if ("lines".equals(action)) {
            ClientDebugState.showLines = !ClientDebugState.showLines;
            message(sender, "SmartMobs lines=" + ClientDebugState.showLines);
        } else if ("esp".equals(action)) {
            ClientDebugState.showEsp = !ClientDebugState.showEsp;
            message(sender, "SmartMobs esp=" + ClientDebugState.showEsp);
        } else if ("all".equals(action)) {
            ClientDebugState.showLines = true;
            ClientDebugState.showEsp = true;
            message(sender, "SmartMobs visual debug ON.");
        } else if ("off".equals(action)) {
            ClientDebugState.showLines = false;
            ClientDebugState.showEsp = false;
            message(sender, "SmartMobs visual debug OFF.");
        } else if ("radius".equals(action)) {
            // Without a second argument the current radius is kept and just echoed back. Otherwise
            // args[1] is passed with bounds 8 and 128, the same range the help text gives.
            ClientDebugState.radius = args.length >= 2 ? func_175764_a(args[1], 8, 128) : ClientDebugState.radius;
            message(sender, "SmartMobs visual radius=" + ClientDebugState.radius);
        } else {
            // Help text is printed as five separate chat messages, one per subcommand.
            message(sender, "/smartmobsvis lines - toggle lineas mob-jugador y mob-boss.");
            message(sender, "/smartmobsvis esp - toggle etiquetas ESP de rol.");
            message(sender, "/smartmobsvis all - activa lineas + ESP.");
            message(sender, "/smartmobsvis off - apaga visual debug.");
            message(sender, "/smartmobsvis radius <8-128> - cambia radio.");
        }
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
        // Completion applies only to the first word, built from SUBCOMMANDS; later positions get
        // an empty list.
        if (args.length == 1) {
            return func_175762_a(args, SUBCOMMANDS);
        }
        return Collections.emptyList();
    }

    private void message(ICommandSender sender, String text) {
        sender.func_145747_a(new TextComponentString(text));
    }
}
