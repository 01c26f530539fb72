// Stand-in for the host class EntityLiving (Minecraft 1.12.2): a mob with AI task lists, a target and movement.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.ai.EntityMoveHelper;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    public final EntityAITasks field_70714_bg = new EntityAITasks();
    public final EntityAITasks field_70715_bh = new EntityAITasks();
    private final EntityLookHelper lookHelper = new EntityLookHelper();
    private final EntityMoveHelper moveHelper = new EntityMoveHelper();
    private final PathNavigate navigator = new PathNavigate();
    private EntityLivingBase attackTarget;

    protected EntityLiving(World world, String name, float width, float height, float maxHealth, int baseArmor) {
        super(world, name, width, height, maxHealth, baseArmor);
    }

    /**
     * Targeting tasks, then the other tasks, then a step toward the path or move destination; a mob
     * with motion then moves by it and falls, until it lands on top of a solid block.
     */
    @Override
    protected void onUpdate() {
        field_70715_bh.onUpdateTasks();
        field_70714_bg.onUpdateTasks();
        navigator.onUpdateNavigation(moveHelper);
        if (moveHelper.isUpdating()) {
            double dx = moveHelper.x - field_70165_t;
            double dz = moveHelper.z - field_70161_v;
            double distance = Math.sqrt(dx * dx + dz * dz);
            double step = moveHelper.speed * 0.25D;
            if (distance <= step) {
                setPosition(moveHelper.x, field_70163_u, moveHelper.z);
                moveHelper.stop();
                navigator.clearPath();
            } else {
                setPosition(field_70165_t + dx / distance * step, field_70163_u, field_70161_v + dz / distance * step);
            }
        }
        if (field_70159_w != 0.0D || field_70181_x != 0.0D || field_70179_y != 0.0D) {
            if (moveByMotion()) {
                setPosition(field_70165_t, Math.floor(field_70163_u) + 1.0D, field_70161_v);
                field_70159_w = field_70181_x = field_70179_y = 0.0D;
            } else {
                field_70181_x -= 0.08D;
            }
        }
    }

    public EntityLivingBase func_70638_az() {
        return attackTarget;
    }

    public void func_70624_b(EntityLivingBase target) {
        this.attackTarget = target;
    }

    public EntityLookHelper func_70671_ap() {
        return lookHelper;
    }

    public PathNavigate func_70661_as() {
        return navigator;
    }

    public EntityMoveHelper func_70605_aq() {
        return moveHelper;
    }
}
