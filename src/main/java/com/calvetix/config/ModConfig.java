/*
 * Holds the mod's tunable values in one shared INSTANCE, which is read from and written to
 * life_incinerator.json with Gson. load must run first because it sets the file path; until then
 * save does nothing. A missing file is created from the defaults. A file that is present replaces
 * INSTANCE as a whole with the parsed object. A failure to read or write is only printed, and the
 * current values stay in place.
 */
package com.calvetix.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * This is set only by load and stays null until then.
     */
    private static File configFile;

    // ===== Weapon Settings =====
    public double incineratorPrimaryDamage = 28.0;
    public int incineratorPrimaryCooldown = 50;
    public double incineratorBeamRange = 40.0;
    public int primaryPierceCount = 3;          // beam pierces through N entities
    public int primaryDecayDuration = 160;      // 8 seconds at 20 TPS

    public double incineratorSecondaryDamage = 80.0;
    public int incineratorSecondaryCooldown = 500;
    public double incineratorChargedRange = 80.0;
    public double incineratorExplosionRadius = 5.0;
    public int chargedDecayDuration = 300;      // 15 seconds
    public boolean explodesBlocks = false;

    public double criticalChance = 0.05;        // 5%
    public double criticalDamage = 120.0;

    public int incineratorDurability = 1200;

    // ===== Decay Effect =====
    public double decayDamagePerSecond = 4.0;
    public int decayDurationSeconds = 8;
    public double decaySpeedReduction = 0.25;
    public double decayDamageReduction = 0.30;

    // ===== Boss Resistance =====
    public boolean enableBossResistance = true;
    public double wardenBeamDamage = 18.0;
    public double dragonBeamDamage = 12.0;
    public double witherBeamDamage = 15.0;
    public int bossDecayDuration = 80;

    // ===== Guardian Entity =====
    public double guardianMaxHealth = 250.0;
    public double guardianAttackDamage = 14.0;
    public double guardianSpawnChance = 0.05;

    // ===== Visual Settings =====
    public int particleDensity = 5;
    public boolean enableScreenShake = true;
    public boolean enableDynamicLights = true;
    public boolean enableGuardian = true;
    public boolean enableStructureGen = true;
    public boolean visualBloom = true;
    public boolean visualParticles = true;
    public boolean visualAnimations = true;
    public float beamBrightness = 1.0f;

    /**
     * DecayEffect reads settings through this field on every application, so when load replaces it
     * the new values apply at once.
     */
    public static ModConfig INSTANCE = new ModConfig();

    public static void load(File configDir) {
        configFile = new File(configDir, "life_incinerator.json");
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                // Gson builds the object with the no-argument constructor, so any keys left out of
                // the JSON keep their field defaults.
                ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
                // An empty file yields null; keep the defaults then
                if (loaded != null) INSTANCE = loaded;
            } catch (Exception e) {
                System.err.println("[CalveTix] Config load failed: " + e.getMessage());
            }
        } else {
            // Writes the defaults to disk so that the file exists and can be edited.
            save();
        }
    }

    public static void save() {
        if (configFile == null) return;
        try (FileWriter writer = new FileWriter(configFile)) {
            GSON.toJson(INSTANCE, writer);
        } catch (Exception e) {
            System.err.println("[CalveTix] Config save failed: " + e.getMessage());
        }
    }
}
