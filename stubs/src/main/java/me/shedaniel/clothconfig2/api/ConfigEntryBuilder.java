// Stand-in for Cloth Config's entry builder: an int slider is its own builder and entry.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public IntSlider startIntSlider(class_2561 name, int value, int min, int max) {
        return new IntSlider(name, value, min, max);
    }

    public static class IntSlider {
        public final class_2561 name;
        public final int min;
        public final int max;
        public int value;
        public int defaultValue;
        Consumer<Integer> saveConsumer = value -> {};

        IntSlider(class_2561 name, int value, int min, int max) {
            this.name = name;
            this.value = value;
            this.min = min;
            this.max = max;
        }

        public IntSlider setDefaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        /**
         * The tooltip is dropped in this stub, unlike Cloth Config, which shows it when the slider
         * is hovered.
         */
        public IntSlider setTooltip(class_2561... tooltip) {
            return this;
        }

        public IntSlider setSaveConsumer(Consumer<Integer> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public IntSlider build() {
            return this;
        }

        // Moves the slider, kept within its bounds.
        public void setValue(int value) {
            this.value = Math.max(min, Math.min(max, value));
        }
    }
}
