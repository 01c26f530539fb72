// Stand-in for the host class PotionEffect (Minecraft 1.12.2): an active status effect.
package net.minecraft.potion;

public class PotionEffect {
    private final Potion potion;

    public PotionEffect(Potion potion) {
        this.potion = potion;
    }

    public Potion func_188419_a() {
        return potion;
    }
}
