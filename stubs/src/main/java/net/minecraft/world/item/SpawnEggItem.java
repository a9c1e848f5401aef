// Stand-in for Minecraft: a spawn egg, which spawns the entity type in its ENTITY_DATA on top of
// the block it is used on.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    public SpawnEggItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (context.getLevel() instanceof ServerLevel level)
            component(DataComponents.ENTITY_DATA).type()
                    .spawn(level, context.getClickedPos().above(), EntitySpawnReason.SPAWN_ITEM_USE);
        return InteractionResult.SUCCESS;
    }
}
