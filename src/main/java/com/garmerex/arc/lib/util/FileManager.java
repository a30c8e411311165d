/*
 * Writes text into the app's private files directory and turns files into content URIs through a
 * FileProvider, so other apps can be given access to them.
 */
package com.garmerex.arc.lib.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class FileManager {
    private static final Charset ENCODING = StandardCharsets.UTF_8;

    public static File writeToInternalStorage(Context context, String filename, String data) throws IOException {
        // openFileOutput writes into getFilesDir(), so the returned File names the same file. The
        // name must not contain a path separator, and any existing content is overwritten because
        // MODE_PRIVATE does not append.
        File file = new File(context.getFilesDir(), filename);
        try (FileOutputStream fOut = context.openFileOutput(filename, Context.MODE_PRIVATE)) {
            fOut.write(data.getBytes(ENCODING));
            fOut.flush();
        }
        return file;
    }

    public static Uri getUri(Context context, File file) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        return FileProvider.getUriForFile(context, "com.garmerex.arc.blood.provider", file);
    }
}
