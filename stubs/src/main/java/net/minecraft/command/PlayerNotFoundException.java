// Stand-in for the host class PlayerNotFoundException (Minecraft 1.12.2): a command needed a player and had none.
package net.minecraft.command;

public class PlayerNotFoundException extends CommandException {
    public PlayerNotFoundException(String message) {
        super(message);
    }
}
