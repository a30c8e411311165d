/*
 * Shows a donor's pass card for one appointment (the user's first name, the date of the first
 * stored appointment and a barcode image) and can save the rendered card to the gallery.
 * onViewCreated reads the appointment key and auto-save flag from the arguments built by
 * getBundle, looks up the session ID and region stored for the current user under that key, and
 * starts the barcode load. When the barcode view's layout changes with an image present, the
 * barcode spinner is hidden and, if auto-save was requested, onSaveClicked runs once. The
 * downloading and alreadyDownloaded flags drive updateButtonState, which sets the save button's
 * text, enabled state and progress spinner.
 */
package com.garmerex.arc.blood.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.MainApplication;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.RapidPassCardViewBinding;
import com.garmerex.arc.lib.helper.RapidPassDownloadHelper;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import javax.inject.Inject;

public class RapidPassCardFragment extends ViewBindingFragment<RapidPassCardViewBinding> {

    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;
    /**
     * True from the start of a save until its delayed gallery write finishes; while set, the save
     * button is disabled and its progress spinner shows.
     */
    private boolean downloading = false;
    /**
     * Becomes true after the first successful save and is never reset in this fragment, so the
     * button stays disabled afterwards; a failed save leaves it unchanged because the result is
     * OR-ed in.
     */
    private boolean alreadyDownloaded = false;

    /**
     * Pending auto-save request copied from the arguments; it is cleared before the auto-save
     * starts, so later layout changes do not save again.
     */
    private boolean saveAutomatically = false;

    @Inject
    public RapidPassCardFragment(UserManager userManager, AnalyticsManager analyticsManager) {
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
    }

    /**
     * Builds the arguments that onViewCreated reads: the key that selects the stored session ID
     * and region, and whether to save the card as soon as the barcode appears.
     */
    public static Bundle getBundle(String appointmentKey, boolean saveAutomatically) {
        final Bundle bundle = new Bundle();
        bundle.putString("extra_appointment_key", appointmentKey);
        bundle.putBoolean("extra_save_automatically", saveAutomatically);
        return bundle;
    }

