// Stand-in for the host class TextComponentString (Minecraft 1.12.2): a plain-text chat message.
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {
    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
