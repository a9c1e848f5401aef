/*
 * Boots the mod once through TestGame.start(null), then checks what the common and client starts
 * left in the built-in registries, in the Fabric API registries and on the classpath. paths lists
 * a registry's ids and asserts each one is in the mod's namespace. file turns an "ns:path" id into
 * a resource path, and json loads that resource after exists has checked it. The resource test
 * follows chains of ids: item definition to model to texture, particle definition to textures,
 * sounds.json to ogg files, and placed feature to configured feature to the registered feature
 * type.
 */
package com.calvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.calvetix.client.IncineratorHudOverlay;
import com.calvetix.config.ModConfig;
import com.calvetix.entity.IncineratorGuardian;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;

import static net.minecraft.core.registries.BuiltInRegistries.*;

/** The common and client starts, and the resources of what they register. */
class StartTest {
    @BeforeAll
    static void start() throws Exception {
        // Null deletes any config file first, so the start must write the defaults checked below;
        // later calls in the same JVM return without starting again.
        TestGame.start(null);
    }

    @Test
    void commonStartWritesTheDefaultConfigAndRegistersEverything() throws Exception {
        // Compares JSON trees rather than text, so field order and whitespace don't matter, but
        // every field and value of a fresh ModConfig must match.
        assertEquals(new Gson().toJsonTree(new ModConfig()), JsonParser.parseString(Files.readString(TestGame.CONFIG)));
        // List equality, so both the set of items and the order keySet yields them in must match.
        assertEquals(List.of("life_incinerator", "life_core", "energy_matrix", "incinerator_frame", "guardian_spawn_egg"), paths(ITEM));
        assertEquals(List.of("decay"), paths(MOB_EFFECT));
        // Checked by identity: the holder must wrap the very object registered as DECAY.
        assertSame(CalveTix.DECAY, CalveTix.DECAY_HOLDER.value());
        assertEquals(List.of("incinerator_guardian"), paths(ENTITY_TYPE));
        assertEquals(250.0F, new IncineratorGuardian(CalveTix.INCINERATOR_GUARDIAN, new ServerLevel()).getMaxHealth());
        assertEquals(List.of("blue_plasma", "energy_spark", "beam_trail", "shockwave"), paths(PARTICLE_TYPE));
        // Only the count of sound events is fixed here; their names are matched against
        // sounds.json in the resource test.
        assertEquals(9, paths(SOUND_EVENT).size());
        assertEquals(List.of("ancient_lab"), paths(FEATURE));
        assertEquals(List.of("relics"), paths(CREATIVE_MODE_TAB));
        // A second registration under CORE_KEY must fail with IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> Registry.register(ITEM, CalveTix.CORE_KEY, new Item(new Item.Properties())));
    }

    @Test
    void everythingRegisteredHasItsResources() throws Exception {
        JsonObject lang = json("assets/life_incinerator/lang/en_us.json");
        for (String item : paths(ITEM)) {
            // Reads model.model from the item definition, then textures.layer0 from that model,
            // and needs the png it names, e.g. "life_incinerator:life_core" first resolves to
            // assets/life_incinerator/items/life_core.json.
            String model = json(file("assets", "life_incinerator:" + item, "items", ".json"))
                    .getAsJsonObject("model").get("model").getAsString();
            exists(file("assets", json(file("assets", model, "models", ".json"))
                    .getAsJsonObject("textures").get("layer0").getAsString(), "textures", ".png"));
            // The weapon's name is fixed in its code.
            assertTrue(item.equals("life_incinerator") || lang.has("item.life_incinerator." + item), item);
        }
        // Each particle definition lists texture ids, and each is looked up under
        // textures/particle as a png.
        for (String particle : paths(PARTICLE_TYPE))
            for (JsonElement texture : json(file("assets", "life_incinerator:" + particle, "particles", ".json")).getAsJsonArray("textures"))
                exists(file("assets", texture.getAsString(), "textures/particle", ".png"));
        JsonObject sounds = json("assets/life_incinerator/sounds.json");
        // Set equality works both ways: every registered sound needs an entry in sounds.json, and
        // the file may hold no entry for an unregistered one.
        assertEquals(Set.copyOf(paths(SOUND_EVENT)), sounds.keySet());
        for (String sound : sounds.keySet())
            for (JsonElement file : sounds.getAsJsonObject(sound).getAsJsonArray("sounds"))
                exists(file("assets", file.getAsString(), "sounds", ".ogg"));

        // Exactly one biome feature must have been added; its placed feature id leads to the
        // placed_feature file, whose feature id leads to the configured_feature file, whose type
        // must be the id of the registered ANCIENT_LAB_FEATURE.
        assertEquals(1, BiomeModifications.ADDED_FEATURES.size());
        Identifier placed = BiomeModifications.ADDED_FEATURES.get(0).placedFeature().identifier();
        String configured = json(file("data", placed.toString(), "worldgen/placed_feature", ".json")).get("feature").getAsString();
        assertEquals(FEATURE.getKey(CalveTix.ANCIENT_LAB_FEATURE).toString(),
                json(file("data", configured, "worldgen/configured_feature", ".json")).get("type").getAsString());
    }

    @Test
    void clientStartRegistersRendererModelLayerParticleProvidersAndHud() {
        assertNotNull(EntityRendererRegistry.get(CalveTix.INCINERATOR_GUARDIAN));
        // Bakes the guardian's layer definition, which must have a root child part named head.
        assertNotNull(ModelLayerRegistry.get(CalveTixClient.GUARDIAN_MODEL_LAYER).bakeRoot().getChild("head"));
        for (var type : List.of(CalveTix.BLUE_PLASMA, CalveTix.ENERGY_SPARK, CalveTix.BEAM_TRAIL, CalveTix.SHOCKWAVE))
            assertNotNull(ParticleProviderRegistry.getInstance().get(type));
        Identifier chargeBar = Identifier.fromNamespaceAndPath("life_incinerator", "charge_bar");
        List<Identifier> hud = HudElementRegistry.order();
        // The charge bar must sit directly after the hotbar, e.g. hotbar at 0 puts charge_bar at
        // 1.
        assertEquals(hud.indexOf(VanillaHudElements.HOTBAR) + 1, hud.indexOf(chargeBar));
        assertInstanceOf(IncineratorHudOverlay.class, HudElementRegistry.get(chargeBar));
    }

    /**
     * The peek runs on every id as collect pulls it through, so a registration under any other
     * namespace fails the calling test.
     */
    private static List<String> paths(Registry<?> registry) {
        return registry.keySet().stream()
                .peek(id -> assertEquals(CalveTix.MOD_ID, id.namespace()))
                .map(Identifier::path).collect(Collectors.toList());
    }

    /** "ns:path" as a resource path: root/ns/folder/path + ending. */
    private static String file(String root, String id, String folder, String ending) {
        // Example: ("assets", "life_incinerator:life_core", "items", ".json") gives
        // assets/life_incinerator/items/life_core.json; an id without a colon throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = id.split(":");
        return root + "/" + parts[0] + "/" + folder + "/" + parts[1] + ending;
    }

    private static void exists(String path) {
        // The path is the failure message, so a missing resource is named in the report.
        assertNotNull(StartTest.class.getClassLoader().getResource(path), path);
    }

    private static JsonObject json(String path) throws Exception {
        // Checked first so a missing file fails with its path instead of a NullPointerException
        // from a null stream.
        exists(path);
        try (InputStream in = StartTest.class.getClassLoader().getResourceAsStream(path)) {
            // The top level must be an object, else getAsJsonObject throws IllegalStateException.
            return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        }
    }
}
