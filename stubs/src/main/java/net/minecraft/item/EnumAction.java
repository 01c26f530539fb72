// Stand-in for the host enum EnumAction (Minecraft 1.12.2): what using an item does.
package net.minecraft.item;

public enum EnumAction {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW
}
