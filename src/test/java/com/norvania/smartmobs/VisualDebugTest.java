/*
 * Drives the smartmobsvis client command and the world render event, then checks the lines and
 * labels the debug overlay records through the Tessellator and the font renderer. ClientDebugState
 * is static and the drawn lists live on shared singletons, so reset runs before and after every
 * test. frame posts one render event with the viewer at the player's spot. It returns the line
 * strings followed by the label strings, then clears both lists.
 */
package com.norvania.smartmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.norvania.smartmobs.client.ClientDebugState;
import com.norvania.smartmobs.client.CommandSmartMobsVisual;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.ExampleHost;

class VisualDebugTest {
    private final ExampleHost host = new ExampleHost();

    @BeforeEach
    @AfterEach
    void reset() {
        ClientDebugState.showLines = false;
        ClientDebugState.showEsp = false;
        ClientDebugState.radius = 48;
        clearDrawn();
    }

    private static void clearDrawn() {
        Tessellator.func_178181_a().drawnLines.clear();
        Minecraft.func_71410_x().field_71466_p.drawnLabels.clear();
    }

    private String say(String line) {
        return String.join("\n", Play.say(host, line));
    }

    /** One frame seen from the player (at the origin of the view): the lines, then the labels drawn. */
    private List<String> frame() {
        // With the viewer at (0.5, 64, 0.5), coordinates are drawn relative to the player, so the
        // skeleton at z 8.5 shows as z 8.00.
        Minecraft.func_71410_x().func_175598_ae().field_78730_l = 0.5D;
        Minecraft.func_71410_x().func_175598_ae().field_78731_m = 64.0D;
        Minecraft.func_71410_x().func_175598_ae().field_78728_n = 0.5D;
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1.0F));
        List<String> drawn = new ArrayList<>(Tessellator.func_178181_a().drawnLines);
        drawn.addAll(Minecraft.func_71410_x().field_71466_p.drawnLabels);
        clearDrawn();
        return drawn;
    }

    @Test
    void theCommandSwitchesLinesEspAndTheRadius() {
        assertEquals("SmartMobs lines=true", say("/smartmobsvis lines"));
        // LINES in capitals still matches, and a second call switches lines back off.
        assertEquals("SmartMobs lines=false", say("/smartmobsvis LINES"));
        assertEquals("SmartMobs esp=true", say("/smartmobsvis esp"));
        assertEquals("SmartMobs visual debug ON.", say("/smartmobsvis all"));
        assertTrue(ClientDebugState.showLines && ClientDebugState.showEsp);
        assertEquals("SmartMobs visual debug OFF.", say("/smartmobsvis off"));
        assertFalse(ClientDebugState.enabled());
        assertEquals("SmartMobs visual radius=128", say("/smartmobsvis radius 128"));
        // radius with no number reports the current value. 7 is refused by the range check, whose
        // minimum is 8, and the radius stays 128.
        assertEquals("SmartMobs visual radius=128", say("/smartmobsvis radius"));
        assertEquals("The number 7 is too small; it must be at least 8.", Play.say(host, "/smartmobsvis radius 7").get(0));
        assertEquals(128, ClientDebugState.radius);
        assertEquals(5, Play.say(host, "/smartmobsvis help").size());
        CommandSmartMobsVisual command = new CommandSmartMobsVisual();
        // r completes to radius, and nothing is offered for the radius number itself.
        assertEquals(List.of("radius"), command.func_184883_a(null, host.player, new String[]{"r"}, null));
        assertEquals(List.of(), command.func_184883_a(null, host.player, new String[]{"radius", ""}, null));
    }

    @Test
    void linesAndLabelsShowEachHostileMobsRoleOnlyWhileOn() {
        EntityZombie zombie = Play.spawn(host, new EntityZombie(host.world), 5.5D, 0.5D);
        EntitySkeleton hub = Play.spawn(host, new EntitySkeleton(host.world), 0.5D, 8.5D);
        // With every switch off the frame is empty, even with two mobs near.
        assertEquals(List.of(), frame());

        say("/smartmobsvis all");
        // Lines come before labels. The label colour 0xFFFF2626 is the same red as the first
        // line's rgba 1.00 0.15 0.15 (0x26 / 255 ≈ 0.15), 8.0m and 5.0m are each mob's distance
        // from the player, and the third line joins the zombie to the skeleton.
        assertEquals(List.of(
                "(0.00, 1.09, 8.00) -> (0.00, 0.99, 0.00) rgba 1.00 0.15 0.15 0.78",
                "(5.00, 1.07, 0.00) -> (0.00, 0.99, 0.00) rgba 1.00 0.55 0.10 0.78",
                "(5.00, 1.07, 0.00) -> (0.00, 1.09, 8.00) rgba 0.25 0.70 1.00 0.42",
                "BOSS #" + hub.func_145782_y() + " 8.0m 0xFFFF2626",
                "ATTACKER #" + zombie.func_145782_y() + " 5.0m 0xFFFF8C19"), frame());
    }

    @Test
    void onlyMobsWithinTheRadiusAndSevenBlocksUpAreShown() {
        Play.spawn(host, new EntityZombie(host.world), 20.5D, 0.5D);
        EntityZombie high = new EntityZombie(host.world);
        high.setPosition(0.5D, 72.0D, 3.5D);
        host.world.func_72838_d(high);
        say("/smartmobsvis esp");
        // At radius 48 only the zombie 20 blocks away is drawn, as a single item, because the one
        // at y 72 is 8 blocks above the player. At radius 16 the 20-block zombie drops out too.
        assertEquals(1, frame().size());
        say("/smartmobsvis radius 16");
        assertEquals(List.of(), frame());
    }
}
