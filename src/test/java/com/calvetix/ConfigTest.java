/*
 * Checks how ModConfig.load reads life_incinerator.json from a given directory into the static
 * ModConfig.INSTANCE. A partial file changes only the fields it names, and a changed value reaches
 * gameplay. An empty file and broken JSON both leave the defaults in place, and broken JSON also
 * prints a report to standard error and leaves the file untouched. Each test resets INSTANCE
 * first, because load changes shared static state.
 */
package com.calvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import com.calvetix.config.ModConfig;
import com.google.gson.Gson;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The config file. */
class ConfigTest {
    /**
     * JUnit gives each test a new empty directory.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void start() throws Exception {
        TestGame.start(null);
    }

    @BeforeEach
    void defaults() {
        ModConfig.INSTANCE = new ModConfig();
    }

    @Test
    void aValueInTheFileReachesThePrimaryBeamAndTheRestStayDefault() throws Exception {
        Files.writeString(dir.resolve("life_incinerator.json"), "{\"incineratorPrimaryDamage\": 10.0}");
        ModConfig.load(dir.toFile());
        assertEquals(10.0, ModConfig.INSTANCE.incineratorPrimaryDamage);
        // The defaults are serialized with "28.0" swapped for "10.0". This works only because 28.0
        // is the primary damage and appears once in the JSON, and it proves every other field kept
        // its default.
        assertEquals(new Gson().toJson(new ModConfig()).replace("28.0", "10.0"), new Gson().toJson(ModConfig.INSTANCE));

        // With no critical hits, the beam deals exactly the configured damage.
        ModConfig.INSTANCE.criticalChance = 0;
        ServerLevel level = new ServerLevel();
        Player player = TestGame.player(level, new ItemStack(CalveTix.LIFE_INCINERATOR));
        LivingEntity mob = TestGame.spawn(level, CalveTix.INCINERATOR_GUARDIAN, 5.5, 64, 0.5);
        player.getItemInHand(InteractionHand.MAIN_HAND).use(level, player, InteractionHand.MAIN_HAND);
        // Releasing the weapon right after use fires the primary beam.
        player.releaseUsingItem();
        // Health lost equals the 10.0 read from the file.
        assertEquals(10.0F, mob.getMaxHealth() - mob.getHealth());
    }

    @Test
    void anEmptyFileKeepsTheDefaults() throws Exception {
        Files.writeString(dir.resolve("life_incinerator.json"), "");
        ModConfig.load(dir.toFile());
        assertEquals(new Gson().toJson(new ModConfig()), new Gson().toJson(ModConfig.INSTANCE));
    }

    @Test
    void brokenJsonKeepsTheDefaultsReportsAndLeavesTheFile() throws Exception {
        File file = dir.resolve("life_incinerator.json").toFile();
        Files.writeString(file.toPath(), "{\"incineratorPrimaryDamage\": ");
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Standard error is captured to check the report. The finally restores it even if load
        // throws.
        System.setErr(new PrintStream(captured, true));
        try {
            ModConfig.load(dir.toFile());
        } finally {
            System.setErr(err);
        }
        assertEquals(28.0, ModConfig.INSTANCE.incineratorPrimaryDamage);
        assertTrue(captured.toString().startsWith("[CalveTix] Config load failed: "), captured.toString());
        // The broken text is still on disk, so a failed load neither rewrites nor deletes the
        // file.
        assertEquals("{\"incineratorPrimaryDamage\": ", Files.readString(file.toPath()));
    }
}
