/*
 * Drives the guardian's attacks tick by tick against player targets placed along +x from a
 * guardian at (0.5, 64, 0.5). The target helper puts each player at x, so the distance is x − 0.5.
 * The tests pin the tick on which each attack lands, its damage, Decay duration and knockback, and
 * the cooldowns that follow. A four-block stone wall at x 5 blocks line of sight. Sounds and
 * particles are read from the lists the levels record.
 */
package com.calvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.calvetix.entity.IncineratorGuardian;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** The guardian's slam, beam, charge and death, with a player as its target. */
class GuardianTest {
    /**
     * Not final: several tests replace it with a fresh level for each case of a loop.
     */
    private ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() throws Exception {
        TestGame.start(null);
        // Players with 100 health, so a target lives through several attacks.
        FabricDefaultAttributeRegistry.register(EntityType.PLAYER,
                LivingEntity.createLivingAttributes().add(Attributes.MAX_HEALTH, 100));
    }

    @Test
    void slamHitsEveryOtherMobWithinFourBlocksOnItsFifteenthTickThenCoolsDown() {
        // The player and the Warden bystander are both 3 blocks from the guardian, one along x and
        // one along z.
        Player player = target(3.5);
        LivingEntity bystander = TestGame.spawn(level, EntityType.WARDEN, 0.5, 64, 3.5);
        IncineratorGuardian guardian = guardian(player);
        // After 14 ticks the slam is counting but has not landed.
        TestGame.tick(level, 14);
        assertEquals(14, guardian.getSlamTicks());
        assertEquals(100.0F, player.getHealth());
        // The 15th tick lands the slam.
        level.tick();
        for (LivingEntity hit : List.of(player, bystander)) {
            // Each hit takes 14 damage and gets Decay for 120 ticks.
            assertEquals(14.0F, hit.getMaxHealth() - hit.getHealth());
            assertEquals(120, hit.getEffect(CalveTix.DECAY_HOLDER).getDuration());
        }
        // The player is thrown away from the guardian along +x, and upward.
        assertEquals(1.5, player.getDeltaMovement().x, 1e-9);
        assertEquals(0.5, player.getDeltaMovement().y, 1e-9);
        // The slam does not hit the guardian itself.
        assertEquals(250.0F, guardian.getHealth());

        // The player is kept in range with no speed, so the cooldown below is timed without
        // outside effects.
        player.setPos(3.5, 64, 0.5);
        player.setDeltaMovement(Vec3.ZERO);
        // The counter reads 20 at the end of the slam (14 + 1 + 5 ticks).
        TestGame.tick(level, 5);
        assertEquals(20, guardian.getSlamTicks());
        // After 40 more ticks the counter is back to 0, and the next tick starts a new slam at 1.
        TestGame.tick(level, 40);
        assertEquals(0, guardian.getSlamTicks());
        level.tick();
        assertEquals(1, guardian.getSlamTicks());
    }

    @Test
    void beamFiresEverySecondTickFromTheTwentiethAndNeedsLineOfSight() {
        // The same timeline runs twice: without a wall, then with a wall between the guardian and
        // the target.
        for (boolean wall : new boolean[] {false, true}) {
            level = new ServerLevel();
            if (wall)
                wall();
            Player player = target(10.5);
            IncineratorGuardian guardian = guardian(player);
            TestGame.tick(level, 19);
            assertEquals(19, guardian.getBeamTicks());
            // No trail particles appear before the 20th tick.
            assertEquals(0, trail());
            level.tick();
            // The first shot's trail count is the unit for the checks that follow.
            int shot = trail();
            assertTrue(shot > 0);
            level.tick();
            // Tick 21 adds no trail, and tick 22 adds a second shot of the same size, so shots
            // come every second tick.
            assertEquals(shot, trail());
            level.tick();
            assertEquals(2 * shot, trail());
            TestGame.tick(level, 18);
            // By tick 40, damage and Decay have reached the target only when no wall is in the
            // way.
            assertEquals(!wall, player.getHealth() < 100.0F, "wall " + wall);
            assertEquals(!wall, player.hasEffect(CalveTix.DECAY_HOLDER));
            level.tick();
            // On tick 41 the beam has ended.
            assertEquals(0, guardian.getBeamTicks());
        }
    }

    @Test
    void chargeRunsAtTheTargetWhileTheAttackCoolsDownThenWaitsItsOwnCooldown() {
        // Behind a wall, the beam runs out without damage and sets the attack cooldown.
        wall();
        Player player = target(10.5);
        IncineratorGuardian guardian = guardian(player);
        TestGame.tick(level, 41);
        assertTrue(guardian.isCharging());
        double x = guardian.getX();
        // While charging, the guardian moves exactly 0.85 along +x each tick until its first hit.
        while (player.getHealth() == 100.0F) {
            level.tick();
            assertEquals(x + 0.85, guardian.getX(), 1e-9);
            x = guardian.getX();
        }
        // The charge hit deals 8 damage, gives Decay for 100 ticks and knocks the player 2.0 along
        // +x.
        assertEquals(92.0F, player.getHealth());
        assertEquals(100, player.getEffect(CalveTix.DECAY_HOLDER).getDuration());
        assertEquals(2.0, player.getDeltaMovement().x, 1e-9);
        level.tick();
        assertFalse(guardian.isCharging());
        // The charge ends on the next tick and the guardian stops where it was.
        assertEquals(x, guardian.getX());

        // The target is moved 10 blocks behind the guardian to invite another charge.
        player.setPos(guardian.getX() - 10, 64, 0.5);
        player.setDeltaMovement(Vec3.ZERO);
        // No charge starts for 159 ticks, but one starts within the next 100.
        for (int tick = 0; tick < 159; tick++) {
            level.tick();
            assertFalse(guardian.isCharging());
        }
        for (int tick = 0; tick < 100 && !guardian.isCharging(); tick++)
            level.tick();
        assertTrue(guardian.isCharging());
    }

