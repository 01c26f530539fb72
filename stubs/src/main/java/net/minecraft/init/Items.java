// Stand-in for the host class Items (Minecraft 1.12.2): the items the mod and the example use.
package net.minecraft.init;

import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemSword;

public final class Items {
    public static final Item field_185159_cQ = new Item("shield", EnumAction.BLOCK);
    public static final Item field_151031_f = new ItemBow("bow");
    public static final Item IRON_SWORD = new ItemSword("iron_sword");
    public static final Item IRON_AXE = new ItemAxe("iron_axe");
    public static final Item BREAD = new Item("bread", EnumAction.EAT);
    public static final Item POTION = new Item("potion", EnumAction.DRINK);

    private Items() {
    }
}
