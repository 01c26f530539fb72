// Stand-in for the host class EnchantmentHelper (Minecraft 1.12.2): reads a stack's enchantments.
package net.minecraft.enchantment;

import java.util.Map;

import net.minecraft.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static Map<String, Integer> func_82781_a(ItemStack stack) {
        return stack.enchantments;
    }
}
