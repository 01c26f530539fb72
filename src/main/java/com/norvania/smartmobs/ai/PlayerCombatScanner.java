/*
 * Maps an entity to a PlayerCombatStyle: non-players get UNKNOWN, and players get the analyzer's
 * style when it is not UNKNOWN. Otherwise it falls back to equipment checks in order: bow, active
 * shield block, melee weapon (TANK if the off hand holds a shield), off-hand shield, and armor of
 * 16 or more. Last comes CombatMemory's dominant style.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;

public class PlayerCombatScanner {
    /**
     * Each scanner owns an analyzer, but results come from the analyzer's shared static cache.
     */
    private final PlayerCombatAnalyzer analyzer = new PlayerCombatAnalyzer();

    public PlayerCombatStyle detect(EntityLivingBase target) {
        if (!(target instanceof EntityPlayer)) {
            return PlayerCombatStyle.UNKNOWN;
        }

        EntityPlayer player = (EntityPlayer) target;
        PlayerCombatSnapshot snapshot = analyzer.analyze(player);
        // The equipment checks below run only when the analyzer's style is UNKNOWN.
        if (snapshot.style != PlayerCombatStyle.UNKNOWN) {
            return snapshot.style;
        }

        ItemStack main = player.func_184614_ca();
        ItemStack off = player.func_184592_cb();

        // The active stack is checked too, so a bow in use counts even when neither hand slot
        // check matches.
        if (isBow(player.func_184607_cu()) || isBow(main) || isBow(off)) {
            return PlayerCombatStyle.RANGED;
        }

        if (SmartMobTactics.isBlockingWithShield(player)) {
            return PlayerCombatStyle.TANK;
        }

        if (isMelee(main) || isMelee(off)) {
            if (off != null && !off.func_190926_b() && off.func_77973_b() == Items.field_185159_cQ) {
                return PlayerCombatStyle.TANK;
            }
            return PlayerCombatStyle.MELEE;
        }

        if (off != null && !off.func_190926_b() && off.func_77973_b() == Items.field_185159_cQ) {
            return PlayerCombatStyle.TANK;
        }

        if (player.func_70658_aO() >= 16) {
            return PlayerCombatStyle.TANK;
        }

        return CombatMemory.fromTarget(player).getDominantStyle();
    }

    private boolean isBow(ItemStack stack) {
        // Besides any ItemBow, Items.field_151031_f is accepted by identity.
        return stack != null && !stack.func_190926_b() &&
                (stack.func_77973_b() instanceof ItemBow || stack.func_77973_b() == Items.field_151031_f);
    }

    private boolean isMelee(ItemStack stack) {
        return stack != null && !stack.func_190926_b() &&
                (stack.func_77973_b() instanceof ItemSword || stack.func_77973_b() instanceof ItemAxe);
    }
}
