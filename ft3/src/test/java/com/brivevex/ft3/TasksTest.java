/*
 * Tests each task type on its own, outside the mixin: the queues of RatedTask registrations, and a
 * SwapBuffersTask run by hand.
 */
package com.brivevex.ft3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brivevex.ft3.util.RatedTask;

import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.class_1041;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class TasksTest {

    @Test
    void ratedTaskQueuesHoldOnePendingCopyAndPollNeverGivesNull() throws InterruptedException {
        final RatedTask ratedTask = new RatedTask();
        final int[] runs = {0};
        // register returns indices in order, 0 then 1, and getQueue takes those indices.
        assertEquals(0, ratedTask.register(() -> {}, 1000));
        assertEquals(1, ratedTask.register(() -> runs[0]++, Integer.MAX_VALUE));
        Thread.sleep(100);
        final LinkedBlockingQueue<Runnable> fast = ratedTask.getQueue(0);
        assertEquals(1, fast.size());
        fast.poll();
        Thread.sleep(50);
        // Even at the faster rate the queue holds only one copy, and 50 ms after a poll it is
        // filled again.
        assertEquals(1, fast.size());

        final LinkedBlockingQueue<Runnable> slow = ratedTask.getQueue(1);
        slow.poll().run();
        // The second poll finds no pending copy but still returns a runnable that skips the task,
        // so runs stays at 1.
        slow.poll().run();
        assertEquals(1, runs[0]);
    }

    @Test
    void timerSwapTaskQueuesOneSwapPerRun() {
        final class_1041 window = new class_1041(60);
        new class_310(window);
        final SwapBuffersTask task = new SwapBuffersTask(window);
        task.run();
        task.queue.poll().run();
        // One run queues one swap, and the later poll returns a runnable that does not swap.
        task.queue.poll().run();
        assertEquals(1, window.swaps);
    }
}
