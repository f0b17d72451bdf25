/*
 * A one-thread scheduler periodically offers a window swap action to a one-slot queue, dropping it
 * while one is still pending; polling hands back that action or a no-op. reschedule swaps in a new
 * periodic job when the rate changes.
 */
package com.brivevex.ft3.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1041;
import net.minecraft.class_310;

import org.jetbrains.annotations.NotNull;

/**
 * Periodically queues a buffer swap of the game window, at the configured number of updates per second.
 * The queue holds at most one pending swap.
 */
@Environment(EnvType.CLIENT)
public class SwapBuffersTask {

    public final ScheduledThreadPoolExecutor threadPoolExecutor = new ScheduledThreadPoolExecutor(1);
    public final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>(1) {
        @Override
        public boolean add(@NotNull Runnable e) {
            // Returning false on a full queue avoids the IllegalStateException that add throws,
            // which would also stop every later run of the periodic job.
            if (super.remainingCapacity() == 0) return false;
            return super.add(e);
        }

        @Override
        public Runnable poll() {
            final Runnable r = super.poll();
            // An empty queue yields a no-op instead of null, so the caller can run the result
            // unconditionally.
            if (r == null) return () -> {};
            return r;
        }
    };

    public ScheduledFuture<?> future;

    private final class_1041 window;
    private final class_310 client = class_310.method_1551();

    public SwapBuffersTask(final class_1041 window) {
        this.window = window;
        // The period uses integer division: 60 updates gives 16666 microseconds, and the first
        // tick runs at once.
        this.future = threadPoolExecutor
                .scheduleAtFixedRate(() -> queue.add(() -> window.method_15998(client.field_54267)),
                        0, 1000000/FT3Config.updates, TimeUnit.MICROSECONDS);
    }

    public void reschedule() {
        // Passing false lets a tick that is already running finish; the replacement job starts at
        // delay zero.
        future.cancel(false);
        this.future = threadPoolExecutor
                .scheduleAtFixedRate(() -> queue.add(() -> window.method_15998(client.field_54267)),
                        0, 1000000/FT3Config.updates, TimeUnit.MICROSECONDS);
    }

}
