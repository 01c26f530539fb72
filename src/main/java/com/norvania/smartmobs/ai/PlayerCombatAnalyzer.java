/*
 * Builds a PlayerCombatSnapshot of a player's health, actions, gear, movement and surroundings,
 * then classifies a PlayerCombatStyle and asks ThreatAssessment for a threat score. Results live
 * in a static WeakHashMap keyed by player that every analyzer instance shares, and they are reused
 * while fewer than 10 units of func_82737_E have passed. The previous cached snapshot feeds two
 * decisions: regeneration is inferred when health rose since then, and a style change against it
 * may become CHAOTIC. The style is set before threatScore, so ThreatAssessment.score sees the
 * final style.
 */
package com.norvania.smartmobs.ai;

import java.util.List;
import java.util.WeakHashMap;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;

public class PlayerCombatAnalyzer {
    /**
     * Static, so the analyzers held by EntityAIForcePlayerTarget and PlayerCombatScanner read and
     * write the same entries; weak keys let players that are no longer referenced elsewhere drop
     * out.
     */
    private static final WeakHashMap<EntityPlayer, Cache> CACHE = new WeakHashMap<>();

    public PlayerCombatSnapshot analyze(EntityPlayer player) {
        Cache cached = CACHE.get(player);
        // The long is cast to int. A snapshot stored at 100 is returned through 109 and rebuilt at
        // 110; a negative difference also counts as fresh.
        int now = (int) player.field_70170_p.func_82737_E();
        if (cached != null && now - cached.tick < 10) {
            return cached.snapshot;
        }

        PlayerCombatSnapshot snapshot = new PlayerCombatSnapshot();
        snapshot.health = player.func_110143_aJ();
        snapshot.maxHealth = player.func_110138_aP();
        // A maxHealth of zero or less yields 0 instead of dividing.
        snapshot.healthPercent = snapshot.maxHealth <= 0 ? 0.0F : snapshot.health / snapshot.maxHealth;
        snapshot.recentlyDamaged = player.field_70737_aN > 0;
        // With no cache entry, only the effect check can set this; with one, any health gain over
        // the older snapshot counts.
        snapshot.regenerating = player.func_70644_a(MobEffects.field_76428_l) ||
                (cached != null && snapshot.health > cached.snapshot.health);
        snapshot.eating = isUsingAction(player, EnumAction.EAT);
        snapshot.usingPotion = isUsingAction(player, EnumAction.DRINK);
        snapshot.usingShield = SmartMobTactics.isBlockingWithShield(player);
        // Merely holding a bow in either hand sets this, which blocks fleeing and sends the player
        // toward RANGED in classify.
        snapshot.chargingBow = isUsingAction(player, EnumAction.BOW) || isBow(player.func_184614_ca()) || isBow(player.func_184592_cb());
        snapshot.airborne = !player.field_70122_E;
        snapshot.inWater = player.func_70090_H();
        snapshot.mounted = player.func_184218_aH();
        snapshot.lowFood = player.func_71024_bL().func_75116_a() <= 6;
        snapshot.armor = player.func_70658_aO();
        snapshot.toughness = player.func_110148_a(SharedMonsterAttributes.field_189429_h).func_111126_e();
        snapshot.armorType = armorType(player);
        snapshot.hasShield = hasShield(player);
        snapshot.defensiveEnchantments = hasDefensiveEnchantments(player);
        snapshot.horizontalSpeed = MathHelper.func_76133_a(player.field_70159_w * player.field_70159_w + player.field_70179_y * player.field_70179_y);
        // Needs at least three attackers from nearbyAttackers; lowMobility also requires
        // horizontal speed below 0.035.
        snapshot.surrounded = nearbyAttackers(player) >= 3;
        snapshot.lowMobility = snapshot.horizontalSpeed < 0.035 && snapshot.surrounded;
        // Speed 0.2 at 10 of 20 health (0.5) with no bow or shield gives true; the same player at
        // 14 of 20 (0.7) gives false.
        snapshot.fleeing = snapshot.horizontalSpeed > 0.16 && snapshot.healthPercent < 0.65F && !snapshot.chargingBow && !snapshot.usingShield;
        snapshot.highGround = hasHighGround(player);
        // classify reads fleeing, eating, armor and other fields set above, so it must stay after
        // them and before the threat score.
        snapshot.style = classify(player, snapshot, cached);
        snapshot.threatScore = ThreatAssessment.score(player, snapshot);
        CACHE.put(player, new Cache(now, snapshot));
        return snapshot;
    }

    /**
     * Branches run in priority order, so a fleeing player is RUNNER even while eating, and a
     * shield user is TANK before RANGED. Any toughness above zero alone gives TANK. weapon covers
     * any non-empty main-hand item that is neither melee, bow nor Items.field_185159_cQ. When no
     * branch matches, CombatMemory's dominant style is used.
     */
    private PlayerCombatStyle classify(EntityPlayer player, PlayerCombatSnapshot snapshot, Cache previous) {
        boolean melee = isMelee(player.func_184614_ca()) || isMelee(player.func_184592_cb());
        boolean weapon = !player.func_184614_ca().func_190926_b() && !melee && !snapshot.chargingBow
                && player.func_184614_ca().func_77973_b() != Items.field_185159_cQ;
        PlayerCombatStyle style;

        if (snapshot.fleeing) {
            style = PlayerCombatStyle.RUNNER;
        } else if (snapshot.eating || snapshot.usingPotion || snapshot.regenerating) {
            style = PlayerCombatStyle.HEALER;
        } else if (snapshot.usingShield || snapshot.armor >= 16 || snapshot.toughness > 0.0) {
            style = PlayerCombatStyle.TANK;
        } else if (snapshot.chargingBow) {
            style = PlayerCombatStyle.RANGED;
        } else if ((melee || weapon) && snapshot.armor <= 6 && snapshot.healthPercent > 0.55F) {
            style = PlayerCombatStyle.GLASS_CANNON;
        } else if (melee) {
            style = PlayerCombatStyle.MELEE;
        } else {
            CombatMemory memory = CombatMemory.fromTarget(player);
            style = memory.getDominantStyle();
        }

        // A change between two known styles becomes CHAOTIC only when memory holds at least 8
        // style samples and its dominant style differs from the new one. For example, previous
        // MELEE, new RANGED, and dominant MELEE over 10 samples gives CHAOTIC.
        if (previous != null && previous.snapshot.style != PlayerCombatStyle.UNKNOWN
                && previous.snapshot.style != style && style != PlayerCombatStyle.UNKNOWN) {
            CombatMemory memory = CombatMemory.fromTarget(player);
            if (memory.getTotalStyleSamples() >= 8 && memory.getDominantStyle() != style) {
                return PlayerCombatStyle.CHAOTIC;
            }
        }

        return style;
    }

