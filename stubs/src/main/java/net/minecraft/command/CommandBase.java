// Stand-in for the host class CommandBase (Minecraft 1.12.2): the command base class and its argument helpers.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public abstract class CommandBase implements ICommand {
    public int func_82362_a() {
        return 4;
    }

    public static EntityPlayerMP func_71521_c(ICommandSender sender) throws PlayerNotFoundException {
        if (sender instanceof EntityPlayerMP) {
            return (EntityPlayerMP) sender;
        }
        throw new PlayerNotFoundException("This command can only be used by a player.");
    }

    /**
     * The messages are built as English text here, where the real class throws with translation
     * keys and format arguments.
     */
    public static int func_175764_a(String text, int min, int max) throws NumberInvalidException {
        int value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new NumberInvalidException("'" + text + "' is not a valid number.");
        }
        if (value < min) {
            throw new NumberInvalidException("The number " + value + " is too small; it must be at least " + min + ".");
        }
        if (value > max) {
            throw new NumberInvalidException("The number " + value + " is too big; it must be at most " + max + ".");
        }
        return value;
    }

    /** The options that begin with the last argument, ignoring case. */
    public static List<String> func_175762_a(String[] args, Collection<?> options) {
        String last = args[args.length - 1];
        List<String> matches = new ArrayList<>();
        for (Object option : options) {
            String text = String.valueOf(option);
            if (text.regionMatches(true, 0, last, 0, last.length())) {
                matches.add(text);
            }
        }
        return matches;
    }
}
