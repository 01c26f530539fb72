/*
 * Styles assigned to players; UNKNOWN is the default and triggers fallback checks.
 */
package com.norvania.smartmobs.ai;

public enum PlayerCombatStyle {
    RANGED,
    MELEE,
    TANK,
    GLASS_CANNON,
    RUNNER,
    BUILDER,
    HEALER,
    CHAOTIC,
    UNKNOWN
}
