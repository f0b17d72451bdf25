/*
 * Common entry point: logs a start message, then loads or creates the config so FT3Config.updates
 * holds the stored rate.
 */
package com.brivevex.ft3;

import com.brivevex.ft3.util.FT3Config;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FT3Main implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("frametothetrash");

    @Override
    public void onInitialize() {
        LOGGER.info("Frame to the Trash!");
        FT3Config.init();
    }
}
