/*
 * Squad roles; SpawnFormationTactics picks one per mob to set its spawn radius.
 */
package com.norvania.smartmobs.ai;

public enum SquadRole {
    BOSS,
    LEADER,
    ATTACKER,
    FLANKER,
    RANGED,
    PRESSURE,
    SUPPORT
}
