// Stand-in for the host interface IClientCommand (Forge 1.12.2): a client command, which may run without its slash.
package net.minecraftforge.client;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;

public interface IClientCommand extends ICommand {
    boolean allowUsageWithoutPrefix(ICommandSender sender, String message);
}
