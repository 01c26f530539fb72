// Stand-in for the host class CommandHandler (Minecraft 1.12.2): finds a command by name and runs it.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandHandler {
    private final Map<String, ICommand> commands = new HashMap<>();
    private MinecraftServer server;

    public void setServer(MinecraftServer server) {
        this.server = server;
    }

    public void func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
    }

    /** The command a line names, with or without its slash. */
    protected ICommand find(String line) {
        return commands.get(words(line)[0]);
    }

    private static String[] words(String line) {
        return (line.startsWith("/") ? line.substring(1) : line).trim().split(" +");
    }

    /** Runs the line's command; a CommandException's message goes back to the sender. 1 when it ran. */
    public int executeCommand(ICommandSender sender, String line) {
        String[] words = words(line);
        ICommand command = find(line);
        if (command == null) {
            sender.func_145747_a(new TextComponentString("Unknown command. Try /help for a list of commands"));
            return 0;
        }
        try {
            command.func_184881_a(server, sender, Arrays.copyOfRange(words, 1, words.length));
            return 1;
        } catch (CommandException e) {
            sender.func_145747_a(new TextComponentString(e.getMessage()));
            return 0;
        }
    }
}
