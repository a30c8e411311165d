package com.garmerex.arc.lib.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves the rapid pass card to the device's picture gallery as an image.
 */
public class RapidPassDownloadHelper
{
    /**
     * Draws the card on a white image the size of its container, at the place it has inside the
     * container, so the container's padding frames it. Returns null while the container has not
     * been laid out.
     */
    public static Bitmap createBitmapFromView(Context context, View card, View container)
    {
        // Bitmap.createBitmap throws on a zero width or height, so this returns before the
        // container is laid out.
        if (container.getWidth() <= 0 || container.getHeight() <= 0) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ContextCompat.getColor(context, R.color.white));

        // The card may sit in layouts nested inside the container, so its offset is summed up to
        // the container.
        float left = 0;
        float top = 0;
        // Stops at the container, or at a parent that is not a View; in that case the offset is
        // summed to the top of the hierarchy.
        for (View view = card; view != null && view != container; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            left += view.getX();
            top += view.getY();
        }
        // View.draw paints at the view's own origin, so the canvas is moved to the card's place
        // first.
        canvas.translate(left, top);
        card.draw(canvas);

        return bitmap;
    }

    /**
     * Writes the image into the gallery's Pictures folder, named after the appointment key.
     * Returns false, and leaves no partial entry, when the image could not be saved.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, String appointmentKey)
    {
        if (bitmap == null) {
            return false;
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "RapidPass_" + appointmentKey + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH exists only from Android 10; on older versions no folder is set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }

        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                // PNG is lossless, so the quality of 100 has no effect. A null stream or a failed
                // compress becomes an exception, so the catch removes the inserted entry.
                if (outputStream == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    throw new IOException("Rapid pass image could not be written");
                }
            }
            return true;
        } catch (Exception exception) {
            // Otherwise the row inserted above would stay in the gallery as an empty image.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            FirebaseCrashlytics.getInstance().recordException(exception);
            return false;
        }
    }
}
