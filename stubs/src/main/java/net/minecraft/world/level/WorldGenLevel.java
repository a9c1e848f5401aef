// Stand-in for Minecraft: the world as a feature sees it while it generates.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface WorldGenLevel {
    ServerLevel getLevel();

    boolean setBlock(BlockPos pos, BlockState state, int flags);

    BlockState getBlockState(BlockPos pos);

    BlockEntity getBlockEntity(BlockPos pos);

    boolean addFreshEntity(Entity entity);
}
