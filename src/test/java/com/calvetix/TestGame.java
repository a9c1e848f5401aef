package com.calvetix;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.StandInLauncher;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Starts the mod as the stand-in launcher does, once per JVM (surefire forks one per test class). */
final class TestGame {
    static final Path CONFIG = Path.of("config", "life_incinerator.json");
    private static boolean started;

    private TestGame() {
    }

    /** Starts with this config file, or with none when null. */
    static void start(String config) throws Exception {
        if (started)
            return;
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
        if (config != null)
            Files.writeString(CONFIG, config);
        StandInLauncher.launch();
        started = true;
    }

    /** A player standing at (0.5, 64, 0.5), looking along +x, holding the stack. */
    static Player player(Level level, ItemStack held) {
        Player player = new Player(level);
        player.snapTo(0.5, 64, 0.5, -90, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        level.addFreshEntity(player);
        return player;
    }

    static <T extends Entity> T spawn(Level level, EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level, EntitySpawnReason.NATURAL);
        entity.snapTo(x, y, z, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++)
            level.tick();
    }
}
