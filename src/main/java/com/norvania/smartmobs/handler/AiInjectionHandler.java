/*
 * Adds this mod's behaviour and targeting tasks to mobs as they join a world, then applies spawn
 * formation tactics. onEntityJoinWorld returns early when the world's field_72995_K flag is set,
 * for entities that are not EntityLiving, and when func_70631_g_() is true. Otherwise the first
 * matching instanceof branch picks an inject method. Each inject method puts
 * EntityAIDynamicFocusTarget at 0 and EntityAIDynamicSquadTactics at 1 in field_70714_bg, adds one
 * or two further tasks at 2 and 3, and ends with addTargeting, which fills field_70715_bh.
 * SpawnFormationTactics.apply runs for every entity that passed the guards, whether or not a
 * branch matched.
 */
package com.norvania.smartmobs.handler;

import com.norvania.smartmobs.ai.EntityAIDynamicArrowShot;
import com.norvania.smartmobs.ai.EntityAIDynamicCreeperCharge;
import com.norvania.smartmobs.ai.EntityAIDynamicEndermanSkirmish;
import com.norvania.smartmobs.ai.EntityAIDynamicFocusTarget;
import com.norvania.smartmobs.ai.EntityAIDynamicGhastBombard;
import com.norvania.smartmobs.ai.EntityAIDynamicShieldBreaker;
import com.norvania.smartmobs.ai.EntityAIDynamicSpiderPounce;
import com.norvania.smartmobs.ai.EntityAIDynamicSquadTactics;
import com.norvania.smartmobs.ai.EntityAIDynamicTargeting;
import com.norvania.smartmobs.ai.EntityAIDynamicWitchCast;
import com.norvania.smartmobs.ai.EntityAIDynamicZombieRush;
import com.norvania.smartmobs.ai.EntityAIForcePlayerTarget;
import com.norvania.smartmobs.ai.SpawnFormationTactics;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.AbstractSkeleton;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityCaveSpider;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityElderGuardian;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityEvoker;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.monster.EntityHusk;
import net.minecraft.entity.monster.EntityMagmaCube;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntityShulker;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityStray;
import net.minecraft.entity.monster.EntityVex;
import net.minecraft.entity.monster.EntityVindicator;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityWitherSkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.monster.EntityZombieVillager;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class AiInjectionHandler {
    @SubscribeEvent
    public void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // Everything below, including SpawnFormationTactics.apply, runs only for worlds whose
        // field_72995_K flag is false.
        if (event.getWorld().field_72995_K) {
            return;
        }

        if (!(event.getEntity() instanceof EntityLivingBase)) {
            return;
        }

        if (!(event.getEntity() instanceof EntityLiving)) {
            return;
        }

        EntityLiving living = (EntityLiving) event.getEntity();
        // Entities for which func_70631_g_() is true get neither injected tasks nor formation
        // tactics, because this return also skips SpawnFormationTactics.apply.
        if (living.func_70631_g_()) {
            return;
        }

        // Only the first matching branch runs, so each entity receives a single task set.
        // EntityMob is tested last as the catch-all, which lets every type listed before it keep
        // its own set instead of the general one.
        if (living instanceof EntitySkeleton) {
            injectSkeletonAI((AbstractSkeleton) living);
        } else if (living instanceof EntityStray) {
            injectSkeletonAI((AbstractSkeleton) living);
        } else if (living instanceof EntityWitherSkeleton) {
            injectSkeletonAI((AbstractSkeleton) living);
        } else if (living instanceof EntityCreeper) {
            injectCreeperAI((EntityCreeper) living);
        } else if (living instanceof EntityWitch) {
            injectWitchAI((EntityWitch) living);
        } else if (living instanceof EntitySpider) {
            injectSpiderAI((EntitySpider) living);
        } else if (living instanceof EntityCaveSpider) {
            injectSpiderAI((EntitySpider) living);
        } else if (living instanceof EntityZombie) {
            injectZombieAI((EntityZombie) living);
        } else if (living instanceof EntityZombieVillager) {
            injectZombieAI((EntityZombie) living);
        } else if (living instanceof EntityHusk) {
            injectZombieAI((EntityZombie) living);
        } else if (living instanceof EntityPigZombie) {
            injectZombieAI((EntityZombie) living);
        } else if (living instanceof EntityEnderman) {
            injectEndermanAI((EntityEnderman) living);
        } else if (living instanceof EntityGhast) {
            injectGhastAI((EntityGhast) living);
        } else if (living instanceof EntityBlaze) {
            injectBlazeAI((EntityBlaze) living);
        } else if (living instanceof EntityGuardian) {
            injectGuardianAI((EntityGuardian) living);
        } else if (living instanceof EntityElderGuardian) {
            injectGuardianAI((EntityGuardian) living);
        } else if (living instanceof EntityVindicator) {
            injectVindicatorAI((EntityVindicator) living);
        } else if (living instanceof EntityEvoker) {
            injectEvokerAI((EntityEvoker) living);
        } else if (living instanceof EntityVex) {
            injectVexAI((EntityVex) living);
        } else if (living instanceof EntitySlime) {
            injectSlimeAI((EntitySlime) living);
        } else if (living instanceof EntityMagmaCube) {
            injectSlimeAI((EntitySlime) living);
        } else if (living instanceof EntitySilverfish) {
            injectSilverfishAI((EntitySilverfish) living);
        } else if (living instanceof EntityShulker) {
            injectShulkerAI((EntityShulker) living);
        } else if (living instanceof EntityMob) {
            // Reached only by EntityMob subclasses not matched above. Living entities that match
            // none of the listed types and are not EntityMob get no tasks here, but they still
            // reach SpawnFormationTactics.apply.
            injectGeneralAI((EntityMob) living);
        }

        // Runs after any injection, so when a branch matched, the formation logic sees a mob whose
        // task lists have already been extended.
        SpawnFormationTactics.apply(living);
    }

    /**
     * The arrow shot task at 2 is the only task beyond the shared pair. Focus at 0 and squad
     * tactics at 1 repeat in every inject method below.
     */
    private void injectSkeletonAI(AbstractSkeleton skeleton) {
        skeleton.field_70714_bg.func_75776_a(0, new EntityAIDynamicFocusTarget(skeleton));
        skeleton.field_70714_bg.func_75776_a(1, new EntityAIDynamicSquadTactics(skeleton));
        skeleton.field_70714_bg.func_75776_a(2, new EntityAIDynamicArrowShot(skeleton));
        addTargeting(skeleton);
    }

    /**
     * The creeper set adds the charge task at 2 and, like the skeleton, witch and spider sets, has
     * no shield breaker.
     */
    private void injectCreeperAI(EntityCreeper creeper) {
        creeper.field_70714_bg.func_75776_a(0, new EntityAIDynamicFocusTarget(creeper));
        creeper.field_70714_bg.func_75776_a(1, new EntityAIDynamicSquadTactics(creeper));
        creeper.field_70714_bg.func_75776_a(2, new EntityAIDynamicCreeperCharge(creeper));
        addTargeting(creeper);
    }

    /**
     * The witch set adds only the cast task at 2 on top of the shared pair.
     */
    private void injectWitchAI(EntityWitch witch) {
        witch.field_70714_bg.func_75776_a(0, new EntityAIDynamicFocusTarget(witch));
        witch.field_70714_bg.func_75776_a(1, new EntityAIDynamicSquadTactics(witch));
        witch.field_70714_bg.func_75776_a(2, new EntityAIDynamicWitchCast(witch));
        addTargeting(witch);
    }

    /**
     * The spider set adds the pounce task at 2. The method accepts any EntitySpider, which is why
     * the cave spider branch can share it.
     */
    private void injectSpiderAI(EntitySpider spider) {
        spider.field_70714_bg.func_75776_a(0, new EntityAIDynamicFocusTarget(spider));
        spider.field_70714_bg.func_75776_a(1, new EntityAIDynamicSquadTactics(spider));
        spider.field_70714_bg.func_75776_a(2, new EntityAIDynamicSpiderPounce(spider));
        addTargeting(spider);
    }

    /**
     * Shared by every zombie-typed branch. The shield breaker at 2 and the rush task at 3 are the
     * same two tasks, at the same numbers, that injectVindicatorAI adds.
     */
    private void injectZombieAI(EntityZombie zombie) {
        zombie.field_70714_bg.func_75776_a(0, new EntityAIDynamicFocusTarget(zombie));
        zombie.field_70714_bg.func_75776_a(1, new EntityAIDynamicSquadTactics(zombie));
        zombie.field_70714_bg.func_75776_a(2, new EntityAIDynamicShieldBreaker(zombie));
        zombie.field_70714_bg.func_75776_a(3, new EntityAIDynamicZombieRush(zombie));
        addTargeting(zombie);
    }

    /**
     * The enderman set puts skirmish at 2 and the shield breaker at 3, whereas the zombie set
     * places the shield breaker at 2.
     */
    private void injectEndermanAI(EntityEnderman enderman) {
        enderman.field_70714_bg.func_75776_a(0, new EntityAIDynamicFocusTarget(enderman));
        enderman.field_70714_bg.func_75776_a(1, new EntityAIDynamicSquadTactics(enderman));
        enderman.field_70714_bg.func_75776_a(2, new EntityAIDynamicEndermanSkirmish(enderman));
        enderman.field_70714_bg.func_75776_a(3, new EntityAIDynamicShieldBreaker(enderman));
        addTargeting(enderman);
    }

    /**
     * The ghast set puts bombard at 2 and the shield breaker at 3. EntityGhast is not an
     * EntityCreature, so addTargeting gives it only the forced player target.
     */
    private void injectGhastAI(EntityGhast ghast) {
        ghast.field_70714_bg.func_75776_a(0, new EntityAIDynamicFocusTarget(ghast));
        ghast.field_70714_bg.func_75776_a(1, new EntityAIDynamicSquadTactics(ghast));
        ghast.field_70714_bg.func_75776_a(2, new EntityAIDynamicGhastBombard(ghast));
        ghast.field_70714_bg.func_75776_a(3, new EntityAIDynamicShieldBreaker(ghast));
        addTargeting(ghast);
    }

    /**
     * The blaze, guardian, evoker, vex, slime, silverfish and shulker sets below match the general
     * set: focus, squad tactics and shield breaker at 0, 1 and 2, with no type-specific task.
     */
    private void injectBlazeAI(EntityBlaze blaze) {
        blaze.field_70714_bg.func_75776_a(0, new EntityAIDynamicFocusTarget(blaze));
        blaze.field_70714_bg.func_75776_a(1, new EntityAIDynamicSquadTactics(blaze));
        blaze.field_70714_bg.func_75776_a(2, new EntityAIDynamicShieldBreaker(blaze));
        addTargeting(blaze);
    }

    /**
     * Shared by the guardian and elder guardian branches.
     */
    private void injectGuardianAI(EntityGuardian guardian) {
        guardian.field_70714_bg.func_75776_a(0, new EntityAIDynamicFocusTarget(guardian));
        guardian.field_70714_bg.func_75776_a(1, new EntityAIDynamicSquadTactics(guardian));
        guardian.field_70714_bg.func_75776_a(2, new EntityAIDynamicShieldBreaker(guardian));
        addTargeting(guardian);
    }

    /**
     * Vindicators receive the zombie set's shield breaker and rush tasks at the same numbers.
     */
    private void injectVindicatorAI(EntityVindicator vindicator) {
        vindicator.field_70714_bg.func_75776_a(0, new EntityAIDynamicFocusTarget(vindicator));
        vindicator.field_70714_bg.func_75776_a(1, new EntityAIDynamicSquadTactics(vindicator));
        vindicator.field_70714_bg.func_75776_a(2, new EntityAIDynamicShieldBreaker(vindicator));
        vindicator.field_70714_bg.func_75776_a(3, new EntityAIDynamicZombieRush(vindicator));
        addTargeting(vindicator);
    }

    private void injectEvokerAI(EntityEvoker evoker) {
        evoker.field_70714_bg.func_75776_a(0, new EntityAIDynamicFocusTarget(evoker));
        evoker.field_70714_bg.func_75776_a(1, new EntityAIDynamicSquadTactics(evoker));
        evoker.field_70714_bg.func_75776_a(2, new EntityAIDynamicShieldBreaker(evoker));
        addTargeting(evoker);
    }

    private void injectVexAI(EntityVex vex) {
        vex.field_70714_bg.func_75776_a(0, new EntityAIDynamicFocusTarget(vex));
        vex.field_70714_bg.func_75776_a(1, new EntityAIDynamicSquadTactics(vex));
        vex.field_70714_bg.func_75776_a(2, new EntityAIDynamicShieldBreaker(vex));
        addTargeting(vex);
    }

    /**
     * Also used for magma cubes. EntitySlime is not an EntityCreature, so addTargeting skips the
     * dynamic targeting task for these mobs.
     */
    private void injectSlimeAI(EntitySlime slime) {
        slime.field_70714_bg.func_75776_a(0, new EntityAIDynamicFocusTarget(slime));
        slime.field_70714_bg.func_75776_a(1, new EntityAIDynamicSquadTactics(slime));
        slime.field_70714_bg.func_75776_a(2, new EntityAIDynamicShieldBreaker(slime));
        addTargeting(slime);
    }

    private void injectSilverfishAI(EntitySilverfish silverfish) {
        silverfish.field_70714_bg.func_75776_a(0, new EntityAIDynamicFocusTarget(silverfish));
        silverfish.field_70714_bg.func_75776_a(1, new EntityAIDynamicSquadTactics(silverfish));
        silverfish.field_70714_bg.func_75776_a(2, new EntityAIDynamicShieldBreaker(silverfish));
        addTargeting(silverfish);
    }

    private void injectShulkerAI(EntityShulker shulker) {
        shulker.field_70714_bg.func_75776_a(0, new EntityAIDynamicFocusTarget(shulker));
        shulker.field_70714_bg.func_75776_a(1, new EntityAIDynamicSquadTactics(shulker));
        shulker.field_70714_bg.func_75776_a(2, new EntityAIDynamicShieldBreaker(shulker));
        addTargeting(shulker);
    }

    /**
     * Fallback for any other EntityMob. The parameter type is EntityLiving, but only the EntityMob
     * branch calls this method.
     */
    private void injectGeneralAI(EntityLiving mob) {
        mob.field_70714_bg.func_75776_a(0, new EntityAIDynamicFocusTarget(mob));
        mob.field_70714_bg.func_75776_a(1, new EntityAIDynamicSquadTactics(mob));
        mob.field_70714_bg.func_75776_a(2, new EntityAIDynamicShieldBreaker(mob));
        addTargeting(mob);
    }

    /**
     * Targeting tasks go into field_70715_bh, a separate list from the field_70714_bg list filled
     * by the inject methods. EntityAIForcePlayerTarget at 0 is added for every mob.
     * EntityAIDynamicTargeting at 2 needs an EntityCreature for its constructor, so mobs outside
     * that hierarchy, such as ghasts and slimes, get only the forced target.
     */
    private void addTargeting(EntityLiving living) {
        living.field_70715_bh.func_75776_a(0, new EntityAIForcePlayerTarget(living));
        if (living instanceof EntityCreature) {
            living.field_70715_bh.func_75776_a(2, new EntityAIDynamicTargeting((EntityCreature) living));
        }
    }
}
