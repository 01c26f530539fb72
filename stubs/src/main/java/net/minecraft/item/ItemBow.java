// Stand-in for the host class ItemBow (Minecraft 1.12.2).
package net.minecraft.item;

public class ItemBow extends Item {
    public ItemBow(String name) {
        super(name, EnumAction.BOW);
    }
}
