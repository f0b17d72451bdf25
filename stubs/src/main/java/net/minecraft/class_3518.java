// Stand-in for Minecraft's JSON helper (JsonHelper): parsing is handed to Gson.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;

public class class_3518 {
    public static JsonObject method_15255(Reader reader) {
        return JsonParser.parseReader(reader).getAsJsonObject();
    }
}
