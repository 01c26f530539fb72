// Stand-in for the host enum EntityEquipmentSlot (Minecraft 1.12.2): hands, then armour slots.
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
    MAINHAND,
    OFFHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD
}
