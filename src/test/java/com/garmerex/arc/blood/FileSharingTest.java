/*
 * Drives the app through Robolectric against the server ApiStandInSession starts, and checks two
 * routes out of the app. The first test walks from boot to the Profile's donation history cell,
 * then the history screen's export cell, then the export screen. Each step takes the activity that
 * AppStartTest.next reports, and the test ends by checking the share chooser and that the streamed
 * file starts with the PDF signature. The second test checks that the app link in BuildConfig
 * resolves to BootActivity and to nothing else.
 */
package com.garmerex.arc.blood;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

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

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The donation history PDF shared through the app's FileProvider, and the app's links opening
 * BootActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class FileSharingTest {

    @BeforeClass
    public static void startApi() throws Exception {
        // Started once for the class, before any test signs in.
        ApiStandInSession.startServer();
    }

    /**
     * FileProvider keeps each authority's folders in a static cache, while Robolectric gives every
     * test a new data folder: forget the last test's folders.
     */
    @Before
    @After
    public void forgetFileProviderFolders() throws Exception {
        // sCache is a private static field of FileProvider, so reflection is needed to reach it;
        // if the library renames it, getDeclaredField throws NoSuchFieldException and every test
        // here fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void donationHistoryPdfIsExportedAndShared() throws Exception {
        ApiStandInSession.signIn("7700112");
        FragmentActivity main = (FragmentActivity) AppStartTest.boot();
        // shown returns the fragment of that class on the main activity; requireView throws if
        // that fragment has no view yet.
        AppStartTest.shown(main, ProfileFragment.class).requireView().findViewById(R.id.donation_history).performClick();
        FragmentActivity history = (FragmentActivity) AppStartTest.next(main);
        AppStartTest.shown(history, DonationHistoryFragment.class).requireView().findViewById(R.id.cell_export_pdf).performClick();
        Activity export = AppStartTest.next(history);
        assertEquals(ExportDonationHistoryPDFActivity.class, export.getClass());
        // The labels are read before any click, confirming the export screen inflated its option
        // cells and rows.
        assertEquals("Past 12 months", ((TextView) export.findViewById(R.id.cell_past_twelve_months).findViewById(R.id.cell_title)).getText().toString());
        assertEquals("Start date", ((TextView) export.findViewById(R.id.row_start_date).findViewById(R.id.text_key)).getText().toString());

        // Queued activity starts are cleared so that the poll below can only pick up the start the
        // export click causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        export.findViewById(R.id.cell_past_twelve_months).performClick();
        Intent chooser = null;
        // The chooser does not start within a single idle, so the loop idles the main looper and
        // checks for a started activity every 20 ms until one appears or 10 seconds pass; on
        // timeout chooser stays null and the next line throws a NullPointerException instead of
        // failing an assertion.
        for (long end = System.currentTimeMillis() + 10_000; chooser == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(export).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT, and the file travels as its
        // EXTRA_STREAM.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri pdf = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", pdf.getScheme());
        // Opening the stream through the content resolver proves the FileProvider URI resolves;
        // every PDF file begins with the four ASCII bytes %PDF.
        try (InputStream in = export.getContentResolver().openInputStream(pdf)) {
            assertEquals("%PDF", new String(in.readNBytes(4), StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void appLinkOpensBootActivity() {
        // The link from BuildConfig, marked browsable as a browser would send it, must match
        // exactly one activity in the manifest, and that activity must be BootActivity.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.BRANCH_ABANDONED_CART_LINK))
            .addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
        assertEquals(1, found.size());
        assertEquals(BootActivity.class.getName(), found.get(0).activityInfo.name);
    }
}
