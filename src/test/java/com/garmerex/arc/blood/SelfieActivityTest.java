/*
 * Walks the selfie flow from the Profile on a fixed 360 by 640 dp screen, with the test acting as
 * both the camera and the crop app. It writes a green PNG into the content URI the camera intent
 * hands out and returns OK to both requests. It then picks the first frame and saves, and checks
 * the saved file's pixels and the share chooser. Camera permission is granted before boot, so a
 * permission check does not stop the flow.
 */
package com.garmerex.arc.blood;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.garmerex.arc.ApiStandInSession;
import com.garmerex.arc.blood.fragment.ProfileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;

/** The selfie, taken into a file of the app's FileProvider, framed, saved and shared; drawn for real. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SelfieActivityTest {

    @BeforeClass
    public static void startApi() throws Exception {
        ApiStandInSession.startServer();
    }

    @Test
    public void selfieIsTakenFramedSavedAndShared() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ApiStandInSession.signIn(null);
        FragmentActivity main = (FragmentActivity) AppStartTest.boot();
        AppStartTest.shown(main, ProfileFragment.class).requireView().findViewById(R.id.selfie).performClick();
        Activity selfie = AppStartTest.next(main);
        assertEquals(SelfieActivity.class, selfie.getClass());

        // The camera app writes its photo into the output file it was handed; the crop keeps it.
        ShadowActivity.IntentForResult camera = shadowOf(selfie).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // A 640 by 640 all-green image makes the centre pixel of the result predictable, since a
        // frame drawn over the edges leaves the middle green.
        Bitmap photo = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (OutputStream out = selfie.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning OK with no data intent works because the photo is already in the output file.
        shadowOf(selfie).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Idling lets the activity handle the result and start the crop, which must target the
        // same URI.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult crop = shadowOf(selfie).getNextStartedActivityForResult();
        assertEquals(output, crop.intent.getData());
        shadowOf(selfie).receiveResult(crop.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup frames = selfie.findViewById(R.id.filter_inner_container);
        // The first child of the frame picker is the first frame, whose colour is checked at the
        // edge below.
        frames.getChildAt(0).performClick();
        ImageView frame = selfie.findViewById(R.id.frame);
        // The frame image is set asynchronously, so the test waits for its drawable before moving
        // on.
        ApiStandInSession.idleUntil(() -> frame.getDrawable() != null);
        // Next writes the framed photo back into the same output URI and shows the share panel.
        selfie.findViewById(R.id.next_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, selfie.findViewById(R.id.selfie_share_wrapper).getVisibility());
        Bitmap saved;
        try (InputStream in = selfie.getContentResolver().openInputStream(output)) {
            saved = BitmapFactory.decodeStream(in);
        }
        // The photo, in the first frame (red).
        assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // Column 1 at mid-height falls on the frame, so it must hold the frame's colour rather
        // than the photo's green.
        assertEquals(0xffe80c1c, saved.getPixel(1, saved.getHeight() / 2));

        selfie.findViewById(R.id.share_selfie).performClick();
        // Share starts the chooser for a result, and its inner intent must stream the same URI
        // that was saved.
        Intent chooser = shadowOf(selfie).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(output, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
