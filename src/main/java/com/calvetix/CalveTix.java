/*
 * Creates the five items, the guardian entity type, the decay effect, four particle types, nine
 * sounds, the lab feature and a creative tab as static fields when the class loads. onInitialize
 * then puts each of them into the game's built-in registries under the life_incinerator namespace.
 * Config is loaded before any registration, and items are registered before the tab that lists
 * them. DECAY_HOLDER stays null until the effect itself has been registered. The client entrypoint
 * reads these same static fields to attach renderers and particle providers.
 */
package com.calvetix;

import com.calvetix.config.ModConfig;
import com.calvetix.effect.DecayEffect;
import com.calvetix.entity.IncineratorGuardian;
import com.calvetix.item.EnergyMatrixItem;
import com.calvetix.item.IncineratorFrameItem;
import com.calvetix.item.LifeCoreItem;
import com.calvetix.item.CalveTixItem;
import com.calvetix.world.AncientLabFeature;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeTabHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class CalveTix implements ModInitializer {

    /**
     * Namespace for every identifier and key in this class; it differs from the package name, so
     * the mod's asset and data folders are looked up under life_incinerator, not calvetix.
     */
    public static final String MOD_ID = "life_incinerator";

    // ── Resource Keys ─────────────────────────────────────────────────────────
    public static final ResourceKey<Item> INCINERATOR_KEY = ResourceKey.create(
            Registries.ITEM, Identifier.fromNamespaceAndPath(MOD_ID, "life_incinerator"));

    /**
     * Each key is built once and reused by the matching Registry.register call in onInitialize, so
     * an item's registry id always comes from one place.
     */
    public static final ResourceKey<Item> CORE_KEY = ResourceKey.create(
            Registries.ITEM, Identifier.fromNamespaceAndPath(MOD_ID, "life_core"));

    /**
     * Besides registration, this key is also passed to setId on the spawn egg's properties, so the
     * id the egg carries matches the id it is registered under.
     */
    public static final ResourceKey<Item> SPAWN_EGG_KEY = ResourceKey.create(
            Registries.ITEM, Identifier.fromNamespaceAndPath(MOD_ID, "guardian_spawn_egg"));

    public static final ResourceKey<Item> ENERGY_MATRIX_KEY = ResourceKey.create(
            Registries.ITEM, Identifier.fromNamespaceAndPath(MOD_ID, "energy_matrix"));

    public static final ResourceKey<Item> INCINERATOR_FRAME_KEY = ResourceKey.create(
            Registries.ITEM, Identifier.fromNamespaceAndPath(MOD_ID, "incinerator_frame"));

    /**
     * Passed to build() below and to the entity registration in onInitialize; the builder sizes a
     * guardian at 1.6 blocks wide and 3.2 blocks tall.
     */
    public static final ResourceKey<EntityType<?>> GUARDIAN_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(MOD_ID, "incinerator_guardian"));

    // ── Entity Types ──────────────────────────────────────────────────────────
    public static final EntityType<IncineratorGuardian> INCINERATOR_GUARDIAN =
            EntityType.Builder.of(IncineratorGuardian::new, MobCategory.MONSTER)
                    .sized(1.6f, 3.2f)
                    .build(GUARDIAN_KEY);

    // ── Items ─────────────────────────────────────────────────────────────────
    public static final Item LIFE_INCINERATOR   = new CalveTixItem();
    /**
     * Each item instance exists once the class loads, but the game only knows it after
     * onInitialize registers it under its key.
     */
    public static final Item LIFE_CORE = new LifeCoreItem();
    public static final Item ENERGY_MATRIX      = new EnergyMatrixItem();
    public static final Item INCINERATOR_FRAME  = new IncineratorFrameItem();

    /**
     * The ENTITY_DATA component ties the egg to INCINERATOR_GUARDIAN with an empty tag, so it
     * spawns that type with no extra data. INCINERATOR_GUARDIAN must stay declared above this
     * field: static fields initialize top to bottom, and a later declaration would still be null
     * here.
     */
    public static final Item GUARDIAN_SPAWN_EGG = new SpawnEggItem(new Item.Properties()
            .setId(SPAWN_EGG_KEY)
            .component(DataComponents.ENTITY_DATA,
                    TypedEntityData.of(INCINERATOR_GUARDIAN, new CompoundTag())));

    // ── Creative Tab ──────────────────────────────────────────────────────────
    public static final ResourceKey<CreativeModeTab> RELICS_TAB_KEY = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath(MOD_ID, "relics"));

    /**
     * The icon is given as a supplier, so its ItemStack is built only when the tab asks for it.
     * The tab is registered last in onInitialize, after every item it lists.
     */
    public static final CreativeModeTab RELICS_TAB = FabricCreativeModeTab.builder()
            .icon(() -> new ItemStack(LIFE_INCINERATOR))
            .title(Component.translatable("itemGroup.life_incinerator.relics"))
            .displayItems(new CreativeTabHelper(output -> {
                CreativeTabHelper.accept(output, LIFE_INCINERATOR);
                CreativeTabHelper.accept(output, LIFE_CORE);
                CreativeTabHelper.accept(output, ENERGY_MATRIX);
                CreativeTabHelper.accept(output, INCINERATOR_FRAME);
                // A newly added item needs a line here as well; otherwise it is registered but
                // never shown in this tab.
                CreativeTabHelper.accept(output, GUARDIAN_SPAWN_EGG);
            }))
            .build();

    // ── Mob Effect ────────────────────────────────────────────────────────────
    public static final MobEffect DECAY = new DecayEffect();
    /**
     * Null until onInitialize has registered DECAY and wrapped it, so any code that needs the
     * effect as a Holder must run after initialization.
     */
    public static Holder<MobEffect> DECAY_HOLDER;

    // ── Particle Types ────────────────────────────────────────────────────────
    public static final SimpleParticleType BLUE_PLASMA = FabricParticleTypes.simple();
    public static final SimpleParticleType ENERGY_SPARK = FabricParticleTypes.simple();
    public static final SimpleParticleType BEAM_TRAIL = FabricParticleTypes.simple();
    public static final SimpleParticleType SHOCKWAVE = FabricParticleTypes.simple();

    // ── Sounds ────────────────────────────────────────────────────────────────
    public static final SoundEvent CHARGING  = SoundEvent.createVariableRangeEvent(
            Identifier.fromNamespaceAndPath(MOD_ID, "charging"));
    /**
     * Each sound's identifier is written again as its registry id in onInitialize; keeping both
     * strings equal makes the event's own location match its registry entry.
     */
    public static final SoundEvent BEAM_FIRE = SoundEvent.createVariableRangeEvent(
            Identifier.fromNamespaceAndPath(MOD_ID, "beam_fire"));
    public static final SoundEvent BEAM_IMPACT = SoundEvent.createVariableRangeEvent(
            Identifier.fromNamespaceAndPath(MOD_ID, "beam_impact"));
    public static final SoundEvent GUARDIAN_ROAR = SoundEvent.createVariableRangeEvent(
            Identifier.fromNamespaceAndPath(MOD_ID, "guardian_roar"));
    public static final SoundEvent GUARDIAN_STEP = SoundEvent.createVariableRangeEvent(
            Identifier.fromNamespaceAndPath(MOD_ID, "guardian_step"));
    public static final SoundEvent AMBIENT_HUM = SoundEvent.createVariableRangeEvent(
            Identifier.fromNamespaceAndPath(MOD_ID, "ambient_hum"));
    public static final SoundEvent CRAFTING = SoundEvent.createVariableRangeEvent(
            Identifier.fromNamespaceAndPath(MOD_ID, "crafting"));
    public static final SoundEvent ACHIEVEMENT = SoundEvent.createVariableRangeEvent(
            Identifier.fromNamespaceAndPath(MOD_ID, "achievement"));
    public static final SoundEvent ENERGY_PULSE = SoundEvent.createVariableRangeEvent(
            Identifier.fromNamespaceAndPath(MOD_ID, "energy_pulse"));

    // ── Ancient Lab Feature ───────────────────────────────────────────────────
    public static final Feature<NoneFeatureConfiguration> ANCIENT_LAB_FEATURE = new AncientLabFeature();

    /**
     * Runs once at mod load and performs every registration in a fixed order: config, items,
     * effect, entity and attributes, particles, sounds, world feature, then the creative tab.
     */
    @Override
    public void onInitialize() {
        System.out.println("[CalveTix] Initializing...");

        // Config
        ModConfig.load(FabricLoader.getInstance().getConfigDir().toFile());

        // Items
        Registry.register(BuiltInRegistries.ITEM, INCINERATOR_KEY, LIFE_INCINERATOR);
        Registry.register(BuiltInRegistries.ITEM, CORE_KEY, LIFE_CORE);
        Registry.register(BuiltInRegistries.ITEM, ENERGY_MATRIX_KEY, ENERGY_MATRIX);
        Registry.register(BuiltInRegistries.ITEM, INCINERATOR_FRAME_KEY, INCINERATOR_FRAME);
        Registry.register(BuiltInRegistries.ITEM, SPAWN_EGG_KEY, GUARDIAN_SPAWN_EGG);

        // Mob Effect
        Registry.register(BuiltInRegistries.MOB_EFFECT,
                Identifier.fromNamespaceAndPath(MOD_ID, "decay"), DECAY);
        // Called only after the register call above, so the holder wraps an effect that is already
        // in the registry.
        DECAY_HOLDER = BuiltInRegistries.MOB_EFFECT.wrapAsHolder(DECAY);

        // Entity
        Registry.register(BuiltInRegistries.ENTITY_TYPE, GUARDIAN_KEY, INCINERATOR_GUARDIAN);
        // Ties the guardian's default attributes, built by IncineratorGuardian.createAttributes,
        // to the type right after the type itself is registered, so new guardians start with those
        // values.
        FabricDefaultAttributeRegistry.register(INCINERATOR_GUARDIAN,
                IncineratorGuardian.createAttributes());

        // Particles
        Registry.register(BuiltInRegistries.PARTICLE_TYPE,
                Identifier.fromNamespaceAndPath(MOD_ID, "blue_plasma"), BLUE_PLASMA);
        // Every particle type registered here also needs a provider in CalveTixClient for
        // the client to draw it.
        Registry.register(BuiltInRegistries.PARTICLE_TYPE,
                Identifier.fromNamespaceAndPath(MOD_ID, "energy_spark"), ENERGY_SPARK);
        Registry.register(BuiltInRegistries.PARTICLE_TYPE,
                Identifier.fromNamespaceAndPath(MOD_ID, "beam_trail"), BEAM_TRAIL);
        Registry.register(BuiltInRegistries.PARTICLE_TYPE,
                Identifier.fromNamespaceAndPath(MOD_ID, "shockwave"), SHOCKWAVE);

        // Sounds
        Registry.register(BuiltInRegistries.SOUND_EVENT,
                Identifier.fromNamespaceAndPath(MOD_ID, "charging"), CHARGING);
        Registry.register(BuiltInRegistries.SOUND_EVENT,
                Identifier.fromNamespaceAndPath(MOD_ID, "beam_fire"), BEAM_FIRE);
        Registry.register(BuiltInRegistries.SOUND_EVENT,
                Identifier.fromNamespaceAndPath(MOD_ID, "beam_impact"), BEAM_IMPACT);
        Registry.register(BuiltInRegistries.SOUND_EVENT,
                Identifier.fromNamespaceAndPath(MOD_ID, "guardian_roar"), GUARDIAN_ROAR);
        Registry.register(BuiltInRegistries.SOUND_EVENT,
                Identifier.fromNamespaceAndPath(MOD_ID, "guardian_step"), GUARDIAN_STEP);
        Registry.register(BuiltInRegistries.SOUND_EVENT,
                Identifier.fromNamespaceAndPath(MOD_ID, "ambient_hum"), AMBIENT_HUM);
        Registry.register(BuiltInRegistries.SOUND_EVENT,
                Identifier.fromNamespaceAndPath(MOD_ID, "crafting"), CRAFTING);
        Registry.register(BuiltInRegistries.SOUND_EVENT,
                Identifier.fromNamespaceAndPath(MOD_ID, "achievement"), ACHIEVEMENT);
        Registry.register(BuiltInRegistries.SOUND_EVENT,
                Identifier.fromNamespaceAndPath(MOD_ID, "energy_pulse"), ENERGY_PULSE);

        // Feature
        Registry.register(BuiltInRegistries.FEATURE,
                Identifier.fromNamespaceAndPath(MOD_ID, "ancient_lab"), ANCIENT_LAB_FEATURE);
        // The placed feature of the same id (data/life_incinerator/worldgen/placed_feature) sets how
        // rarely and how deep the lab generates; this adds it to every overworld biome.
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.UNDERGROUND_STRUCTURES,
                ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath(MOD_ID, "ancient_lab")));

        // Creative Tab
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, RELICS_TAB_KEY, RELICS_TAB);

        // Reaching this line means every registration above finished without throwing.
        System.out.println("[CalveTix] Ready!");
    }
}
