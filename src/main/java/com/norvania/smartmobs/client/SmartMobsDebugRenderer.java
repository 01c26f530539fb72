/*
 * Draws the client-side squad debug overlay after the world renders, driven by the toggles in
 * ClientDebugState. Each frame it gathers hostile mobs near the player that pass a same-surface
 * test and sorts them by a tactical score. The top mob becomes the hub. Lines run from each mob to
 * the player and from each non-hub mob to the hub. Labels above each mob show its role, entity id
 * and distance. Roles are computed locally by roleFor, which keeps a boss id and a role cache in
 * instance fields across frames.
 */
package com.norvania.smartmobs.client;

import com.norvania.smartmobs.ai.SquadRole;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.AbstractSkeleton;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityEvoker;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.EntityShulker;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityVex;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.opengl.GL11;

public class SmartMobsDebugRenderer {
    /**
     * Roles by UUID, remembered across frames so a mob keeps its first non-boss role even as the
     * list order shifts; this class never removes entries.
     */
    private final Map<UUID, SquadRole> clientRoles = new HashMap<>();
    /**
     * UUID of the mob labelled BOSS. It is kept while that mob is still in the collected list and
     * is otherwise replaced by the current top-scored mob.
     */
    private UUID clientBossId;

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        // Returning early skips every entity query when both toggles are off.
        if (!ClientDebugState.enabled()) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71441_e == null) {
            return;
        }

        List<EntityLiving> mobs = collectDebugMobs(mc);
        // An empty list must stop here because renderLines reads mobs.get(0) as the hub.
        if (mobs.isEmpty()) {
            return;
        }

        if (ClientDebugState.showLines) {
            renderLines(mc, mobs, event.getPartialTicks());
        }
        if (ClientDebugState.showEsp) {
            renderLabels(mc, mobs, event.getPartialTicks());
        }
    }

    private List<EntityLiving> collectDebugMobs(Minecraft mc) {
        double radius = ClientDebugState.radius;
        // The player's box is expanded by radius, radius / 2 and radius; with the default 48 that
        // is 48 blocks sideways and 24 up and down.
        AxisAlignedBB area = mc.field_71439_g.func_174813_aQ().func_72314_b(radius, radius / 2.0D, radius);
        // The filter keeps only types accepted by isSmartHostile, skips entities with
        // field_70128_L set, and applies the same-surface test against the player.
        List<EntityLiving> mobs = mc.field_71441_e.func_175647_a(EntityLiving.class, area, entity ->
                isSmartHostile(entity) && !entity.field_70128_L && isSameSurfaceDebug(mc.field_71439_g, entity));
        // Highest tacticalScore comes first, and ties are broken by ascending entity id, so the
        // order, and with it the hub, stays stable between frames.
        mobs.sort(Comparator.comparingInt(this::tacticalScore).reversed()
                .thenComparingInt(Entity::func_145782_y));
        return mobs;
    }

    private void renderLines(Minecraft mc, List<EntityLiving> mobs, float partialTicks) {
        RenderManager renderManager = mc.func_175598_ae();
        // The first sorted mob is the hub every other mob links to.
        EntityLiving hub = mobs.get(0);

        // The push here pairs with the pop at the end, and the setup calls in between are reversed
        // after the tessellator draws. The blend function uses source alpha so the line alpha
        // values take effect.
        GlStateManager.func_179094_E();
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glLineWidth(2.0F);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        // Each addLine emits exactly two vertices, so every pair forms one segment.
        buffer.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i < mobs.size(); i++) {
            EntityLiving mob = mobs.get(i);
            // The role colours the mob-to-player line, while hub links use a fixed light blue at
            // lower alpha.
            SquadRole role = roleFor(mobs, mob);
            float[] color = roleColor(role);
            addLine(buffer, renderManager, mob, mc.field_71439_g, partialTicks, color[0], color[1], color[2], 0.78F);
            if (mob != hub) {
                addLine(buffer, renderManager, mob, hub, partialTicks, 0.25F, 0.7F, 1.0F, 0.42F);
            }
        }
        // One draw call submits every segment collected in the loop.
        tessellator.func_78381_a();

        GlStateManager.func_179126_j();
        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        GlStateManager.func_179098_w();
        GlStateManager.func_179121_F();
    }

    private void renderLabels(Minecraft mc, List<EntityLiving> mobs, float partialTicks) {
        RenderManager renderManager = mc.func_175598_ae();
        for (EntityLiving mob : mobs) {
            SquadRole role = roleFor(mobs, mob);
            float[] color = roleColor(role);
            // Positions are interpolated with partialTicks and offset by the render manager's
            // fields, so labels move smoothly between ticks. y adds field_70131_O plus 0.65 to
            // place the text above the mob.
            double x = lerp(mob.field_70142_S, mob.field_70165_t, partialTicks) - renderManager.field_78730_l;
            double y = lerp(mob.field_70137_T, mob.field_70163_u, partialTicks) - renderManager.field_78731_m + mob.field_70131_O + 0.65D;
            double z = lerp(mob.field_70136_U, mob.field_70161_v, partialTicks) - renderManager.field_78728_n;
            // The result of func_70068_e is square-rooted, so a value of 100 prints as 10.0m.
            double dist = Math.sqrt(mob.func_70068_e(mc.field_71439_g));
            // The label reads, for example, BOSS #37 10.0m for entity id 37 at that distance.
            String text = role.name() + " #" + mob.func_145782_y() + " " + String.format("%.1fm", dist);
            drawLabel(mc, renderManager, text, x, y, z, color[0], color[1], color[2]);
        }
    }

    private void addLine(BufferBuilder buffer, RenderManager renderManager, EntityLivingBase from, EntityLivingBase to,
                         float partialTicks, float r, float g, float b, float a) {
        // Both endpoints are interpolated the same way as labels, but y is raised by 0.55 times
        // field_70131_O instead of sitting above the mob.
        double x1 = lerp(from.field_70142_S, from.field_70165_t, partialTicks) - renderManager.field_78730_l;
        double y1 = lerp(from.field_70137_T, from.field_70163_u, partialTicks) - renderManager.field_78731_m + from.field_70131_O * 0.55D;
        double z1 = lerp(from.field_70136_U, from.field_70161_v, partialTicks) - renderManager.field_78728_n;
        double x2 = lerp(to.field_70142_S, to.field_70165_t, partialTicks) - renderManager.field_78730_l;
        double y2 = lerp(to.field_70137_T, to.field_70163_u, partialTicks) - renderManager.field_78731_m + to.field_70131_O * 0.55D;
        double z2 = lerp(to.field_70136_U, to.field_70161_v, partialTicks) - renderManager.field_78728_n;

        // The start and end vertices carry the same RGBA, so each segment is one flat colour.
        buffer.func_181662_b(x1, y1, z1).func_181666_a(r, g, b, a).func_181675_d();
        buffer.func_181662_b(x2, y2, z2).func_181666_a(r, g, b, a).func_181675_d();
    }

    private void drawLabel(Minecraft mc, RenderManager renderManager, String text, double x, double y, double z,
                           float r, float g, float b) {
        float scale = 0.02666667F;
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        GlStateManager.func_179114_b(-renderManager.field_78735_i, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b(renderManager.field_78732_j, 1.0F, 0.0F, 0.0F);
        // The negated first two scale factors flip the text axes. All transforms stay inside this
        // push/pop so they do not leak into the next label.
        GlStateManager.func_179152_a(-scale, -scale, scale);
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

        // Drawing from minus half the text width centres the text over the mob.
        int halfWidth = mc.field_71466_p.func_78256_a(text) / 2;
        // Packs the float colour into opaque ARGB; for example, BOSS red (1.0, 0.15, 0.15) becomes
        // 0xFFFF2626.
        int color = 0xFF000000 | ((int) (r * 255.0F) << 16) | ((int) (g * 255.0F) << 8) | (int) (b * 255.0F);
        mc.field_71466_p.func_78276_b(text, -halfWidth, 0, color);

        GlStateManager.func_179126_j();
        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();
    }

    private SquadRole roleFor(List<EntityLiving> mobs, EntityLiving mob) {
        // The boss id is reassigned only when it is missing or no longer among the collected mobs,
        // so a boss keeps its label while the sort order changes.
        if (clientBossId == null || !containsMob(mobs, clientBossId)) {
            clientBossId = mobs.isEmpty() ? null : mobs.get(0).func_110124_au();
        }

        UUID mobId = mob.func_110124_au();
        // The boss always reports BOSS and overwrites its cache entry.
        if (mobId.equals(clientBossId)) {
            clientRoles.put(mobId, SquadRole.BOSS);
            return SquadRole.BOSS;
        }

        SquadRole cached = clientRoles.get(mobId);
        // A cached BOSS entry is ignored, so a former boss gets a fresh role once another mob
        // holds the title.
        if (cached != null && cached != SquadRole.BOSS) {
            return cached;
        }

        // The index in the score-sorted list drives the round-robin fallback roles below.
        int index = mobs.indexOf(mob);
        SquadRole assigned;
        if (mob instanceof EntityWitch || mob instanceof EntityEvoker) {
            // Witches and evokers become SUPPORT only in groups of four or more; otherwise they
            // count as RANGED.
            assigned = mobs.size() >= 4 ? SquadRole.SUPPORT : SquadRole.RANGED;
        } else if (mob instanceof AbstractSkeleton || mob instanceof EntityGhast || mob instanceof EntityBlaze
                || mob instanceof EntityGuardian || mob instanceof EntityShulker) {
            assigned = SquadRole.RANGED;
        } else if (mob instanceof EntitySpider || mob instanceof EntitySilverfish || mob instanceof EntityVex) {
            assigned = SquadRole.FLANKER;
        } else if (mob instanceof EntityCreeper) {
            assigned = SquadRole.PRESSURE;
        } else if (mobs.size() >= 6) {
            assigned = index % 3 == 1 ? SquadRole.ATTACKER : (index % 3 == 2 ? SquadRole.FLANKER : SquadRole.PRESSURE);
        } else {
            assigned = index % 2 == 0 ? SquadRole.FLANKER : SquadRole.ATTACKER;
        }
        clientRoles.put(mobId, assigned);
        return assigned;
    }

    private boolean containsMob(List<EntityLiving> mobs, UUID mobId) {
        // A linear scan by UUID is needed because the list holds entities, not ids.
        for (EntityLiving mob : mobs) {
            if (mob.func_110124_au().equals(mobId)) {
                return true;
            }
        }
        return false;
    }

    private float[] roleColor(SquadRole role) {
        switch (role) {
            case BOSS:
                return new float[]{1.0F, 0.15F, 0.15F};
            case ATTACKER:
                return new float[]{1.0F, 0.55F, 0.1F};
            case FLANKER:
                return new float[]{0.25F, 1.0F, 0.25F};
            case RANGED:
                return new float[]{0.2F, 0.65F, 1.0F};
            case SUPPORT:
                return new float[]{1.0F, 0.35F, 1.0F};
            case PRESSURE:
                return new float[]{1.0F, 1.0F, 0.15F};
            default:
                // White is the fallback for any role not listed above.
                return new float[]{1.0F, 1.0F, 1.0F};
        }
    }

    private boolean isSmartHostile(EntityLiving entity) {
        // The overlay's hostile set is EntityMob subclasses plus ghasts, slimes and shulkers.
        return entity instanceof EntityMob || entity instanceof EntityGhast || entity instanceof EntitySlime || entity instanceof EntityShulker;
    }

    private boolean isSameSurfaceDebug(EntityLivingBase player, EntityLiving entity) {
        // More than 7 blocks of height difference always excludes the mob. Within that, a true
        // func_70685_l result passes it. Otherwise the mob needs at most 3 blocks vertical gap and
        // a func_70068_e value of at most 144, so a mob 5 blocks lower is kept only through
        // func_70685_l.
        double verticalDistance = Math.abs(entity.field_70163_u - player.field_70163_u);
        if (verticalDistance > 7.0D) {
            return false;
        }
        if (entity.func_70685_l(player)) {
            return true;
        }
        return verticalDistance <= 3.0D && entity.func_70068_e(player) <= 144.0D;
    }

    private int tacticalScore(EntityLiving living) {
        // The base is four times func_110138_aP plus three times func_70658_aO, then a type bonus:
        // 45 for evoker or witch, 30 for the listed ranged types, 20 for creeper, 12 for spider or
        // vex. For example, values 20 and 2 on a skeleton give 80 + 6 + 30 = 116.
        int score = (int) (living.func_110138_aP() * 4.0F) + living.func_70658_aO() * 3;
        if (living instanceof EntityEvoker || living instanceof EntityWitch) {
            score += 45;
        } else if (living instanceof AbstractSkeleton || living instanceof EntityBlaze || living instanceof EntityGhast
                || living instanceof EntityGuardian || living instanceof EntityShulker) {
            score += 30;
        } else if (living instanceof EntityCreeper) {
            score += 20;
        } else if (living instanceof EntitySpider || living instanceof EntityVex) {
            score += 12;
        }
        return score;
    }

    private double lerp(double previous, double current, float partialTicks) {
        // A partialTicks of 0 gives previous, 1 gives current, and 0.5 gives the midpoint.
        return previous + (current - previous) * partialTicks;
    }
}
