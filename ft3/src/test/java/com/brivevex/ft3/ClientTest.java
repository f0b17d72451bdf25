/*
 * Drives the client side against the stub window and client. The mixin's private swap handler is
 * called by reflection in a tight loop to show that window swaps follow the configured rate rather
 * than the frame count. The Mod Menu screen is built, moved and saved to show that saving
 * reschedules the task and writes the file. Each test runs the client entrypoint again and clears
 * the shared static task.
 */
package com.brivevex.ft3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivevex.ft3.mixin.MinecraftClientMixin;
import com.brivevex.ft3.util.FT3Config;
import com.brivevex.ft3.util.FT3ModMenuImpl;
import com.brivevex.ft3.util.SwapBuffersTask;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import net.minecraft.class_10219;
import net.minecraft.class_1041;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * Field initializers run for each test instance, so every test gets a window with 0 swaps and
     * a client that becomes the current instance.
     */
    private final class_1041 window = new class_1041(144);
    private final class_310 client = new class_310(window);

    @BeforeEach
    void startClient() throws Exception {
        Files.createDirectories(Path.of("config"));
        new FT3ClientMain().onInitializeClient();
        // With the static task cleared, the handler's first call builds a new task bound to this
        // test's window.
        FT3ClientMain.swapBuffersTask = null;
    }

    @Test
    void renderLoopSwapsTheWindowOnlyAtTheConfiguredRate() throws Exception {
        FT3Config.updates = 20;
        final Method swapBuffers = MinecraftClientMixin.class.getDeclaredMethod("swapBuffers", class_1041.class, class_10219.class);
        swapBuffers.setAccessible(true);
        final MinecraftClientMixin mixin = new MinecraftClientMixin();
        long frames = 0;
        for (final long end = System.nanoTime() + 500_000_000L; System.nanoTime() < end; frames++) {
            swapBuffers.invoke(mixin, window, client.field_54267);
        }
        // At 20 updates a second over half a second about 10 swaps are expected; the range 1 to 12
        // leaves room for startup and timer jitter.
        assertTrue(window.swaps >= 1 && window.swaps <= 12, window.swaps + " swaps");
        // Frames must outnumber swaps more than tenfold, so most handler calls run without
        // swapping.
        assertTrue(frames > 10L * window.swaps, frames + " frames");
    }

    @Test
    void savingTheScreenReschedulesAndWritesTheRate() throws Exception {
        FT3Config.updates = 60;
        FT3ClientMain.swapBuffersTask = new SwapBuffersTask(window);
        final ScheduledFuture<?> former = FT3ClientMain.swapBuffersTask.future;
        final ConfigBuilder.Screen screen = (ConfigBuilder.Screen) new FT3ModMenuImpl().getModConfigScreenFactory().create(null);
        assertEquals(1, screen.sliders.size());
        final ConfigEntryBuilder.IntSlider slider = screen.sliders.get(0);
        assertEquals("Target updates per second", slider.name.toString());
        // The bounds are 10 and 144 and the default is 144, while the slider starts at the
        // configured 60.
        assertEquals(List.of(10, 144, 144, 60), List.of(slider.min, slider.max, slider.defaultValue, slider.value));

        slider.setValue(25);
        screen.save();
        assertEquals(25, FT3Config.updates);
        // Saving must cancel the old schedule and replace it with a new future, not just change
        // the stored number.
        assertTrue(former.isCancelled());
        assertNotSame(former, FT3ClientMain.swapBuffersTask.future);
        assertEquals("{\n  \"updates\": 25\n}", Files.readString(Path.of("config/ft3.json")));
    }
}
