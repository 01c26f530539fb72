// Stand-in for the host interface ITextComponent (Minecraft 1.12.2): a chat message.
package net.minecraft.util.text;

public interface ITextComponent {
    String getText();
}
