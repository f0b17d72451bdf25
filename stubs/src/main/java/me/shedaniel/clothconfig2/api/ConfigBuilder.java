// Stand-in for Cloth Config's screen builder: builds a screen whose sliders a player reads, moves and saves.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(class_437 parent) {
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        return this;
    }

    /**
     * In this stub the parent and title setters above drop their arguments, unlike Cloth Config,
     * which keeps them for the screen.
     */
    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigCategory getOrCreateCategory(class_2561 name) {
        return categories.computeIfAbsent(name.toString(), key -> new ConfigCategory());
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public Screen build() {
        final Screen screen = new Screen();
        categories.values().forEach(category -> screen.sliders.addAll(category.sliders));
        return screen;
    }

    public class Screen extends class_437 {
        public final List<ConfigEntryBuilder.IntSlider> sliders = new ArrayList<>();

        // Hands each slider's value to its save consumer, then runs the saving runnable.
        public void save() {
            sliders.forEach(slider -> slider.saveConsumer.accept(slider.value));
            savingRunnable.run();
        }
    }
}