    @Override
    protected RapidPassCardViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return RapidPassCardViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"),
                    Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for RapidPassCardFragment");
        } else {
            // Both are needed below: the arguments supply the key and the activity opens the
            // preferences. Without either, the view keeps its layout defaults and no listeners are
            // set.
            if (getArguments() == null || getActivity() == null) {
                return;
            }

            final String appointmentKey = getArguments().getString("extra_appointment_key");
            saveAutomatically = getArguments().getBoolean("extra_save_automatically",
                    saveAutomatically);

            String sessionID = "";
            String region = "";
            if (userManager.getUser() != null) {
                // Preference file names are prefixed with the user ID, so each user has separate
                // session and region entries keyed by appointment key. A missing entry gives an
                // empty session ID and the region "UNKNOWN".
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                        userManager.getUser().getId() + "rapid_pass", Context.MODE_PRIVATE);
                sessionID = sharedPreferences.getString(appointmentKey, "");

                sharedPreferences = getActivity().getSharedPreferences(
                        userManager.getUser().getId() + "rapid_pass_region", Context.MODE_PRIVATE);
                region = sharedPreferences.getString(appointmentKey, "UNKNOWN");
            }

            String username = userManager.getUser() != null
                    ? userManager.getUser().getFirstName().toUpperCase() : "";
            binding.username.setText(TextUtils.isEmpty(username) ? "- -" : username);
            ArrayList<Appointment> appointments = userManager.getUser() != null
                    ? userManager.getUser().getAppointments() : new ArrayList<>();
            // Shows the timestamp of the first appointment in the user's list, or "- -" when the
            // list is empty.
            binding.date.setText(!appointments.isEmpty() ? appointments.get(0).getTimestamp().getShortFormattedDate()
                    : "- -");

            // The region and session ID are placed into the image address. The image loader
            // fetches it asynchronously, so its arrival is detected through the layout listener
            // below rather than here.
            ImageLoader.getInstance().displayImage(
                    "https://rapidpass.redcrossblood.org/" + region + "/barcode.aspx?do=t&bo=t&SessionID=" + sessionID,
                    binding.barcode, MainApplication.getImageOptions());
            binding.barcode.addOnLayoutChangeListener((view1, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    onBarcodeLayoutChanged());

            analyticsManager.sendTrackState("rcbapp:home:rapidpass", "rcbapp:home:rapidpass", "rcbapp:home");

            binding.done.setOnClickListener(view1 -> onClickDone());
            binding.buttonSave.setOnClickListener(view1 ->
            {
                analyticsManager.sendTrackAction("click:rapidpass-modal-save", "rcbapp:home:rapidpass", "rcbapp:home", "click:rapidpass-modal-save");
                onSaveClicked(appointmentKey);
            });

            // Sets the initial state; while the image view has no drawable, the save button starts
            // disabled.
            updateButtonState();
        }
    }

    /**
     * Runs on every layout change of the barcode view. It refreshes the button and, once a
     * drawable is present, hides the barcode spinner and performs the single pending auto-save.
     */
    private void onBarcodeLayoutChanged() {
        updateButtonState();

        if (binding == null || binding.barcode.getDrawable() == null) {
            return;
        }

        binding.progressbarBarcode.setVisibility(View.GONE);

        if (saveAutomatically && getArguments() != null) {
            saveAutomatically = false;
            onSaveClicked(getArguments().getString("extra_appointment_key"));
        }
    }

    private void updateButtonState() {
        if (binding == null || getContext() == null) {
            return;
        }

        boolean barcodeShown = binding.barcode.getDrawable() != null;

        String textKey;
        if (alreadyDownloaded) {
            // Reads the original argument rather than the field, because the field is cleared when
            // the auto-save starts; the field serves only as the default when the argument is
            // missing.
            if (getArguments() != null && getArguments().getBoolean("extra_save_automatically", saveAutomatically)) {
                textKey = "_RAPIDPASS_BUTTON_SAVED_VIA_TOAST";
            } else {
                textKey = "_RAPIDPASS_BUTTON_SAVED";
            }
        } else if (downloading) {
            // The text is empty while saving; the save spinner shown below takes its place.
            textKey = "";
        } else {
            textKey = "_RAPIDPASS_BUTTON_SAVE";
        }

        binding.buttonSave.setText(LocalisationHelper.localise(textKey));

        // Enabled only when a barcode drawable is present, no save is in progress and no earlier
        // save succeeded.
        binding.buttonSave.setEnabled(barcodeShown && !alreadyDownloaded && !downloading);
        binding.progressbarBarcodeSave.setVisibility(downloading ? View.VISIBLE : View.GONE);
    }

    private void onClickDone() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void onSaveClicked(final String appointmentKey) {
        if (binding != null) {
            final Context context = getContext();
            if (context == null) {
                return;
            }

            // Marks the save as running before the card is captured, so the button is disabled and
            // the spinner shows during the wait.
            downloading = true;
            updateButtonState();
            // The card is captured now, on the calling thread; the gallery write happens 800 ms
            // later inside the posted runnable.
            final Bitmap bitmap = RapidPassDownloadHelper.createBitmapFromView(context,
                    binding.cardRapidpass, binding.containerCardRapidpass);
            new Handler().postDelayed(() ->
            {
                final boolean completedSuccess = RapidPassDownloadHelper.saveBitmapToGallery(context, bitmap, appointmentKey);

                downloading = false;
                // A failed save clears only downloading, so the button returns to enabled with its
                // save text and an error toast is shown.
                alreadyDownloaded |= completedSuccess;
                if (!completedSuccess && getActivity() != null) {
                    getActivity().runOnUiThread(this::displayDownloadError);
                }
                // Checked because the fragment may be detached during the 800 ms delay; if it is,
                // neither the error toast nor the button update appears.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(this::updateButtonState);
                }
            }, 800);
        }
    }

    private void displayDownloadError() {
        if (getContext() != null) {
            Toast.makeText(getContext(), LocalisationHelper.localise(
                    "_RAPIDPASS_ERROR_SAVING"), Toast.LENGTH_LONG).show();
        }
    }
}
