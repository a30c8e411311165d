/*
 * Loads a raw resource as UTF-8 JSON and deserializes it into the given class with the project's
 * Gson setup.
 */
package com.garmerex.arc.lib.util;

import android.content.Context;

import com.garmerex.arc.lib.helper.GsonHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class JSONFileLoader {

    public static <Model> Model loadFromFile(Class<Model> clazz, Context context, int rawResource) {

        try {
            String json = stringFromFile(context, rawResource);
            return GsonHelper.getBuilder().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String stringFromFile(Context context, int rawResource) throws IOException {

        try (var stream = context.getResources().openRawResource(rawResource)) {
            // The buffer is sized by available() and filled by a single read.
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }
}
