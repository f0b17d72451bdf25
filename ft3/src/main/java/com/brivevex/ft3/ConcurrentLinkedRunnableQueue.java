package com.brivevex.ft3;

import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ConcurrentLinkedRunnableQueue extends ConcurrentLinkedQueue<Runnable> {

    /**
     * Callers can run the polled task without a null check; peek still returns null when empty.
     */
    @Override
    public Runnable poll() {
        Runnable task = super.poll();
        // An empty queue yields a no-op task instead of null
        if (task == null) {
            return () -> {};
        }
        return task;
    }

}
