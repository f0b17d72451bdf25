// Stand-in for Cloth Config's category: holds its sliders.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

public class ConfigCategory {
    final List<ConfigEntryBuilder.IntSlider> sliders = new ArrayList<>();

    public ConfigCategory addEntry(ConfigEntryBuilder.IntSlider slider) {
        sliders.add(slider);
        return this;
    }
}
