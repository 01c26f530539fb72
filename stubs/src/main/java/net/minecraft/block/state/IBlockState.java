// Stand-in for the host interface IBlockState (Minecraft 1.12.2): a block, solid or air.
package net.minecraft.block.state;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IBlockState {
    boolean isSideSolid(World world, BlockPos pos, EnumFacing side);
}
