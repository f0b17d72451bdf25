package com.brivevex.ft3.mixin;

import com.brivevex.ft3.FT3ClientMain;
import com.brivevex.ft3.util.SwapBuffersTask;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10219;
import net.minecraft.class_1041;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MinecraftClientMixin {

    /**
     * Replaces the render loop's window swap: the window is swapped only when the task queued a swap.
     */
    @Redirect(method = "method_1523", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_1041;method_15998(Lnet/minecraft/class_10219;)V"))
    private void swapBuffers(class_1041 window, class_10219 capturer) {
        // The window does not exist yet when the client starts, so the task is made on the first frame.
        if (FT3ClientMain.swapBuffersTask == null) {
            FT3ClientMain.swapBuffersTask = new SwapBuffersTask(window);
        }
        FT3ClientMain.swapBuffersTask.queue.poll().run();
    }
}
