/*
 * Static helpers that inspect a living entity's held items and health and move a mob relative to a
 * target. Only players count as armed, blocking or armored. aggressionMultiplier combines these
 * checks into a bounded factor. moveAwayFrom and strafeAround build a destination from the
 * horizontal offset between mob and target and pass it, with the mob's own height and the given
 * speed, to func_75492_a on func_70661_as.
 */
package com.norvania.smartmobs.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.util.math.MathHelper;

public final class SmartMobTactics {
    private SmartMobTactics() {
    }

    public static boolean isBlockingWithShield(EntityLivingBase target) {
        // A player holding Items.field_185159_cQ while func_184587_cr is false counts as not
        // blocking.
        if (target instanceof EntityPlayer && target.func_184587_cr()) {
            ItemStack active = target.func_184607_cu();
            return !active.func_190926_b() && active.func_77973_b() == Items.field_185159_cQ;
        }
        return false;
    }

    public static boolean isHoldingRangedWeapon(EntityLivingBase target) {
        if (!(target instanceof EntityPlayer)) {
            return false;
        }
        EntityPlayer player = (EntityPlayer) target;
        // Also checks the active stack, so a bow in use counts even outside the hand slots.
        return isBow(player.func_184614_ca()) || isBow(player.func_184592_cb()) || isBow(player.func_184607_cu());
    }

    public static boolean isHoldingMeleeWeapon(EntityLivingBase target) {
        if (!(target instanceof EntityPlayer)) {
            return false;
        }
        EntityPlayer player = (EntityPlayer) target;
        return isMelee(player.func_184614_ca()) || isMelee(player.func_184592_cb());
    }

    public static boolean isArmored(EntityLivingBase target) {
        // Armor of 12 or more counts here, lower than the 16 used for TANK.
        return target instanceof EntityPlayer && target.func_70658_aO() >= 12;
    }

    /**
     * Starts at 1.0, adds 0.25 for a bow, subtracts 0.15 for blocking and 0.1 for being armored,
     * and adds 0.2 at or below 35% health, then clamps to the range 0.75 to 1.45. A bow holder at
     * 5 of 20 health gives 1.45; a blocking, armored player at full health gives 0.75. Non-players
     * can only get the low-health bonus, and target must be non-null.
     */
    public static double aggressionMultiplier(EntityLivingBase target) {
        double multiplier = 1.0;
        if (isHoldingRangedWeapon(target)) {
            multiplier += 0.25;
        }
        if (isBlockingWithShield(target)) {
            multiplier -= 0.15;
        }
        if (isArmored(target)) {
            multiplier -= 0.1;
        }
        if (target.func_110143_aJ() <= target.func_110138_aP() * 0.35F) {
            multiplier += 0.2;
        }
        return MathHelper.func_151237_a(multiplier, 0.75, 1.45);
    }

    public static void moveAwayFrom(EntityLiving mob, EntityLivingBase target, double distance, double speed) {
        double dx = mob.field_70165_t - target.field_70165_t;
        double dz = mob.field_70161_v - target.field_70161_v;
        // The 0.001 floor avoids division by zero; when mob and target share x and z the direction
        // is zero, so the destination is the mob's own position.
        double length = Math.max(0.001, MathHelper.func_76133_a(dx * dx + dz * dz));
        mob.func_70661_as().func_75492_a(
                mob.field_70165_t + dx / length * distance,
                mob.field_70163_u,
                mob.field_70161_v + dz / length * distance,
                speed
        );
    }

    /**
     * (sx, sz) is the normalized offset turned 90 degrees, plus an outward push of a quarter of
     * distance. For a mob 1 block east of the target (dx 1, dz 0) with distance 4 and clockwise
     * true, the destination is x + 1 and z - 4.
     */
    public static void strafeAround(EntityLiving mob, EntityLivingBase target, double distance, double speed, boolean clockwise) {
        double dx = mob.field_70165_t - target.field_70165_t;
        double dz = mob.field_70161_v - target.field_70161_v;
        double length = Math.max(0.001, MathHelper.func_76133_a(dx * dx + dz * dz));
        double sx = clockwise ? dz / length : -dz / length;
        double sz = clockwise ? -dx / length : dx / length;
        double outward = 0.25;
        mob.func_70661_as().func_75492_a(
                mob.field_70165_t + sx * distance + dx / length * distance * outward,
                mob.field_70163_u,
                mob.field_70161_v + sz * distance + dz / length * distance * outward,
                speed
        );
    }

    public static boolean hasLineOfSight(EntityLiving mob, EntityLivingBase target) {
        return mob.func_70685_l(target);
    }

    private static boolean isBow(ItemStack stack) {
        return stack != null && !stack.func_190926_b() && stack.func_77973_b() instanceof ItemBow;
    }

    private static boolean isMelee(ItemStack stack) {
        return stack != null && !stack.func_190926_b() &&
                (stack.func_77973_b() instanceof ItemSword || stack.func_77973_b() instanceof ItemAxe);
    }
}
