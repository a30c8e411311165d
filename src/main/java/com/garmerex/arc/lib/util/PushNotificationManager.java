/*
 * Keeps a copy of the latest push notification payload on disk, gated by a shared-preferences flag
 * that defaults to false. Writing serializes the string map as pretty-printed JSON and hands it to
 * FileManager. Reading loads the same file name from the app's files directory as text. The public
 * try-methods report any exception to Crashlytics, and the read side returns null instead.
 */
package com.garmerex.arc.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public final class PushNotificationManager
{
    private final static String LAST_PUSH_NOTIFICATION_FILE_NAME = "lastPushNotification.json";
    private static final boolean WRITE_PUSH_NOTIFICATION_DEFAULT = false;

    /**
     * Exceptions from the flag check, serialization or file write are recorded rather than thrown.
     */
    public static void tryWriteLastPushNotification(Context context, Map<String, String> data) {
        try {
            writeLastPushNotification(context, data);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private static void writeLastPushNotification(Context context, Map<String, String> data) throws IOException {
        // With the flag off, nothing is written and any earlier file stays as it was.
        if (shouldWriteLastPushNotification(context) == false) {
            return;
        }

        Gson gson = new GsonBuilder()
            .setPrettyPrinting()
            .create();
        String text = gson.toJson(data);
        FileManager.writeToInternalStorage(context, LAST_PUSH_NOTIFICATION_FILE_NAME, text);
    }

    @SuppressWarnings("unused")
    public static String tryReadLastPushNotification(Context context) {
        try {
            return readLastPushNotification(context);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    private static String readLastPushNotification(Context context) throws IOException {
        File file = new File(
            context.getFilesDir(),
            LAST_PUSH_NOTIFICATION_FILE_NAME
        );
        // A platform line separator follows each line, so lines "{" and "}" read back as "{\n}\n".
        // An empty file gives "", and a missing file throws FileNotFoundException.
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            StringBuilder data = new StringBuilder();
            String line = reader.readLine();
            while (line != null) {
                data.append(line);
                data.append(System.lineSeparator());
                line = reader.readLine();
            }
            return data.toString();
        }
    }

    private static SharedPreferences sharedPreferences(Context context) {
        return context.getSharedPreferences("blood_app", Context.MODE_PRIVATE);
    }

    /**
     * apply() saves asynchronously, but later reads through these preferences see the new value at
     * once.
     */
    public static void setWriteLastPushNotification(Context context, boolean value) {
        sharedPreferences(context)
            .edit()
            .putBoolean("write_last_push_notification", value)
            .apply();
    }

    public static boolean shouldWriteLastPushNotification(Context context) {
        return sharedPreferences(context)
            .getBoolean("write_last_push_notification", WRITE_PUSH_NOTIFICATION_DEFAULT);
    }
}
