/*
 * Offers each registered task into its own one-slot queue at a fixed rate, so a consumer polling
 * that queue sees at most one pending copy and gets a no-op otherwise. register returns the
 * queue's index for getQueue.
 */
package com.brivevex.ft3.util;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class RatedTask {
    private final ScheduledThreadPoolExecutor threadPoolExecutor = new ScheduledThreadPoolExecutor(16);
    private final ArrayList<LinkedBlockingQueue<Runnable>> queues = new ArrayList<>();

    public int register(Runnable task, int time) {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(1) {
            // Drops the task instead of throwing when one is already pending
            @Override
            public boolean add(@NotNull Runnable runnable) {
                if (super.remainingCapacity() == 0) {
                    return false;
                }
                return super.add(runnable);
            }
            // Returns a no-op task when nothing is pending
            @Override
            public Runnable poll() {
                var r = super.poll();
                if(r == null)
                    return () -> {};
                return r;
            }
        };
        queues.add(queue);
        // Starts immediately with a microsecond period; time 1000 offers the task every
        // millisecond, and offers made while a copy is still pending are dropped.
        threadPoolExecutor.scheduleAtFixedRate(() -> queue.add(task), 0, time, TimeUnit.MICROSECONDS);
        // The index matches the new queue because each call appends exactly one queue.
        return queues.size() - 1;
    }
    public LinkedBlockingQueue<Runnable> getQueue(int queueId) {
        return queues.get(queueId);
    }
}
