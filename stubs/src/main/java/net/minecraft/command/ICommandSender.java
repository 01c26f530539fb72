// Stand-in for the host interface ICommandSender (Minecraft 1.12.2): whoever runs a command and gets its answers.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSender {
    void func_145747_a(ITextComponent message);
}
