// Stand-in for Minecraft's frame capturer (TracyFrameCapturer).
package net.minecraft;

public class class_10219 {
}
