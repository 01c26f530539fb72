// Stand-in for the host interface IAttributeInstance (Minecraft 1.12.2): an attribute's value on one entity.
package net.minecraft.entity.ai.attributes;

public interface IAttributeInstance {
    double func_111126_e();
}
