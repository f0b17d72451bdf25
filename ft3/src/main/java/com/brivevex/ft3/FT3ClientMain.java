/*
 * Client entry point: loads the stored update rate at client start and holds the swap task that
 * the config screen's save step reschedules.
 */
package com.brivevex.ft3;

import com.brivevex.ft3.util.FT3Config;
import com.brivevex.ft3.util.SwapBuffersTask;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FT3ClientMain implements ClientModInitializer {

    public static SwapBuffersTask swapBuffersTask;

    @Override
    public void onInitializeClient() {
        FT3Config.init();
    }
}
