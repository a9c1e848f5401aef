/*
 * Places the ancient_lab feature from the feature registry into a server level and inspects the
 * blocks, chest and entities it leaves. The place helper uses a fresh random source each time, so
 * the checks accept either brick variant in the walls. Placement is tried at depths and config
 * switches where it must fail, and those attempts must place nothing. The guardian's spawn can be
 * turned off without stopping the room. ModConfig.INSTANCE is reset before each test because the
 * tests change its switches.
 */
package com.calvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.calvetix.config.ModConfig;
import com.calvetix.entity.IncineratorGuardian;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.AABB;

/** The ancient lab. */
class LabTest {
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() throws Exception {
        TestGame.start(null);
    }

    @BeforeEach
    void defaults() {
        ModConfig.INSTANCE = new ModConfig();
    }

    @Test
    void labBuildsTheRoomWithItsChestAndGuardian() {
        // At y −30 the room is built around the origin.
        assertTrue(place(-30));
        // Floor blocks at y −30, a sea lantern 6 blocks up at y −24, and chiseled stone brick at
        // the corner (7, −24, 7). Inside at (6, −25, 6) is air, and so is (8, −27, 0), one block
        // beyond x 7.
        assertEquals(List.of(Blocks.CRYING_OBSIDIAN, Blocks.POLISHED_ANDESITE, Blocks.SEA_LANTERN, Blocks.CHISELED_STONE_BRICKS, Blocks.AIR, Blocks.AIR),
                List.of(block(0, -30, 0), block(1, -30, 0), block(0, -24, 0), block(7, -24, 7), block(6, -25, 6), block(8, -27, 0)));
        // Wall bricks are chosen at random, so either kind passes.
        assertTrue(List.of(Blocks.STONE_BRICKS, Blocks.CRACKED_STONE_BRICKS).contains(block(-7, -27, 3)));
        // The chest against the −z wall uses the ancient city loot table.
        assertEquals("minecraft:chests/ancient_city",
                ((ChestBlockEntity) level.getBlockEntity(new BlockPos(0, -29, -5))).getLootTable().identifier().toString());
        assertEquals(1, guardians().size());
        // Exactly one guardian, standing on the floor at the room's centre.
        assertEquals(List.of(0.5, -29.0, 0.5), List.of(guardians().get(0).getX(), guardians().get(0).getY(), guardians().get(0).getZ()));
    }

    @Test
    void labNeedsItsDepthAndItsSwitches() {
        // y 0 and y −60 are both rejected. With structure generation off, y −30 is rejected as
        // well.
        assertFalse(place(0));
        assertFalse(place(-60));
        ModConfig.INSTANCE.enableStructureGen = false;
        assertFalse(place(-30));
        // Each failed attempt leaves its position empty.
        assertEquals(List.of(Blocks.AIR, Blocks.AIR, Blocks.AIR), List.of(block(0, 0, 0), block(0, -60, 0), block(0, -30, 0)));

        ModConfig.INSTANCE = new ModConfig();
        ModConfig.INSTANCE.enableGuardian = false;
        // With only the guardian switched off, the room still builds but holds no guardian.
        assertTrue(place(-30));
        assertTrue(guardians().isEmpty());
    }

    @SuppressWarnings("unchecked")
    private boolean place(int y) {
        // The registry returns a plain Feature, so the cast to its config type is unchecked.
        var lab = (Feature<NoneFeatureConfiguration>) BuiltInRegistries.FEATURE.getValue(Identifier.fromNamespaceAndPath("life_incinerator", "ancient_lab"));
        return lab.place(new FeaturePlaceContext<>(level, RandomSource.create(), new BlockPos(0, y, 0), NoneFeatureConfiguration.INSTANCE));
    }

    private Block block(int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    private List<IncineratorGuardian> guardians() {
        // The box spans well beyond the room in every direction.
        return level.getEntitiesOfClass(IncineratorGuardian.class, new AABB(-99, -99, -99, 99, 99, 99));
    }
}
