package com.garmerex.arc.blood.appointment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.ProgressFragmentHolderViewBinding;
import com.garmerex.arc.blood.fragment.AppointmentDriveResultsPager;
import com.garmerex.arc.controller.handler.DriveSearchResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.data.deeplink.ZipCodeBounds;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.lib.DrivesRequestListener;
import com.garmerex.arc.lib.LaunchIntentManager;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Drive search results of the booking flow, as a list and a map (AppointmentDriveResultsPager).
 * This activity holds the appointment builder the pages read and edit, runs the search and hands
 * each result to both pages through their DrivesRequestListener.
 */
@AndroidEntryPoint
public class AppointmentDriveResultsActivity extends Hilt_AppointmentDriveResultsActivity<ProgressFragmentHolderViewBinding> implements Response<ArrayList<Drive>> {

    /**
     * The same key is used for every search and for the removal in onDestroy.
     */
    private static final String RESPONSE_KEY = "drives_search";

    @Inject
    protected UserManager userManager;
    @Inject
    protected APIManager apiManager;
    @Inject
    protected LaunchIntentManager launchIntentManager;

    /**
     * Shared with the pages through getBuilder and setBuilder; fetchDrives always searches with
     * the current one.
     */
    private Appointment.AppointmentBuilder builder;
    private String senderActivity;
    private String rescheduleAppointmentId;
    /**
     * Set in onCreate only on a first creation from a deep link, never after recreation; the
     * setter may change it later.
     */
    private boolean fromDeepLink;
    /**
     * Whether the list leaves out drives with no free slot for the searched procedure; saved
     * across recreation with the builder.
     */
    private boolean hideDrives;

    /**
     * One listener per page; a page that registers again replaces its earlier listener.
     */
    private DrivesRequestListener drivesListRequestListener;
    private DrivesRequestListener drivesMapsRequestListener;
    private DriveSearchResponseHandler responseHandler;

    /**
     * The last answer, kept so that a page whose view is created after the answer arrived still
     * gets it when it registers. Both stay null while a search is running.
     */
    private ArrayList<Drive> drives;
    /**
     * Set when the last search failed; deliver then sends the failure and no drives.
     */
    private ResponseError error;
    /**
     * First drive of the last answer that recommends a slot, or null when none does.
     */
    private Drive bestDrive;

    public Appointment.AppointmentBuilder getBuilder() {
        return builder;
    }

    public void setBuilder(final Appointment.AppointmentBuilder builder) {
        this.builder = builder;
    }

    public String getSenderActivity() {
        return senderActivity;
    }

    public String getRescheduleAppointmentId() {
        return rescheduleAppointmentId;
    }

    public boolean isFromDeepLink() {
        return fromDeepLink;
    }

    public void setFromDeepLink(final boolean fromDeepLink) {
        this.fromDeepLink = fromDeepLink;
    }

    public boolean isHideDrives() {
        return hideDrives;
    }

    /**
     * Hiding full drives filters the last results again; no new search runs.
     */
    public void setHideDrives(final boolean hideDrives) {
        // A change while a search runs sends nothing now; the answer is filtered with the new
        // value when it arrives.
        this.hideDrives = hideDrives;
        if (drives != null) {
            deliver(drivesListRequestListener);
            deliver(drivesMapsRequestListener);
        }
    }

    public Drive getBestDrive() {
        return bestDrive;
    }

    /**
     * The pages register from onViewCreated, before they finish setting up, so an answer that
     * arrived earlier is handed over on the next pass of the main thread; a later answer reaches
     * them when it arrives.
     */
    public void setDrivesListRequestListener(final DrivesRequestListener listener) {
        drivesListRequestListener = listener;
        // With no answer yet nothing is posted; the page gets it from handleResponse or
        // handleError.
        if (drives != null || error != null) {
            // The check drops a stale post when the page registered a newer listener, and deliver
            // sends nothing if a new search cleared the answer meanwhile.
            binding.getRoot().post(() -> {
                if (listener == drivesListRequestListener) deliver(listener);
            });
        }
    }

