/*
 * Runs against a game started with config text that raises guardianMaxHealth to 400, so every test
 * here sees that value. The tests check the creative tab's items, their order, the icon and the
 * display name. They also check that the spawn egg places a single guardian with the configured
 * health, and how Decay ticks damage and applies its side effects.
 */
package com.calvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.calvetix.entity.IncineratorGuardian;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;

/** The relics tab, the spawn egg and Decay; started with an edited guardianMaxHealth. */
class RelicsTest {
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() throws Exception {
        // The text is read as the mod's config before anything spawns.
        TestGame.start("{\"guardianMaxHealth\": 400.0}");
    }

    @Test
    void relicsTabListsTheItemsInOrderUnderTheWeaponIcon() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("life_incinerator", "relics"));
        // The tab's contents are filled only by this call, so it must come before reading the
        // display items.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals(List.of(CalveTix.LIFE_INCINERATOR, CalveTix.LIFE_CORE, CalveTix.ENERGY_MATRIX,
                CalveTix.INCINERATOR_FRAME, CalveTix.GUARDIAN_SPAWN_EGG),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertSame(CalveTix.LIFE_INCINERATOR, tab.getIconItem().getItem());
        assertEquals("itemGroup.life_incinerator.relics", tab.getDisplayName().getString());
    }

    @Test
    void spawnEggSpawnsOneGuardianWithTheConfiguredHealth() {
        var player = TestGame.player(level, new ItemStack(CalveTix.GUARDIAN_SPAWN_EGG));
        // Used on the block at (4, 63, 0), the egg spawns the guardian centred on that block, at x
        // 4.5.
        assertEquals(InteractionResult.SUCCESS, player.getItemInHand(InteractionHand.MAIN_HAND).getItem()
                .useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, new BlockPos(4, 63, 0))));
        List<IncineratorGuardian> spawned = level.getEntitiesOfClass(IncineratorGuardian.class, new AABB(-50, 0, -50, 50, 100, 50));
        assertEquals(1, spawned.size());
        assertEquals(4.5, spawned.get(0).getX());
        // Both current and maximum health come from the 400.0 config value, not the default.
        assertEquals(400.0F, spawned.get(0).getHealth());
        assertEquals(400.0F, spawned.get(0).getMaxHealth());
    }

    @Test
    void decayHurtsEverySecondAndSlowsAndWeakens() {
        IncineratorGuardian mob = TestGame.spawn(level, CalveTix.INCINERATOR_GUARDIAN, 0.5, 64, 0.5);
        // Decay at amplifier 1 for 160 ticks.
        mob.addEffect(new MobEffectInstance(CalveTix.DECAY_HOLDER, 160, 1));
        level.tick();
        // The first tick deals 4 damage and applies Slowness and Weakness, both at amplifier 1,
        // with Slowness lasting 25 ticks.
        assertEquals(396.0F, mob.getHealth());
        assertEquals(1, mob.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertEquals(25, mob.getEffect(MobEffects.SLOWNESS).getDuration());
        assertEquals(1, mob.getEffect(MobEffects.WEAKNESS).getAmplifier());
        // The next 19 ticks deal nothing, and the 20th deals another 4: 396 → 392, one hit every
        // 20 ticks.
        TestGame.tick(level, 19);
        assertEquals(396.0F, mob.getHealth());
        level.tick();
        assertEquals(392.0F, mob.getHealth());
    }
}
