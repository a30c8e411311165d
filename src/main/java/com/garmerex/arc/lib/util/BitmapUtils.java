/*
 * Decodes, reorients, re-encodes and caches images. rotateImage decodes a content Uri through
 * decodeSampleBitmapFromUri, which uses calculateInSampleSize to shrink the decode toward about
 * 500 by 500 pixels. It then applies the EXIF orientation through fixOrientation, which maps each
 * orientation value onto rotate and flip, and writes a JPEG back over the same Uri.
 * getAvailableFilesRoot and getCompressedImageUri create files in the cache's images folder, and
 * deleteTempBadges empties that folder. rotate and flip recycle their input on success and return
 * it untouched on failure, so callers must keep only the returned bitmap.
 */
package com.garmerex.arc.lib.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.garmerex.storm.util.lib.debug.Debug;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * Flags for flip's axis argument; pass one of these two values.
     */
    public static int FLIP_HORIZONTAL = 1;
    public static int FLIP_VERTICAL = 16;

    /**
     * Constant values for the orientation of a Bitmap, matching the EXIF orientation values.
     * Orientation flip horizontal means the image has been
     * mirrored on it's vertical axis. Orientation flip vertical means the image has been mirrored
     * on it's horizontal axis.
     * "Rotate left" means anti-clockwise, and "rotate right" means clockwise.
     */
    public static final int ORIENTATION_HORIZONTAL = 2;
    /**
     * These are EXIF TAG_ORIENTATION codes. Value 1, the normal orientation, has no constant and
     * falls to fixOrientation's default.
     */
    public static final int ORIENTATION_VERTICAL_FLIP = 4;
    public static final int ORIENTATION_180_ROTATE_LEFT = 3;
    public static final int ORIENTATION_90_ROTATE_LEFT = 8;
    public static final int ORIENTATION_90_ROTATE_RIGHT = 6;
    public static final int ORIENTATION_HORIZONTAL_FLIP_90_ROTATE_RIGHT = 7;
    public static final int ORIENTATION_VERTICAL_FLIP_90_ROTATE_RIGHT = 5;

    /**
     * Method to rotate a bitmap.
     *
     * @param bitmap      The source bitmap to rotate.
     * @param orientation The degrees to rotate by.
     * @return Rotated bitmap.
     */
    static public Bitmap rotate(Bitmap bitmap, int orientation) {

        Matrix matrix = new Matrix();
        // setRotate takes degrees, with positive meaning clockwise on screen, so fixOrientation
        // passes 90 for a right turn and -90 for a left one.
        matrix.setRotate(orientation);

        try {
            // createBitmap with a matrix sizes the output to the rotated bounds, so a 400x300
            // input turned 90 degrees yields 300x400. Filtering smooths the resampling.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // This frees the source's pixel memory at once, so the caller's old reference must not
            // be drawn again.
            bitmap.recycle();

            return newBitmap;
        } catch (Exception | OutOfMemoryError error) {
            // After an out-of-memory error or any other failure, the source comes back unrotated
            // and not recycled, so the caller still has a usable image.
            return bitmap;
        }
    }


    static public Bitmap flip(Bitmap bitmap, int axis) {
        try {

            // A blank bitmap of the same size and config receives the mirrored drawing.
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    bitmap.getConfig());

            Canvas canvas = new Canvas(result);

            Matrix matrix = new Matrix();

            // For axis FLIP_HORIZONTAL (1), 1 & 1 equals 1, so scaleX is -1. For the same axis, 16
            // & 1 is 0, so scaleY stays 1.
            float scaleX = (FLIP_HORIZONTAL & axis) == axis ? -1 : 1;
            float scaleY = (FLIP_VERTICAL & axis) == axis ? -1 : 1;

            // Scaling by -1 mirrors around the origin and leaves the image at negative
            // coordinates; the translate below shifts it back. For example, x=10 in a 100-wide
            // image maps to -10 and then to 90.
            matrix.preScale(scaleX, scaleY);

            /* Move the mirrored image back onto the canvas */
            matrix.postTranslate(scaleX < 0 ? bitmap.getWidth() : 0, scaleY < 0 ? bitmap.getHeight() : 0);

            /* Draw the bitmap with the supplied matrix to flip it */
            canvas.drawBitmap(bitmap, matrix, new Paint());

            bitmap.recycle();

            return result;
        } catch (Exception | OutOfMemoryError e) {
            // As in rotate, a failure returns the untouched, unrecycled source.
            return bitmap;
        }
    }

    /**
     * Maps an EXIF orientation value to the rotation and/or flip applied to the bitmap. Values
     * with no case, such as 0 and 1, return the source unchanged.
     */
    static public Bitmap fixOrientation(Bitmap src, int orientation) {
        switch (orientation) {
            case ORIENTATION_90_ROTATE_RIGHT:
                return BitmapUtils.rotate(src, 90);
            case ORIENTATION_180_ROTATE_LEFT:
                return BitmapUtils.rotate(src, -180);
            case ORIENTATION_90_ROTATE_LEFT:
                return BitmapUtils.rotate(src, -90);
            case ORIENTATION_HORIZONTAL:
                return BitmapUtils.flip(src, BitmapUtils.FLIP_HORIZONTAL);
            case ORIENTATION_VERTICAL_FLIP:
                return BitmapUtils.flip(src, BitmapUtils.FLIP_VERTICAL);
            case ORIENTATION_HORIZONTAL_FLIP_90_ROTATE_RIGHT:
                // Combined cases flip first and then rotate the flipped result. Each step recycles
                // its input, so only the final bitmap survives.
                return BitmapUtils.rotate(BitmapUtils.flip(src, BitmapUtils.FLIP_HORIZONTAL), 90);
            case ORIENTATION_VERTICAL_FLIP_90_ROTATE_RIGHT:
                return BitmapUtils.rotate(BitmapUtils.flip(src, BitmapUtils.FLIP_VERTICAL), 90);
            default:
                return src;
        }
    }

    /**
     * Returns a uniquely named empty file in the cache's images folder; mkdirs does nothing when
     * the folder already exists.
     */
    public static File getAvailableFilesRoot(Context context, String fileName, String fileExtension) {
        File file = new File(context.getCacheDir(), "images");

        file.mkdirs();

        try {
            // createTempFile puts a random part between fileName and fileExtension, so repeated
            // calls do not overwrite each other.
            file = File.createTempFile(fileName, fileExtension, file);
        } catch (IOException e) {
            // When creation fails, a path of the given name in that folder is returned without
            // being created on disk.
            file = new File(file, fileName);
        }

        return file;
    }

    /**
     * Rewrites the image at uri in place, downsampled and upright, and always returns the same
     * uri. If decoding gives null, or any exception occurs, nothing more is done and the error is
     * only logged.
     */
    public static Uri rotateImage(Context context, Uri uri) {
        try {
            Bitmap rotatedBitmap = decodeSampleBitmapFromUri(context, uri);
            if (rotatedBitmap == null) {
                return uri;
            }
            // EXIF is read from a fresh stream because the decode above opened and closed its own
            // streams.
            InputStream input = context.getContentResolver().openInputStream(uri);
            ExifInterface ei = new ExifInterface(input);
            input.close();

            // 0 is the default for a missing tag, so images without orientation data skip
            // fixOrientation.
            if (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0) != 0) {
                rotatedBitmap = BitmapUtils.fixOrientation(rotatedBitmap, ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
            }

            OutputStream output = context.getContentResolver().openOutputStream(uri);
            // The output is always JPEG at quality 100 and at the sampled size, whatever the
            // original format. No EXIF is written, so the old orientation tag is not carried over
            // to the turned pixels.
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            if (output != null) {
                output.close();
            }

            return uri;
        } catch (Exception e) {
            Debug.out("Fail to rotate the image %s", e.getMessage());
            return uri;
        }
    }

    /**
     * Decodes in two passes over two separately opened streams. The first pass reads only the
     * dimensions, and the second decodes pixels at the computed sample size. The result may be
     * null when the data cannot be decoded.
     */
    public static Bitmap decodeSampleBitmapFromUri(Context context, Uri uri) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(uri);
        // Decode bitmap with inJustDecodeBounds = true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // In bounds-only mode this returns null and only fills outWidth and outHeight.
        BitmapFactory.decodeStream(input, null, options);
        if (input != null)
            input.close();
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 500, 500);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The first stream is spent and closed, so the real decode needs a new one.
        input = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        if (input != null)
            input.close();
        return bitmap;
    }

    /**
     * Returns a power of two. For a 2000x1500 image and a 500x500 request, the halves are 1000 and
     * 750. Both are at least 500, so the size doubles to 2; then 375 falls below 500 and the loop
     * stops. The image is decoded at 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int request_width, int request_height) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // 1 means no downsampling and is kept when the image already fits the request.
        int inSampleSize = 1;

        if (height > request_height || width > request_width) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Double the sample size while both halved dimensions stay at or above
            // the requested height and width.
            while ((halfHeight / inSampleSize) >= request_height && (halfWidth / inSampleSize) >= request_width) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    /**
     * Writes the bitmap at quality 80 to a new temp file in the cache's images folder and returns
     * a FileProvider content uri for it. On any failure, the exception is sent to Crashlytics and
     * sourceUri is returned instead.
     */
    public static Uri getCompressedImageUri(Context context, Uri sourceUri, Bitmap bitmap, Bitmap.CompressFormat format, String fileName) {
        try {
            File file = new File(context.getCacheDir(), "images");
            file.mkdirs();

            // The file always gets a .png suffix, even when format is JPEG or WEBP.
            File imageFile = File.createTempFile(fileName, ".png", file);
            try (FileOutputStream imageFileOutputStream = new FileOutputStream(imageFile)) {
                if (bitmap != null) {
                    // A null bitmap leaves the file empty, yet its uri is still returned.
                    bitmap.compress(format, 80, imageFileOutputStream);
                }
            }

            // The authority must match a FileProvider whose paths cover the cache images folder;
            // otherwise getUriForFile throws and the fallback below is used.
            return FileProvider.getUriForFile(context, "com.garmerex.arc.blood.provider", imageFile);
        } catch (Exception e) {

            FirebaseCrashlytics.getInstance().log("Failed to save the image");
            FirebaseCrashlytics.getInstance().recordException(e);

            return sourceUri;
        }

    }

    /**
     * ImageDecoder needs API 28 or later; the bitmap is decoded at the image's full size without
     * downsampling.
     */
    public static Bitmap getBitmap(ContentResolver contentResolver, Uri uri) throws Exception {
        ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, uri);
        return ImageDecoder.decodeBitmap(source);
    }

    public static void deleteTempBadges(Context context) {
        // This lists everything directly inside the cache images folder, including files from
        // getAvailableFilesRoot and getCompressedImageUri, not only badges. A non-empty subfolder
        // is not removed, because File.delete fails on it.
        File[] deleteMatchingFiles = new File(context.getCacheDir(), "images").listFiles();

        if (deleteMatchingFiles != null) {
            for (File filetoDelete : deleteMatchingFiles) {
                filetoDelete.delete();
            }
        }
    }
}
