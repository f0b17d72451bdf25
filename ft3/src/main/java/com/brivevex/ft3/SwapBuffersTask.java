/*
 * On each timer tick, queues a call of method_15998 on the window; whichever thread polls the
 * public queue runs it, getting a no-op when it is empty.
 */
package com.brivevex.ft3;

import java.util.TimerTask;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1041;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class SwapBuffersTask extends TimerTask {

    private final class_1041 window;
    public final ConcurrentLinkedRunnableQueue queue = new ConcurrentLinkedRunnableQueue();

    public SwapBuffersTask(class_1041 window) {
        this.window = window;
    }

    @Override
    public void run()
    {
        // Queued rather than called here, so it runs on the polling thread, not the timer thread.
        queue.add(() -> window.method_15998(class_310.method_1551().field_54267));
    }

}
