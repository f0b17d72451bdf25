/*
 * Checks how FT3Config.init loads config/ft3.json. A missing file is created holding 60, a numeric
 * value is kept and written back, a non-numeric value leaves the current value in place, and a
 * missing key gives 60. Each test deletes the file first.
 */
package com.brivevex.ft3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brivevex.ft3.util.FT3Config;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraft.class_3518;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    private static final Path FILE = Path.of("config/ft3.json");

    @BeforeEach
    void removeConfig() throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.deleteIfExists(FILE);
    }

    @Test
    void modStartCreatesTheDefaultConfig() throws IOException {
        // Starting from 0 proves that init itself set 60, rather than a value left over from
        // another test.
        FT3Config.updates = 0;
        new FT3Main().onInitialize();
        assertEquals(60, FT3Config.updates);
        assertEquals("{\n  \"updates\": 60\n}", Files.readString(FILE));
    }

    @Test
    void storedValueIsKeptNonNumericIsIgnoredMissingKeyGives60() throws Exception {
        // A fresh start on a non-numeric value keeps the default, in a new loader so no earlier test set it.
        Files.writeString(FILE, "{\"updates\":\"fast\"}");
        // These are the code locations of the three classes that init loads.
        final URL[] urls = Stream.of(FT3Config.class, Gson.class, class_3518.class)
                .map(c -> c.getProtectionDomain().getCodeSource().getLocation()).toArray(URL[]::new);
        // With a null parent, no classes come from the test's loader, so FT3Config is loaded anew
        // with its static fields at their defaults.
        try (URLClassLoader loader = new URLClassLoader(urls, null)) {
            final Class<?> fresh = loader.loadClass(FT3Config.class.getName());
            fresh.getMethod("init").invoke(null);
            // The field is read from the fresh class, which is a separate copy from
            // FT3Config.updates.
            assertEquals(60, fresh.getField("updates").getInt(null));
        }

        Files.writeString(FILE, "{\"updates\":30}");
        FT3Config.init();
        assertEquals(30, FT3Config.updates);
        assertEquals("{\n  \"updates\": 30\n}", Files.readString(FILE));

        Files.writeString(FILE, "{\"updates\":\"fast\"}");
        FT3Config.init();
        // After 30 was loaded, the non-numeric value keeps 30 instead of resetting it to 60.
        assertEquals(30, FT3Config.updates);

        Files.writeString(FILE, "{}");
        FT3Config.init();
        assertEquals(60, FT3Config.updates);
    }
}
