// Stand-in for the host class MobEffects (Minecraft 1.12.2): the potion the mod looks for.
package net.minecraft.init;

import net.minecraft.potion.Potion;

public final class MobEffects {
    public static final Potion field_76428_l = new Potion("regeneration", false);

    private MobEffects() {
    }
}
