// Stand-in for Minecraft's game window (Window): counts its buffer swaps.
package net.minecraft;

public class class_1041 {
    private final int refreshRate;
    public int swaps;

    public class_1041(int refreshRate) {
        this.refreshRate = refreshRate;
    }

    public int method_22092() {
        return refreshRate;
    }

    public void method_15998(class_10219 capturer) {
        swaps++;
    }
}
