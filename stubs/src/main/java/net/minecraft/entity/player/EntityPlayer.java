// Stand-in for the host class EntityPlayer (Minecraft 1.12.2): 20 health, armour from what is worn, 0.6 x 1.8.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    private final FoodStats foodStats = new FoodStats();
    private boolean spectator;

    protected EntityPlayer(World world, String name) {
        super(world, name, 0.6F, 1.8F, 20.0F, 0);
    }

    @Override
    public float func_70047_e() {
        // Fixed here; Minecraft lowers the eyes when the player sneaks, sleeps or glides.
        return 1.62F;
    }

    public FoodStats func_71024_bL() {
        return foodStats;
    }

    public boolean func_175149_v() {
        return spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }
}
