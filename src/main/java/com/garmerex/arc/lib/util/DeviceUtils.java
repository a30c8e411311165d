package com.garmerex.arc.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device utility functions
 */
public class DeviceUtils {

    /**
     * Provides a stable identifier for Android Devices
     * that will (within most cases) remain constant for
     * the lifetime of the application, even after the device
     * goes through a system update.
     * <p>
     *
     * @param context Context used to read the settings and preferences
     * @return String identifier for the current device
     */
    public static String getAndroidId(final Context context) {
        StringBuilder id = new StringBuilder();

        // We're going to start by scouring the garbage usually contained in build.prop
        // to try (and most of the tie will succeed) to tie together a set of details
        // about the hardware that is (very) unlikely to change between updates
        id.append(Build.BOARD)
                .append(Build.BRAND)
                .append(Build.DEVICE)
                .append(Build.MANUFACTURER)
                .append(Build.MODEL)
                .append(Build.PRODUCT);

        // Here we put the ANDROID_ID in front if it is available, note that this may reset during factory resets.
        // Otherwise the current time is used to try and prevent this from conflicting with
        // devices which have failed to find a unique id on previous attempts
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Without an ANDROID_ID the time is mixed in, so the id will differ on each call.
        if (TextUtils.isEmpty(androidId)) {
            androidId = "NOID" + System.currentTimeMillis();
        }

        id.insert(0, androidId);

        // Append any id previously stored in the device_id preferences
        String existingUUID;

        SharedPreferences sharedPreferences = context.getSharedPreferences("device_id", 0);
        existingUUID = sharedPreferences.getString("device_id", "");

        id.append(existingUUID);

        // Hash it with SHA-1 if we can, otherwise fallback to base64
        String deviceId;
        try {
            deviceId = SHA1(id.toString());
        } catch (Exception e) {
            // Fallback when hashing fails; '/' is replaced so the result can be used in paths.
            deviceId = Base64.encodeToString(id.toString().getBytes(), Base64.DEFAULT).replace('/', '.');
            e.printStackTrace();
        }

        // Finally return the result
        return deviceId.trim();
    }

    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte aData : data) {
            int halfbyte = (aData >>> 4) & 0x0F;
            // Runs the loop twice per byte, high nibble then low, giving two lowercase hex
            // characters.
            int two_halfs = 0;
            do {
                buf.append((0 <= halfbyte) && (halfbyte <= 9) ? (char) ('0' + halfbyte) : (char) ('a' + (halfbyte - 10)));
                halfbyte = aData & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // Requests "SHA-1"; if the provider lacks it, getAndroidId falls
        // back to Base64.
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        // Passes the char count as the byte length, which holds because ISO-8859-1 encodes one
        // byte per char.
        md.update(text.getBytes(StandardCharsets.ISO_8859_1), 0, text.length());
        byte[] sha1hash = md.digest();
        return convertToHex(sha1hash);
    }
}
