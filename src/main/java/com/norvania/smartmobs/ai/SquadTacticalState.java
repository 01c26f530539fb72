/*
 * Named tactical states for a squad; no behaviour is attached here.
 */
package com.norvania.smartmobs.ai;

public enum SquadTacticalState {
    HUNTING,
    ENGAGING,
    PRESSURING,
    DEFENSIVE,
    RETREATING,
    SURROUNDING,
    FINISHING,
    REGROUPING,
    PANIC
}
