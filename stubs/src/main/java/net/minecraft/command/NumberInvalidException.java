// Stand-in for the host class NumberInvalidException (Minecraft 1.12.2): a command argument that is no fitting number.
package net.minecraft.command;

public class NumberInvalidException extends CommandException {
    public NumberInvalidException(String message) {
        super(message);
    }
}
