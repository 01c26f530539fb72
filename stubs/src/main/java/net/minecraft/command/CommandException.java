// Stand-in for the host class CommandException (Minecraft 1.12.2): a command's failure, with a readable message.
package net.minecraft.command;

public class CommandException extends Exception {
    public CommandException(String message) {
        super(message);
    }
}
