// Stand-in for the host class FontRenderer (Minecraft 1.12.2): keeps the labels drawn instead of drawing them.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    /** Each label drawn, as "text 0xAARRGGBB". */
    public final List<String> drawnLabels = new ArrayList<>();

    /** Six pixels a character. */
    public int func_78256_a(String text) {
        return text.length() * 6;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        drawnLabels.add(text + String.format(" 0x%08X", color));
        return x + func_78256_a(text);
    }
}
