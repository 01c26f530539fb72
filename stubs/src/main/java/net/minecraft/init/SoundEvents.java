// Stand-in for the host class SoundEvents (Minecraft 1.12.2): the sound the mod plays.
package net.minecraft.init;

import net.minecraft.util.SoundEvent;

public final class SoundEvents {
    public static final SoundEvent field_187866_fi = new SoundEvent("entity.skeleton.shoot");

    private SoundEvents() {
    }
}
