// Stand-in for the host enum EnumFacing (Minecraft 1.12.2): the face the mod asks about.
package net.minecraft.util;

public enum EnumFacing {
    UP
}
