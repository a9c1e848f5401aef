// Stand-in for Minecraft: an item used on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record UseOnContext(Level level, Player player, InteractionHand hand, BlockPos clickedPos) {
    public Level getLevel() { return level; }
    public BlockPos getClickedPos() { return clickedPos; }
}