    public void setDrivesMapsRequestListener(final DrivesRequestListener listener) {
        drivesMapsRequestListener = listener;
        if (drives != null || error != null) {
            binding.getRoot().post(() -> {
                if (listener == drivesMapsRequestListener) deliver(listener);
            });
        }
    }

    @Override
    protected ProgressFragmentHolderViewBinding inflateBinding(@NonNull final LayoutInflater layoutInflater) {
        return ProgressFragmentHolderViewBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(LocalisationHelper.localise("_SCHEDULING_DRIVE_NAV_TITLE"));

        // Saved state wins over the launch extras, so refinements survive recreation.
        if (savedInstanceState != null && savedInstanceState.get("appointment_builder") != null) {
            builder = (Appointment.AppointmentBuilder) savedInstanceState.get("appointment_builder");
            hideDrives = savedInstanceState.getBoolean("hide_drives", false);
        } else if (getIntent().getExtras() != null) {
            // Also reached when a saved state holds no builder.
            builder = (Appointment.AppointmentBuilder) getIntent().getExtras().get("appointment_builder");
        }

        // Nothing can be searched without a builder.
        if (builder == null) {
            // Covers a launch without the extra; the return stops onCreate before the pager is
            // added or a search starts.
            Toast.makeText(this, LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        senderActivity = getIntent().getStringExtra("sender_activity");
        rescheduleAppointmentId = getIntent().getStringExtra("appointment_reschedule");
        // False after recreation even for a deep-link launch; backPressed reads the extra itself.
        fromDeepLink = savedInstanceState == null && getIntent().getBooleanExtra("from_deep_link", false);

        // On recreation the fragment manager restores the pager itself.
        if (savedInstanceState == null) {
            // The pager's pages find this activity's listeners and builder once they are created.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_holder, AppointmentDriveResultsPager.class, null)
                    .commit();
        }

        // Fixed step of the booking flow, between the location (55) and the time slots (77).
        binding.progressBarIndicator.setProgress(66);
        EdgeToEdgeUtils.addNavigationBarPadding(binding.contentContainer);

        StatsManager.getInstance().sendPage("Drive Results");

        // Runs on every creation, recreation included, because the answer is held only in this
        // activity and is not saved.
        fetchDrives();

        // Back and Up both go through backPressed, which returns the builder to the caller.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });
    }

    /**
     * Searches with the current builder: by sponsor code when one is set, by postal code for the
     * bounds of a ZIP code link or notification, otherwise by the bounds' point and radius.
     */
    public void fetchDrives() {
        // The previous handler is detached before a new one is registered under the same key.
        if (responseHandler != null) {
            responseHandler.detach();
        }
        // Cleared first, so pages registering during the search get nothing posted and
        // setHideDrives does not redeliver old results.
        drives = null;
        error = null;
        bestDrive = null;

        // Pages already registered show their loading state at once.
        if (drivesListRequestListener != null) drivesListRequestListener.onRequestStarted();
        if (drivesMapsRequestListener != null) drivesMapsRequestListener.onRequestStarted();

        responseHandler = new DriveSearchResponseHandler();
        ResponseManager.getInstance().addResponse(RESPONSE_KEY, responseHandler, this);

        // A sponsor code wins over any bounds; a null or empty sponsor counts as none.
        if (!TextUtils.isEmpty(builder.getSponsor())) {
            apiManager.searchDrivesBySponsorCode(builder, responseHandler);
        } else if (builder.getBounds() instanceof ZipCodeBounds) {
            apiManager.searchDrivesByPostalCode(builder, responseHandler);
        } else {
            apiManager.searchDrivesByPoint(builder, responseHandler);
        }
    }

    @Override
    public void handleResponse(final ArrayList<Drive> content, final boolean cached, final String key) {
        // The search is over, so onDestroy has nothing left to detach or remove.
        responseHandler = null;
        drives = content;
        // Reset before the scan below; an empty answer leaves it null.
        bestDrive = null;
        // The best match is the first drive, in the order asked for, that recommends a slot.
        for (final Drive drive : content) {
            if (drive.getRecommendedSlot() != null) {
                bestDrive = drive;
                break;
            }
        }
        deliver(drivesListRequestListener);
        deliver(drivesMapsRequestListener);
    }

    @Override
    public void handleError(final ResponseError responseError) {
        // Drives stay null from fetchDrives, so a page registering later also gets this failure.
        responseHandler = null;
        error = responseError;
        deliver(drivesListRequestListener);
        deliver(drivesMapsRequestListener);
    }

    /**
     * Hands the last answer, if any, to one page. The list gets only drives with free slots while
     * full drives are hidden; the map filters its markers itself.
     */
    private void deliver(final DrivesRequestListener listener) {
        // Skips a page not registered yet and any answer arriving while the activity finishes.
        if (listener == null || isFinishing()) {
            return;
        }
        if (error != null) {
            listener.onRequestFailed(error);
        } else if (drives != null) {
            ArrayList<Drive> shown = drives;
            // A filtered copy for the list only; the stored answer stays whole, so turning the
            // filter off restores it without a search.
            if (hideDrives && listener == drivesListRequestListener) {
                shown = new ArrayList<>();
                for (final Drive drive : drives) {
                    // A drive is kept only while it has at least one slot for the searched
                    // procedure type.
                    if (drive.getSearchedProcedureTypeAvailableSlots() > 0) {
                        shown.add(drive);
                    }
                }
            }
            listener.onRequestFinished(shown);
            // Sent after the drives, with null when no drive recommends a slot.
            listener.onBestMatchFound(bestDrive);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Edits the pages made to the builder survive recreation; the last answer is not saved and
        // is fetched again.
        outState.putSerializable("appointment_builder", builder);
        outState.putBoolean("hide_drives", hideDrives);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a search still running is detached and unregistered here.
        if (responseHandler != null) {
            responseHandler.detach();
            ResponseManager.getInstance().removeResponse(RESPONSE_KEY);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            backPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The builder goes back under "model", which the booking wizard reads whatever the result
     * code. A results screen opened by a deep link is the root of its task, so leaving it opens
     * the app's root screen.
     */
    private void backPressed() {
        final Intent data = new Intent();
        data.putExtra("model", builder);
        setResult(RESULT_CANCELED, data);

        // Reads the launch extra rather than fromDeepLink, so this still holds after recreation.
        if (isTaskRoot() && getIntent().getBooleanExtra("from_deep_link", false)) {
            startActivity(launchIntentManager.normal(this));
        }
        finish();
    }

    /**
     * Offers to call the help line, as the other screens of the booking flow do; used by the
     * abandoned cart banner.
     */
    public static void callForHelp(final Activity activity) {
        final String phone = LocalisationHelper.localise("_CONTACT_PHONE");
        // A missing or empty localised number gets a toast instead of a dialog with nothing to
        // dial.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(activity, LocalisationHelper.localise("_INVALID_PHONE_NUMBER"), Toast.LENGTH_LONG).show();
            return;
        }

        new AlertDialog.Builder(activity)
                .setTitle(LocalisationHelper.localise("_CALL_RED_CROSS_TITLE"))
                .setMessage(LocalisationHelper.localise("_DONATION_HISTORY_CALLING_NUMBER").replace("{KEY}", phone))
                .setNegativeButton(LocalisationHelper.localise("_DIALOG_SEARCH_DRIVE_CANCEL_SUBTEXT"), null)
                .setPositiveButton(LocalisationHelper.localise("_DIALOG_SEARCH_DRIVE_POSITIVE_CLICK"), (dialog, which) -> {
                    StatsManager.getInstance().registerEvent("Abandoned Cart", "Number", "Call");
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    // ACTION_VIEW on a tel: URI opens the dialer with the number filled in; it
                    // does not place the call.
                    intent.setData(Uri.parse("tel:" + phone));
                    activity.startActivity(intent);
                })
                .show();
    }

    /**
     * Adobe lifecycle tracking, paired with lifecyclePause in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }
}
