// Stand-in for the host class Potion (Minecraft 1.12.2): a status effect kind, good or bad.
package net.minecraft.potion;

public class Potion {
    private final String name;
    private final boolean badEffect;

    public Potion(String name, boolean badEffect) {
        this.name = name;
        this.badEffect = badEffect;
    }

    public boolean func_76398_f() {
        return badEffect;
    }

    @Override
    public String toString() {
        return name;
    }
}
