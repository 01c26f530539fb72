// Stand-in for the host class ItemAxe (Minecraft 1.12.2).
package net.minecraft.item;

public class ItemAxe extends Item {
    public ItemAxe(String name) {
        super(name, EnumAction.NONE);
    }
}
