// Stand-in for Fabric Loader's launch: reads every fabric.mod.json on the classpath, creates the
// main entrypoints and calls onInitialize, then the client ones and onInitializeClient, and
// prints what each registry holds. Nothing else of the game is started.
package net.fabricmc.loader.impl;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class StandInLauncher {
    private StandInLauncher() {
    }

    public static void main(String[] args) throws Exception {
        launch();
        for (Field field : BuiltInRegistries.class.getFields()) {
            Registry<?> registry = (Registry<?>) field.get(null);
            System.out.println(registry.key().identifier() + ": " + registry.keySet());
        }
    }

    public static void launch() throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(StandInLauncher.class.getClassLoader().getResources("fabric.mod.json")))
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        for (JsonObject mod : mods)
            for (Object entrypoint : entrypoints(mod, "main"))
                ((ModInitializer) entrypoint).onInitialize();
        // Client entrypoints always run here; Fabric Loader runs them only on the client.
        for (JsonObject mod : mods)
            for (Object entrypoint : entrypoints(mod, "client"))
                ((ClientModInitializer) entrypoint).onInitializeClient();
    }

    private static List<Object> entrypoints(JsonObject mod, String name) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all != null && all.has(name))
            for (JsonElement className : all.getAsJsonArray(name))
                created.add(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance());
        return created;
    }
}