    @Test
    void distanceChoosesTheAttackAndTheBeamWinsTheChargeBand() {
        // Target distances from the guardian. A new level and a single tick are used for each one.
        double[] distances = {3, 4.5, 6, 12, 19, 25};
        List<String> chosen = new ArrayList<>();
        for (double distance : distances) {
            level = new ServerLevel();
            IncineratorGuardian guardian = guardian(target(0.5 + distance));
            level.tick();
            chosen.add(guardian.getSlamTicks() > 0 ? "slam" : guardian.getBeamTicks() > 0 ? "beam"
                    : guardian.isCharging() ? "charge" : "none");
        }
        // Slam at 3 blocks, nothing at 4.5 or 25, beam from 6 to 19. The beam's range covers the
        // distances where a charge could start, and the beam is chosen there.
        assertEquals(List.of("slam", "none", "beam", "beam", "beam", "none"), chosen);
    }

    @Test
    void deathBlastsNearbyPlayersAndTheGuardianHasItsSounds() {
        Player near = target(3.5);
        Player far = target(10.5);
        IncineratorGuardian guardian = TestGame.spawn(level, CalveTix.INCINERATOR_GUARDIAN, 0.5, 64, 0.5);
        // Hurting the guardian and moving it gives it reasons to roar and step within 80 ticks.
        guardian.hurt(level.damageSources().magic(), 10);
        guardian.setDeltaMovement(new Vec3(0.5, 0, 0));
        TestGame.tick(level, 80);
        // Distinct sounds, in the order they were first played.
        assertEquals(List.of(CalveTix.GUARDIAN_ROAR, CalveTix.GUARDIAN_STEP, CalveTix.AMBIENT_HUM),
                level.playedSounds.stream().map(s -> s.sound()).distinct().toList());

        level.playedSounds.clear();
        guardian.setPos(0.5, 64, 0.5);
        guardian.hurt(level.damageSources().magic(), 1000);
        assertFalse(guardian.isAlive());
        assertEquals(List.of(CalveTix.GUARDIAN_ROAR, CalveTix.BEAM_IMPACT), level.playedSounds.stream().map(s -> s.sound()).toList());
        // This list was not cleared after the 80 ticks, so the server level records exactly these
        // three particles, all from the death.
        assertEquals(List.of(ParticleTypes.EXPLOSION_EMITTER, CalveTix.SHOCKWAVE, CalveTix.BLUE_PLASMA),
                level.particles.stream().map(p -> p.type()).toList());
        // The player 3 blocks away takes 10 damage and is thrown 2.0 along x and 0.8 upward. The
        // player 10 blocks away is untouched.
        assertEquals(90.0F, near.getHealth());
        assertEquals(2.0, near.getDeltaMovement().x, 1e-9);
        assertEquals(0.8, near.getDeltaMovement().y, 1e-9);
        assertEquals(100.0F, far.getHealth());

        // On a client level the guardian emits plasma. The bounds allow for the random rate over
        // 300 ticks.
        ClientLevel client = new ClientLevel();
        TestGame.spawn(client, CalveTix.INCINERATOR_GUARDIAN, 0.5, 64, 0.5);
        TestGame.tick(client, 300);
        long plasma = client.particles.stream().filter(p -> p.type() == CalveTix.BLUE_PLASMA).count();
        // About one tick in three: 100 expected.
        assertTrue(plasma > 60 && plasma < 140, plasma + " plasma particles");
    }

    /**
     * The player holds nothing, so no item affects the fight.
     */
    private Player target(double x) {
        Player player = TestGame.player(level, ItemStack.EMPTY);
        player.setPos(x, 64, 0.5);
        return player;
    }

    private IncineratorGuardian guardian(Player target) {
        IncineratorGuardian guardian = TestGame.spawn(level, CalveTix.INCINERATOR_GUARDIAN, 0.5, 64, 0.5);
        guardian.setTarget(target);
        return guardian;
    }

    /** A wall at x 5, between a guardian at the origin and a target along +x. */
    private void wall() {
        // Four blocks high, from y 64 to 67, at (5, z 0). This is on the line between the two, at
        // both heads' heights.
        for (int y = 64; y < 68; y++)
            level.setBlock(new BlockPos(5, y, 0), Blocks.STONE.defaultBlockState(), 2);
    }

    private int trail() {
        return (int) level.particles.stream().filter(p -> p.type() == CalveTix.BEAM_TRAIL).count();
    }
}
