package com.garmerex.arc.blood;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.garmerex.arc.ApiStandInSession;
import com.garmerex.arc.blood.donation.fragment.DonationHistoryFragment;
import com.garmerex.arc.blood.fragment.ProfileFragment;

import org.junit.After;
import org.junit.Before;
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
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Files the app shares through its FileProvider (the framed selfie, the donation history PDF) and
 * the app's links opening BootActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FileSharingTest {

    @BeforeClass
    public static void startApi() throws Exception {
        ApiStandInSession.startServer();
    }

    /**
     * FileProvider keeps each authority's folders in a static cache, while Robolectric gives every
     * test a new data folder: forget the last test's folders.
     */
    @Before
    @After
    public void forgetFileProviderFolders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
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
        Bitmap photo = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (OutputStream out = selfie.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(selfie).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult crop = shadowOf(selfie).getNextStartedActivityForResult();
        assertEquals(output, crop.intent.getData());
        shadowOf(selfie).receiveResult(crop.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup frames = selfie.findViewById(R.id.filter_inner_container);
        frames.getChildAt(0).performClick();
        ImageView frame = selfie.findViewById(R.id.frame);
        ApiStandInSession.idleUntil(() -> frame.getDrawable() != null);
        selfie.findViewById(R.id.next_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, selfie.findViewById(R.id.selfie_share_wrapper).getVisibility());
        Bitmap saved;
        try (InputStream in = selfie.getContentResolver().openInputStream(output)) {
            saved = BitmapFactory.decodeStream(in);
        }
        // The photo, in the first frame (red).
        assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertEquals(0xffe80c1c, saved.getPixel(1, saved.getHeight() / 2));

        selfie.findViewById(R.id.share_selfie).performClick();
        Intent chooser = shadowOf(selfie).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(output, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void donationHistoryPdfIsExportedAndShared() throws Exception {
        ApiStandInSession.signIn("7700112");
        FragmentActivity main = (FragmentActivity) AppStartTest.boot();
        AppStartTest.shown(main, ProfileFragment.class).requireView().findViewById(R.id.donation_history).performClick();
        FragmentActivity history = (FragmentActivity) AppStartTest.next(main);
        AppStartTest.shown(history, DonationHistoryFragment.class).requireView().findViewById(R.id.cell_export_pdf).performClick();
        Activity export = AppStartTest.next(history);
        assertEquals(ExportDonationHistoryPDFActivity.class, export.getClass());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        export.findViewById(R.id.cell_past_twelve_months).performClick();
        Intent chooser = null;
        for (long end = System.currentTimeMillis() + 10_000; chooser == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(export).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri pdf = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", pdf.getScheme());
        try (InputStream in = export.getContentResolver().openInputStream(pdf)) {
            assertEquals("%PDF", new String(in.readNBytes(4), StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void appLinkOpensBootActivity() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.BRANCH_ABANDONED_CART_LINK))
            .addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
        assertEquals(1, found.size());
        assertEquals(BootActivity.class.getName(), found.get(0).activityInfo.name);
    }
}
