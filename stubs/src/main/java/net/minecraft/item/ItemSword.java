// Stand-in for the host class ItemSword (Minecraft 1.12.2).
package net.minecraft.item;

public class ItemSword extends Item {
    public ItemSword(String name) {
        super(name, EnumAction.NONE);
    }
}
