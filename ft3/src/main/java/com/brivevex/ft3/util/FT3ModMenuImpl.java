/*
 * Builds the Mod Menu settings screen, whose single slider edits the updates-per-second value. On
 * save, the slider's consumer stores the value and reschedules the shared swap task, and the
 * saving runnable then writes the file.
 */
package com.brivevex.ft3.util;

import com.brivevex.ft3.FT3ClientMain;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class FT3ModMenuImpl implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // A new screen is built each time it opens, so the slider starts from whatever
        // FT3Config.updates holds at that moment.
        return (parent) -> {
            final ConfigBuilder builder = ConfigBuilder.create().setParentScreen(parent).setTitle(class_2561.method_30163("FPS to the Trash settings"));
            // Writes config/ft3.json once the save consumers ran.
            builder.setSavingRunnable(() -> FT3Config.write(false));
            final ConfigCategory category = builder.getOrCreateCategory(class_2561
                    .method_30163("Settings"));
            final ConfigEntryBuilder entryBuilder = builder.entryBuilder();
            // The lower bound of 10 keeps the period at most 1000000/10 = 100000 microseconds and
            // never divides by zero; the maximum and the default come from the same client call.
            category.addEntry(entryBuilder.startIntSlider(class_2561
                            .method_30163("Target updates per second"), FT3Config.updates,
                    10, class_310.method_1551().method_22683().method_22092())
                    .setDefaultValue(class_310.method_1551().method_22683().method_22092())
                    .setTooltip(class_2561.method_30163("Changes how many times per second the game window will be updated.\n"
                            + "Less updates gives more FPS, but the game will look less smooth."))
                    .setSaveConsumer(updates -> {
                        // Must be assigned before reschedule, which reads FT3Config.updates for
                        // the period: 30 gives 33333 microseconds.
                        FT3Config.updates = updates;
                        FT3ClientMain.swapBuffersTask.reschedule();
                    }).build());
            return builder.build();
        };
    }
}
