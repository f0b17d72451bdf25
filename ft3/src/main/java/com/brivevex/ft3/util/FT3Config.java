package com.brivevex.ft3.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.class_3518;

public class FT3Config {

    /**
     * Updates per second. It is used as a divisor for the swap period, so it must be nonzero;
     * it starts at the default, 60, until a stored value is read.
     */
    public static int updates = 60;
    private static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .setPrettyPrinting()
            .serializeNulls()
            .create();

    private static final String FILE = "./config/ft3.json";

    private static File file = null;

    public static void init() {
        try {
            file = new File(FILE);
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    // This throw skips read and write, so updates keeps its current value (60 at first).
                    throw new IOException("Can't create config file! Settings will not be saved!");
                } else {
                    // Seed the new file with the default so read() finds a value.
                    write(true);
                }
            }
            // Read, then write back, so the file ends up holding the current value in
            // pretty-printed form.
            read();
            write(false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void read() {
        try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            final JsonObject json = class_3518.method_15255(reader);
            final JsonElement element = json.get("updates");
            // A missing key falls back to 60. A non-numeric value throws, and the catch leaves
            // updates unchanged.
            updates = element == null ? 60 : element.getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void write(final boolean defaultValues) {
        try (BufferedWriter writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            final JsonObject obj = new JsonObject();
            obj.addProperty("updates", defaultValues ? 60 : updates);
            writer.write(GSON.toJson(obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
