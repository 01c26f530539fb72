// Stand-in for the host class ItemStack (Minecraft 1.12.2): one item, or the empty stack.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    /** Enchantment names and levels. */
    public final Map<String, Integer> enchantments = new HashMap<>();

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean func_190926_b() {
        return item == null;
    }

    public Item func_77973_b() {
        return item;
    }

    public EnumAction func_77975_n() {
        return item == null ? EnumAction.NONE : item.getItemUseAction();
    }

    @Override
    public String toString() {
        return item == null ? "empty" : item.toString();
    }
}