    private int nearbyAttackers(EntityPlayer player) {
        AxisAlignedBB box = player.func_174813_aQ().func_72314_b(4.0, 2.0, 4.0);
        // Counts any EntityLiving, not only monsters, in the box grown by 4, 2 and 4 whose
        // func_70638_az is this player and whose field_70128_L is false.
        List<EntityLiving> entities = player.field_70170_p.func_175647_a(EntityLiving.class, box, entity -> entity.func_70638_az() == player && !entity.field_70128_L);
        return entities.size();
    }

    /**
     * True when any EntityMob with field_70128_L false, within 10 horizontally and 6 vertically,
     * has a field_70163_u more than 3 below the player's. A player at 70 and a mob at 66 qualify;
     * a mob at 67 does not.
     */
    private boolean hasHighGround(EntityPlayer player) {
        AxisAlignedBB area = player.func_174813_aQ().func_72314_b(10.0, 6.0, 10.0);
        List<EntityMob> mobs = player.field_70170_p.func_175647_a(EntityMob.class, area, entity -> !entity.field_70128_L);
        for (EntityMob mob : mobs) {
            if (player.field_70163_u - mob.field_70163_u > 3.0) {
                return true;
            }
        }
        return false;
    }

    /**
     * All three must hold: func_184587_cr is true, the active stack is non-empty, and its action
     * equals the one requested.
     */
    private boolean isUsingAction(EntityPlayer player, EnumAction action) {
        return player.func_184587_cr() && !player.func_184607_cu().func_190926_b()
                && player.func_184607_cu().func_77975_n() == action;
    }

    private boolean hasShield(EntityPlayer player) {
        return itemIs(player.func_184614_ca(), Items.field_185159_cQ) || itemIs(player.func_184592_cb(), Items.field_185159_cQ);
    }

    /**
     * Any enchantment at all on any of the four armour slots counts, whatever it does.
     */
    private boolean hasDefensiveEnchantments(EntityPlayer player) {
        EntityEquipmentSlot[] slots = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};
        for (EntityEquipmentSlot slot : slots) {
            ItemStack stack = player.func_184582_a(slot);
            if (!stack.func_190926_b() && EnchantmentHelper.func_82781_a(stack).size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each occupied armour slot is counted by material-name substring; non-ItemArmor items and
     * unmatched names count as modded. The result is the first class present in the fixed order
     * diamond, iron, chain, gold, leather, modded, so a chain boot with a gold helmet gives chain.
     * Four empty slots give none.
     */
    private String armorType(EntityPlayer player) {
        int diamond = 0;
        int iron = 0;
        int gold = 0;
        int chain = 0;
        int leather = 0;
        int modded = 0;
        EntityEquipmentSlot[] slots = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};
        for (EntityEquipmentSlot slot : slots) {
            ItemStack stack = player.func_184582_a(slot);
            if (stack.func_190926_b()) {
                continue;
            }
            if (!(stack.func_77973_b() instanceof ItemArmor)) {
                modded++;
            } else {
                // The name is lowercased so matching ignores case; a name containing several
                // keywords counts only under the first one tested.
                String material = ((ItemArmor) stack.func_77973_b()).func_82812_d().func_179242_c().toLowerCase();
                if (material.contains("diamond")) diamond++;
                else if (material.contains("iron")) iron++;
                else if (material.contains("gold")) gold++;
                else if (material.contains("chain")) chain++;
                else if (material.contains("leather")) leather++;
                else modded++;
            }
        }
        if (diamond > 0) return "diamond";
        if (iron > 0) return "iron";
        if (chain > 0) return "chain";
        if (gold > 0) return "gold";
        if (leather > 0) return "leather";
        if (modded > 0) return "modded";
        return "none";
    }

    private boolean itemIs(ItemStack stack, Item item) {
        return stack != null && !stack.func_190926_b() && stack.func_77973_b() == item;
    }

    private boolean isBow(ItemStack stack) {
        return stack != null && !stack.func_190926_b() && stack.func_77973_b() instanceof ItemBow;
    }

    private boolean isMelee(ItemStack stack) {
        return stack != null && !stack.func_190926_b() &&
                (stack.func_77973_b() instanceof ItemSword || stack.func_77973_b() instanceof ItemAxe);
    }

    /**
     * Pairs a snapshot with the func_82737_E value, as an int, at which it was built.
     */
    private static final class Cache {
        private final int tick;
        private final PlayerCombatSnapshot snapshot;

        private Cache(int tick, PlayerCombatSnapshot snapshot) {
            this.tick = tick;
            this.snapshot = snapshot;
        }
    }
}
