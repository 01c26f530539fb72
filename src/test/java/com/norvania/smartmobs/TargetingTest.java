/*
 * Checks how a zombie chooses among players for its func_70638_az target. A farther player holding
 * an item in the main hand can win over a nearer one. Dead, spectating and distant players are
 * passed over, and a mob set as the target beforehand is dropped.
 */
package com.norvania.smartmobs;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.ExampleHost;

class TargetingTest {
    @Test
    void aMobTakesTheMostThreateningPlayerRatherThanTheNearest() {
        ExampleHost host = new ExampleHost();
        EntityPlayerMP archer = Play.spawn(host, new EntityPlayerMP(host.world, "Other"), 25.5D, 0.5D);
        archer.setItemStackToSlot(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151031_f));
        EntityZombie zombie = Play.spawn(host, new EntityZombie(host.world), 5.5D, 0.5D);

        Play.tick(host, 1);
        // The archer is 20 blocks from the zombie and the host player is 5, so nearness alone
        // would not pick the archer.
        assertSame(archer, zombie.func_70638_az());
    }

    @Test
    void deadSpectatingAndFarPlayersAreSkippedAndAMobTargetIsDropped() {
        ExampleHost host = new ExampleHost();
        host.player.field_70128_L = true;
        EntityPlayerMP other = Play.spawn(host, new EntityPlayerMP(host.world, "Other"), 70.5D, 0.5D);
        EntityZombie zombie = Play.spawn(host, new EntityZombie(host.world), 5.5D, 0.5D);
        zombie.func_70624_b(new EntitySkeleton(host.world));

        Play.tick(host, 1);
        assertNull(zombie.func_70638_az(), "dead player, other 65 away, skeleton dropped");
        // At x 70.5 the other player was 65 blocks from the zombie; at 30.5 it is 25 blocks away,
        // near enough once it stops spectating.
        other.setPosition(30.5D, 64.0D, 0.5D);
        other.setSpectator(true);
        Play.tick(host, 1);
        assertNull(zombie.func_70638_az(), "spectator 25 away");
        other.setSpectator(false);
        Play.tick(host, 1);
        assertSame(other, zombie.func_70638_az());
    }
}
