// Stand-in for Minecraft: the blocks the mod and its tests place.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
    public static final Block STONE_BRICKS = new Block();
    public static final Block CRACKED_STONE_BRICKS = new Block();
    public static final Block CHISELED_STONE_BRICKS = new Block();
    public static final Block POLISHED_ANDESITE = new Block();
    public static final Block CRYING_OBSIDIAN = new Block();
    public static final Block SEA_LANTERN = new Block();
    /**
     * The chest is a plain block here whose block entity ignores the position and state, which the
     * game's chest block entity keeps.
     */
    public static final Block CHEST = new Block() {
        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
            return new ChestBlockEntity();
        }
    };

    private Blocks() {
    }
}
