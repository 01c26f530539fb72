// Stand-in for the host class EntityAINearestAttackableTarget (Minecraft 1.12.2): targets the nearest entity of a class.
package net.minecraft.entity.ai;

import java.util.Comparator;
import java.util.List;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAIBase {
    private static final double FOLLOW_RANGE = 16.0D;

    private final EntityCreature taskOwner;
    private final Class<T> targetClass;
    private final boolean shouldCheckSight;
    private T target;

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> targetClass, boolean checkSight) {
        this.taskOwner = creature;
        this.targetClass = targetClass;
        this.shouldCheckSight = checkSight;
    }

    /** The nearest live such entity within the follow range that passes the sight check. */
    @Override
    public boolean func_75250_a() {
        // Searches every tick with a fixed range of 16; Minecraft, with this constructor, tries on
        // about one tick in ten at random and reads the range from the follow-range attribute.
        List<T> candidates = taskOwner.field_70170_p.func_175647_a(targetClass,
                taskOwner.func_174813_aQ().func_72314_b(FOLLOW_RANGE, 4.0D, FOLLOW_RANGE), this::isSuitable);
        candidates.sort(Comparator.comparingDouble(taskOwner::func_70068_e));
        target = candidates.isEmpty() ? null : candidates.get(0);
        return target != null;
    }

    @Override
    public void func_75249_e() {
        taskOwner.func_70624_b(target);
    }

    @Override
    public boolean func_75253_b() {
        EntityLivingBase current = taskOwner.func_70638_az();
        return current != null && current == target && isSuitable(target);
    }

    @Override
    public void func_75251_c() {
        taskOwner.func_70624_b(null);
    }

    private boolean isSuitable(T candidate) {
        return candidate != taskOwner && !candidate.field_70128_L
                && !(candidate instanceof EntityPlayer && ((EntityPlayer) candidate).func_175149_v())
                && taskOwner.func_70068_e(candidate) <= FOLLOW_RANGE * FOLLOW_RANGE
                && (!shouldCheckSight || taskOwner.func_70685_l(candidate));
    }
}
