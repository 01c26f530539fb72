// Stand-in for the host class EntityPlayerMP (Minecraft 1.12.2): a server-side player; keeps the chat it is sent.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public final List<String> chat = new ArrayList<>();

    public EntityPlayerMP(World world, String name) {
        super(world, name);
    }

    @Override
    public void func_145747_a(ITextComponent message) {
        chat.add(message.getText());
    }
}
