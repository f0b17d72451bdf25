// Stand-in for Minecraft's client (MinecraftClient): the one made last is the instance.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    // The frame capturer; private in the game, widened by the mod's access widener.
    public final class_10219 field_54267 = new class_10219();
    private final class_1041 window;

    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }
}
