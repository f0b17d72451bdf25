// The host's part: starts the mod as Fabric Loader would, renders frames as the game's render loop would,
// and uses the settings screen as a player would. Arguments: refresh rate (144), rate to save (20).
package com.brivevex.ft3.example;

import com.brivevex.ft3.FT3ClientMain;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_10219;
import net.minecraft.class_1041;
import net.minecraft.class_310;

/**
 * main stands in for the game in a fixed order: the window and client must exist before the
 * entrypoints run, and the main and client entrypoints must run before the first frame and before
 * the settings screen is built.
 */
public class Example {
    /**
     * Holds the entrypoints object of fabric.mod.json; main must set it before the first
     * entrypoint call, since entrypoint reads it.
     */
    private static JsonObject entrypoints;

    public static void main(String[] args) throws Exception {
        // The config folder must exist before the mod's entrypoints write config/ft3.json into it.
        new File("config").mkdirs();
        // With no first argument, the window reports 144 as its refresh rate.
        final class_1041 window = new class_1041(args.length > 0 ? Integer.parseInt(args[0]) : 144);
        // Constructing the client makes it the instance method_1551 returns, and render takes its
        // frame capturer from there.
        new class_310(window);
        entrypoints = JsonParser.parseReader(new InputStreamReader(Example.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        ((ModInitializer) entrypoint("main")).onInitialize();
        ((ClientModInitializer) entrypoint("client")).onInitializeClient();
        // The first second of frames runs at the rate loaded at startup.
        render(window);

        final ConfigBuilder.Screen screen = (ConfigBuilder.Screen)
                ((ModMenuApi) entrypoint("modmenu")).getModConfigScreenFactory().create(null);
        // With no second argument the rate is 20; the slider clamps to its bounds, so a value past
        // them is saved as the nearest bound.
        screen.sliders.get(0).setValue(args.length > 1 ? Integer.parseInt(args[1]) : 20);
        // Saving passes the value to the mod's save consumer, so the file printed next already
        // holds the new rate.
        screen.save();
        System.out.println("config/ft3.json: " + Files.readString(Path.of("config/ft3.json")));
        // The second second of frames runs at the saved rate, so the two update counts can be
        // compared.
        render(window);
        FT3ClientMain.swapBuffersTask.threadPoolExecutor.shutdown();
    }

    /**
     * Each call builds a new instance of the first class listed under that entrypoint name, using
     * its no-argument constructor.
     */
    private static Object entrypoint(String name) throws Exception {
        return Class.forName(entrypoints.getAsJsonArray(name).get(0).getAsString()).getConstructor().newInstance();
    }

    // Renders frames for one second; where the render loop swaps the window, the mixin's handler runs.
    private static void render(class_1041 window) throws Exception {
        // The handler is private, so it is looked up and called by reflection.
        final Class<?> mixin = Class.forName("com.brivevex.ft3.mixin.MinecraftClientMixin");
        final Method swapBuffers = mixin.getDeclaredMethod("swapBuffers", class_1041.class, class_10219.class);
        swapBuffers.setAccessible(true);
        final Object client = mixin.getConstructor().newInstance();
        // The swap count is taken before the loop so that only this second's updates are printed.
        final int swaps = window.swaps;
        long frames = 0;
        for (final long end = System.nanoTime() + 1_000_000_000L; System.nanoTime() < end; frames++) {
            // The capturer comes from the last client constructed, the one made in main.
            swapBuffers.invoke(client, window, class_310.method_1551().field_54267);
        }
        System.out.println(frames + " frames rendered, " + (window.swaps - swaps) + " window updates");
    }
}
