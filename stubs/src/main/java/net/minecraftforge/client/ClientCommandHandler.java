// Stand-in for the host class ClientCommandHandler (Forge 1.12.2): runs client commands before chat reaches the server.
package net.minecraftforge.client;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;

public class ClientCommandHandler extends CommandHandler {
    public static final ClientCommandHandler instance = new ClientCommandHandler();

    /** 1 when a client command took the line, even if it failed; 0 when the line goes on to the server. */
    @Override
    public int executeCommand(ICommandSender sender, String message) {
        boolean slash = message.startsWith("/");
        ICommand command = find(message);
        if (command == null || !slash && !(command instanceof IClientCommand
                && ((IClientCommand) command).allowUsageWithoutPrefix(sender, message))) {
            return 0;
        }
        super.executeCommand(sender, message);
        return 1;
    }
}
