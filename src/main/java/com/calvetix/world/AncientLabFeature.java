/*
 * Worldgen feature that carves a hollow stone-brick room deep underground. It also places a chest
 * seeded with ancient city loot and, when the config allows, adds a guardian entity at the room's
 * centre. Both config flags are read on every placement, and returning false leaves the world
 * untouched.
 */
package com.calvetix.world;

import com.calvetix.CalveTix;
import com.calvetix.config.ModConfig;
import com.calvetix.entity.IncineratorGuardian;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class AncientLabFeature extends Feature<NoneFeatureConfiguration> {

    public AncientLabFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        // Config check
        if (!ModConfig.INSTANCE.enableStructureGen) return false;

        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        RandomSource random = context.random();

        // Only spawn if it's deep enough
        if (origin.getY() > -10 || origin.getY() < -50) return false;

        // Reaching here requires an origin Y between -50 and -10 inclusive. With odd sizes, x and
        // z run from -7 to 7 around the origin, and y runs from 0 to 6 upward from it.
        int width = 15;
        int height = 7;
        int depth = 15;

        // Build a simple symmetrical box lab
        for (int x = -width / 2; x <= width / 2; x++) {
            for (int y = 0; y < height; y++) {
                for (int z = -depth / 2; z <= depth / 2; z++) {
                    BlockPos currentPos = origin.offset(x, y, z);

                    // Only the outer ring in x and z counts as wall, and floor and ceiling are
                    // tested first, so edge blocks at y 0 and 6 become floor or ceiling.
                    boolean isWall = x == -width / 2 || x == width / 2 || z == -depth / 2 || z == depth / 2;
                    boolean isFloor = y == 0;
                    boolean isCeiling = y == height - 1;

                    if (isFloor) {
                        // Java's remainder keeps the sign, so x=-3, z=-1 gives -4 % 4 = 0 and
                        // crying obsidian, while a sum of -2 gives -2 and andesite.
                        BlockState floorState = (x + z) % 4 == 0
                                ? Blocks.CRYING_OBSIDIAN.defaultBlockState()
                                : Blocks.POLISHED_ANDESITE.defaultBlockState();
                        // Flag 2 sends the change to clients without notifying neighbouring
                        // blocks.
                        level.setBlock(currentPos, floorState, 2);
                    } else if (isCeiling) {
                        // Only the centre ceiling block, directly above the origin, is a light
                        // source.
                        BlockState ceilState = (x == 0 && z == 0)
                                ? Blocks.SEA_LANTERN.defaultBlockState()
                                : Blocks.CHISELED_STONE_BRICKS.defaultBlockState();
                        level.setBlock(currentPos, ceilState, 2);
                    } else if (isWall) {
                        // About one wall block in three is cracked.
                        BlockState wallState = random.nextInt(3) == 0
                                ? Blocks.CRACKED_STONE_BRICKS.defaultBlockState()
                                : Blocks.STONE_BRICKS.defaultBlockState();
                        level.setBlock(currentPos, wallState, 2);
                    } else {
                        // Air inside
                        level.setBlock(currentPos, Blocks.AIR.defaultBlockState(), 2);
                    }
                }
            }
        }

        // Place a chest
        BlockPos chestPos = origin.offset(0, 1, -depth / 2 + 2);
        // The chest sits at z -5, two blocks inside the wall at z -7, one block above the floor.
        level.setBlock(chestPos, Blocks.CHEST.defaultBlockState(), 2);
        // The block entity is fetched after the chest is placed; if it is not a chest, no loot
        // table is set.
        BlockEntity blockEntity = level.getBlockEntity(chestPos);
        if (blockEntity instanceof ChestBlockEntity chest) {
            // A loot table with a seed defers the item roll until the chest is first opened.
            chest.setLootTable(
                    ResourceKey.create(
                            Registries.LOOT_TABLE,
                            Identifier.fromNamespaceAndPath("minecraft", "chests/ancient_city")),
                    random.nextLong());
        }

        // Spawn the guardian *only* if it's enabled
        if (ModConfig.INSTANCE.enableGuardian) {
            // One block above the floor at the room's centre, and the 0.5 offsets centre it on the
            // block.
            BlockPos spawnPos = origin.offset(0, 1, 0);
            // Entity creation can return null, so the guardian is added only when one was built.
            IncineratorGuardian guardian = CalveTix.INCINERATOR_GUARDIAN.create(level.getLevel(), EntitySpawnReason.STRUCTURE);
            if (guardian != null) {
                guardian.snapTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5, 0.0F, 0.0F);
                level.addFreshEntity(guardian);
            }
        }

        // Reports success whether or not the guardian was spawned.
        return true;
    }
}
