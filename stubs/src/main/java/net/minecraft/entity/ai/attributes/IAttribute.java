// Stand-in for the host interface IAttribute (Minecraft 1.12.2): names an entity attribute.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
}
