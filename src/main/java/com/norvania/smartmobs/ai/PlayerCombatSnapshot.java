/*
 * Mutable holder for one player's readings, filled field by field in PlayerCombatAnalyzer.analyze
 * and handed out from its cache, so callers reading a cached instance share the same object.
 */
package com.norvania.smartmobs.ai;

public class PlayerCombatSnapshot {
    public float health;
    public float maxHealth;
    /**
     * health divided by maxHealth, or 0 when maxHealth is zero or less.
     */
    public float healthPercent;
    public boolean regenerating;
    public boolean recentlyDamaged;
    public boolean fleeing;
    public boolean eating;
    public boolean usingShield;
    public boolean chargingBow;
    public boolean usingPotion;
    public boolean airborne;
    public boolean inWater;
    public boolean lowMobility;
    public boolean surrounded;
    public boolean mounted;
    public boolean lowFood;
    public int armor;
    public double toughness;
    public String armorType;
    public boolean hasShield;
    public boolean defensiveEnchantments;
    public boolean highGround;
    public double horizontalSpeed;
    public double threatScore;
    /**
     * Stays UNKNOWN until classify assigns a style.
     */
    public PlayerCombatStyle style = PlayerCombatStyle.UNKNOWN;
}
