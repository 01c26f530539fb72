// Stand-in for the host class MinecraftServer (Minecraft 1.12.2): the server's command handler; as a sender it keeps what it is told.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.ITextComponent;

public class MinecraftServer implements ICommandSender {
    public final List<String> log = new ArrayList<>();
    private final CommandHandler commandManager = new CommandHandler();

    public MinecraftServer() {
        commandManager.setServer(this);
    }

    public CommandHandler getCommandManager() {
        return commandManager;
    }

    @Override
    public void func_145747_a(ITextComponent message) {
        log.add(message.getText());
    }
}
