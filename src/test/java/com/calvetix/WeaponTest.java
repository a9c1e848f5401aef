/*
 * Drives the weapon in a ServerLevel: fire starts use from the main hand, ticks the level for the
 * given hold, releases and discards the shooter, so the hold length chooses the beam, as the
 * cooldowns of 50, 200 and 500 ticks show. Each test starts from a fresh default ModConfig with
 * critical chance 0, so damage is exact, and lost reads damage as max minus current health. Mobs
 * are guardians on or beside the player's line along +x from (0.5, 64, 0.5), and wall puts stone
 * at x 10 to stop the ray.
 */
package com.calvetix;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.calvetix.config.ModConfig;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/** The weapon's beams and charging effects, and the items. */
class WeaponTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own level, and no
     * mobs, blocks, particles or sounds carry over.
     */
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() throws Exception {
        TestGame.start(null);
    }

    @BeforeEach
    void defaults() {
        // Replaced before each test because tests change fields on the shared instance; critical
        // chance 0 takes out randomness so damage values are exact.
        ModConfig.INSTANCE = new ModConfig();
        ModConfig.INSTANCE.criticalChance = 0;
    }

    @Test
    void primaryBeamHitsTheThreeMobsOnTheLine() {
        Player player = TestGame.player(level, new ItemStack(CalveTix.LIFE_INCINERATOR));
        ItemStack weapon = player.getItemInHand(MAIN_HAND);
        // The same stack in the off hand: using it from there must FAIL and start no use.
        player.setItemInHand(InteractionHand.OFF_HAND, weapon);
        assertEquals(InteractionResult.FAIL, weapon.use(level, player, InteractionHand.OFF_HAND));
        assertFalse(player.isUsingItem());
        List<LivingEntity> line = mobs(3.5, 6.5, 9.5);
        // Four blocks off the line at z 4.5, so the beam must miss it.
        LivingEntity aside = guardian(6.5, 4.5);

        fire(player, 5);

        // The use lasts 72000 ticks; after holding for 5 ticks, 71995 remain.
        assertEquals(72000, player.getUseItemRemainingTicks() + 5);
        assertEquals(ItemUseAnimation.SPEAR, weapon.getItem().getUseAnimation(weapon));
        for (LivingEntity mob : line) {
            // 28 health, the 14 hearts the tooltip names, with Decay at amplifier 0 for 160 ticks.
            assertEquals(28.0F, lost(mob));
            assertEquals(0, mob.getEffect(CalveTix.DECAY_HOLDER).getAmplifier());
            assertEquals(160, mob.getEffect(CalveTix.DECAY_HOLDER).getDuration());
        }
        assertEquals(0.0F, lost(aside));
        assertFalse(aside.hasEffect(CalveTix.DECAY_HOLDER));
        assertEquals(1, weapon.getDamageValue());
        // A primary shot costs 1 durability and sets a 50-tick cooldown.
        assertEquals(50, cooldown(player));
        assertTrue(level.particles.stream().anyMatch(p -> p.type() == CalveTix.BEAM_TRAIL));
        assertTrue(level.playedSounds.stream().map(s -> s.sound()).toList().containsAll(List.of(CalveTix.BEAM_FIRE, CalveTix.BEAM_IMPACT)));
        // Releasing with a guardian as the user returns false.
        assertFalse(CalveTix.LIFE_INCINERATOR.releaseUsing(weapon, level, line.get(0), 71995));
    }

    @Test
    void primaryBeamPierceCapSpendsItsHitsNearestFirstAndCritsReplaceDamage() {
        ModConfig.INSTANCE.primaryPierceCount = 1;
        // Spawned out of order: with one pierce the nearest mob at 3.5 is hit although it was
        // spawned second, giving losses 0, 28, 0.
        List<LivingEntity> line = mobs(9.5, 3.5, 6.5);
        fire(TestGame.player(level, new ItemStack(CalveTix.LIFE_INCINERATOR)), 1);
        assertEquals(List.of(0.0F, 28.0F, 0.0F), line.stream().map(WeaponTest::lost).toList());

        // Critical chance 1 makes every shot crit; the two mobs untouched by the first shot lose
        // exactly 120, not 120 plus 28, so a crit replaces the normal damage.
        ModConfig.INSTANCE = new ModConfig();
        ModConfig.INSTANCE.criticalChance = 1;
        fire(TestGame.player(level, new ItemStack(CalveTix.LIFE_INCINERATOR)), 1);
        assertEquals(List.of(120.0F, 120.0F), List.of(lost(line.get(0)), lost(line.get(2))));
    }

    @Test
    void bossResistanceFixesBossDamageAndDecayUnlessSwitchedOff() {
        // A Warden's health, so that both shots show in full.
        FabricDefaultAttributeRegistry.register(EntityType.WARDEN,
                LivingEntity.createLivingAttributes().add(Attributes.MAX_HEALTH, 500));
        // Standing 5 blocks ahead on the line at z 0.5.
        LivingEntity warden = TestGame.spawn(level, EntityType.WARDEN, 5.5, 64, 0.5);
        fire(TestGame.player(level, new ItemStack(CalveTix.LIFE_INCINERATOR)), 1);
        // Boss resistance cuts the hit from 28 to 18 and Decay from 160 to 80 ticks.
        assertEquals(18.0F, lost(warden));
        assertEquals(80, warden.getEffect(CalveTix.DECAY_HOLDER).getDuration());

        ModConfig.INSTANCE.enableBossResistance = false;
        fire(TestGame.player(level, new ItemStack(CalveTix.LIFE_INCINERATOR)), 1);
        // 18, then one Decay tick of 4 while the second shot is held, then 28.
        assertEquals(50.0F, lost(warden));
        // Without resistance Decay is back to the full 160 ticks.
        assertEquals(160, warden.getEffect(CalveTix.DECAY_HOLDER).getDuration());
    }

    @Test
    void shortChargedBeamSplashesAtTheImpactAndDropsDamageOfTwoOrLess() {
        wall();
        // On the line just in front of the wall, so the ray stops at the block and this mob is at
        // the impact.
        LivingEntity atImpact = guardian(9.5, 0.5);
        LivingEntity near = guardian(9.5, 2.9);
        Player player = TestGame.player(level, new ItemStack(CalveTix.LIFE_INCINERATOR));
        fire(player, 30);
        // A 30-tick charge deals 45 with Decay at amplifier 1 for 160 ticks and pushes the target
        // 1.2 along +x.
        assertEquals(45.0F, lost(atImpact), 0.01);
        assertEquals(1, atImpact.getEffect(CalveTix.DECAY_HOLDER).getAmplifier());
        assertEquals(160, atImpact.getEffect(CalveTix.DECAY_HOLDER).getDuration());
        assertEquals(1.2, atImpact.getDeltaMovement().x, 1e-9);
        // 2.4 blocks from the impact: 45 x 0.04 = 1.8.
        assertEquals(0.0F, lost(near));
        assertFalse(near.hasEffect(CalveTix.DECAY_HOLDER));
        // A short charged shot costs 3 durability and sets a 200-tick cooldown.
        assertEquals(3, player.getItemInHand(MAIN_HAND).getDamageValue());
        assertEquals(200, cooldown(player));
    }

    @Test
    void aBlockInFrontOfAMobStopsTheRaycast() {
        wall();
        LivingEntity behind = guardian(12.5, 0.5);
        fire(TestGame.player(level, new ItemStack(CalveTix.LIFE_INCINERATOR)), 30);
        // The stone at x 10 lies between the player and the mob at 12.5, so nothing reaches it.
        assertEquals(0.0F, lost(behind));

        // Clearing the block lets the same shot reach the mob for the full 45.
        level.setBlock(new BlockPos(10, 65, 0), Blocks.AIR.defaultBlockState(), 2);
        fire(TestGame.player(level, new ItemStack(CalveTix.LIFE_INCINERATOR)), 30);
        assertEquals(45.0F, lost(behind), 0.01);
    }

    @Test
    void chargedBeamBlastsAroundTheImpactAndKicksThePitch() {
        wall();
        // Floating 2 blocks beside the impact point on the wall's face, at eye height.
        LivingEntity mob = TestGame.spawn(level, CalveTix.INCINERATOR_GUARDIAN, 10, 65.62, 2.5);
        Player player = TestGame.player(level, new ItemStack(CalveTix.LIFE_INCINERATOR));
        fire(player, 60);
        // A full charge deals 48 at 2 blocks from the impact, with Decay at amplifier 1 for 300
        // ticks, a push of 2.0 along +z away from the impact and 0.7 upward.
        assertEquals(48.0F, lost(mob), 0.01);
        assertEquals(1, mob.getEffect(CalveTix.DECAY_HOLDER).getAmplifier());
        assertEquals(300, mob.getEffect(CalveTix.DECAY_HOLDER).getDuration());
        assertEquals(2.0, mob.getDeltaMovement().z, 1e-6);
        assertEquals(0.7, mob.getDeltaMovement().y, 1e-9);
        // A full charge costs 5 durability and sets a 500-tick cooldown; the shooter's pitch kicks
        // to -5, that is 5 degrees up.
        assertEquals(5, player.getItemInHand(MAIN_HAND).getDamageValue());
        assertEquals(500, cooldown(player));
        assertEquals(-5.0F, player.getXRot());
        assertTrue(level.particles.stream().anyMatch(p -> p.type() == ParticleTypes.EXPLOSION_EMITTER));

        ModConfig.INSTANCE.enableScreenShake = false;
        Player steady = TestGame.player(level, new ItemStack(CalveTix.LIFE_INCINERATOR));
        fire(steady, 60);
        // With screen shake off the shooter's pitch stays at 0.
        assertEquals(0.0F, steady.getXRot());
    }

    @Test
    void releaseTicksChooseTheBeamAtFifteenAndSixty() {
        // Each pair of hold ticks and expected cooldown sits on a boundary: 14 still gives the
        // primary beam (50), 15 gives the short charged one (200), 59 is still short and 60 gives
        // the full charge (500).
        int[][] ticksAndCooldown = {{14, 50}, {15, 200}, {59, 200}, {60, 500}};
        for (int[] pair : ticksAndCooldown) {
            Player player = TestGame.player(level, new ItemStack(CalveTix.LIFE_INCINERATOR));
            fire(player, pair[0]);
            assertEquals(pair[1], cooldown(player), pair[0] + " ticks");
        }
    }

    @Test
    void chargingShowsStagesOnTheClientOnly() {
        // A client level, where charging shows sounds and particles; the server half of the test
        // expects none.
        ClientLevel client = new ClientLevel();
        Player player = TestGame.player(client, new ItemStack(CalveTix.LIFE_INCINERATOR));
        player.getItemInHand(MAIN_HAND).use(client, player, MAIN_HAND);
        List<Integer> pulses = new ArrayList<>();
        Map<Object, Integer> firstTicks = new LinkedHashMap<>();
        for (int tick = 1; tick <= 64; tick++) {
            int sounds = client.playedSounds.size();
            client.tick();
            // A tick counts as a pulse when it added any sound, however many.
            if (client.playedSounds.size() > sounds)
                pulses.add(tick);
            // putIfAbsent keeps the first tick on which each particle type was seen.
            for (Level.SpawnedParticle particle : client.particles)
                firstTicks.putIfAbsent(particle.type(), tick);
        }
        assertTrue(client.playedSounds.stream().allMatch(s -> s.sound() == CalveTix.ENERGY_PULSE));
        // Pulses every 8 ticks up to 16, every 4 from 16 to 60 and every 2 after 60.
        assertEquals(List.of(8, 16, 20, 24, 28, 32, 36, 40, 44, 48, 52, 56, 60, 62, 64), pulses);
        // Sparks from tick 3, plasma from 15, beam trail from 60 and shockwave at 64, so the
        // visual stages follow the 15 and 60 thresholds.
        assertEquals(Map.of(CalveTix.ENERGY_SPARK, 3, CalveTix.BLUE_PLASMA, 15, CalveTix.BEAM_TRAIL, 60, CalveTix.SHOCKWAVE, 64), firstTicks);

        Player onServer = TestGame.player(level, new ItemStack(CalveTix.LIFE_INCINERATOR));
        onServer.getItemInHand(MAIN_HAND).use(level, onServer, MAIN_HAND);
        TestGame.tick(level, 64);
        // The same 64 ticks on the server play no sound and spawn no particle.
        assertTrue(level.playedSounds.isEmpty() && level.particles.isEmpty());
    }

    @Test
    void itemsHaveTheirNamesTooltipsRarityStacksAndGlint() {
        ItemStack weapon = new ItemStack(CalveTix.LIFE_INCINERATOR);
        assertEquals("Life Incinerator", weapon.getHoverName().getString());
        List<String> tooltip = tooltip(weapon);
        // Thirteen lines, with fixed text at index 7 for the primary beam and at index 12 for the
        // crit.
        assertEquals(13, tooltip.size());
        assertEquals("Primary: 14 hearts dmg, pierces 3 mobs", tooltip.get(7));
        assertEquals("5% Critical Hit -> 60 hearts + explosion", tooltip.get(12));
        // The weapon stacks to 1, has 1200 durability, is EPIC and has no glint.
        assertEquals(List.of(1, 1200, Rarity.EPIC, false), List.of(weapon.getMaxStackSize(), weapon.getMaxDamage(), weapon.getRarity(), weapon.hasFoil()));

        ItemStack core = new ItemStack(CalveTix.LIFE_CORE);
        // The life core stacks to 16, is EPIC and glints.
        assertEquals(List.of(16, Rarity.EPIC, true), List.of(core.getMaxStackSize(), core.getRarity(), core.hasFoil()));
        assertEquals(">> Required for crafting the Life Incinerator", tooltip(core).get(6));
        for (Item item : List.of(CalveTix.ENERGY_MATRIX, CalveTix.INCINERATOR_FRAME)) {
            ItemStack stack = new ItemStack(item);
            // Energy matrix and frame both stack to 16, are RARE and glint.
            assertEquals(List.of(16, Rarity.RARE, true), List.of(stack.getMaxStackSize(), stack.getRarity(), stack.hasFoil()));
        }
    }

    private void fire(Player player, int ticks) {
        // Use must CONSUME and start using, else the ticks below would charge nothing.
        assertEquals(InteractionResult.CONSUME, player.getItemInHand(MAIN_HAND).use(level, player, MAIN_HAND));
        assertTrue(player.isUsingItem());
        // The hold length is the number of level ticks before release, which picks the beam.
        TestGame.tick(level, ticks);
        player.releaseUsingItem();
        // Gone, so the next shooter's beam doesn't start inside this one.
        player.discard();
    }

    /** A stone block 10 blocks ahead, at the player's eye height. */
    private void wall() {
        level.setBlock(new BlockPos(10, 65, 0), Blocks.STONE.defaultBlockState(), 2);
    }

    private LivingEntity guardian(double x, double z) {
        // Feet at y 64, level with the player.
        return TestGame.spawn(level, CalveTix.INCINERATOR_GUARDIAN, x, 64, z);
    }

    private List<LivingEntity> mobs(double... xs) {
        List<LivingEntity> mobs = new ArrayList<>();
        for (double x : xs)
            mobs.add(guardian(x, 0.5));
        return mobs;
    }

    private static float lost(LivingEntity mob) {
        // Damage taken so far, e.g. 250 - 222 = 28 after a primary hit on a guardian.
        return mob.getMaxHealth() - mob.getHealth();
    }

    private static int cooldown(Player player) {
        // The cooldown is keyed by the weapon's registry id.
        return player.getCooldowns().getRemainingTicks(BuiltInRegistries.ITEM.getKey(CalveTix.LIFE_INCINERATOR));
    }

    private static List<String> tooltip(ItemStack stack) {
        List<String> lines = new ArrayList<>();
        // Empty context, default display and the normal flag, so advanced lines are not asked for.
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT,
                line -> lines.add(line.getString()), TooltipFlag.NORMAL);
        return lines;
    }
}
