/*
 * Offers a wizard step where the user either reschedules near a previous donation or starts the
 * journey over. Rescheduling shows a progress dialog and requests the donation history through
 * apiManager, with this fragment registered as the Response that receives it. handleResponse sorts
 * the donations and geocodes the first one's address off the main thread with RxTask.
 * startDriveResultActivity then turns the first match into an AppointmentBuilder, with a search
 * circle and an eligibility-based date window, and opens the drive results screen. The loading
 * field is shared by both progress dialogs, and onDestroyView disposes a pending geocode.
 */
package com.garmerex.arc.blood.appointment.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.databinding.AppointmentRescheduleViewBinding;
import com.garmerex.arc.blood.fragment.ProgressDialogFragment;
import com.garmerex.arc.blood.wizard.WizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.UserDonationsResponseHandler;
import com.garmerex.arc.data.Datestamp;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.Constants;
import com.garmerex.arc.lib.DialogFragmentHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.DateUtils;
import com.garmerex.arc.lib.util.RxTask;
import com.garmerex.arc.lib.util.geocoding.GeocodingErrorManager;
import com.garmerex.arc.model.models.Appointment.AppointmentBuilder;
import com.garmerex.arc.model.models.Donation;
import com.garmerex.geojson.Circle;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.threeten.bp.LocalDateTime;

public class AppointmentReschedulingFragment extends WizardFragment<AppointmentBuilder, AppointmentRescheduleViewBinding>
        implements Response<ArrayList<Donation>>
{
    /**
     * Key under which onRescheduleClick registers the donation history request with
     * ResponseManager.
     */
    private static final String RESPONSE_HISTORY = "donation_history";

    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;
    /**
     * Kept so onDestroyView can dispose a geocode lookup that is still running when the view goes
     * away.
     */
    private Disposable geocodeDisposable;
    /**
     * Current progress dialog. onRescheduleClick sets it to the history dialog, and handleResponse
     * replaces it with the address lookup dialog. The result and error paths dismiss whichever
     * dialog it holds at that moment.
     */
    private ProgressDialogFragment loading;

    /**
     * This step collects no input, so the model passes through unchanged.
     */
    @Override
    public AppointmentBuilder populateModel(AppointmentBuilder model) {
        return model;
    }

    /**
     * Managers arrive through constructor injection rather than fragment arguments.
     */
    @Inject
    public AppointmentReschedulingFragment(UserManager userManager, AnalyticsManager analyticsManager, APIManager apiManager)
    {
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    protected AppointmentRescheduleViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
        return AppointmentRescheduleViewBinding.inflate(layoutInflater, viewGroup, b);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a binding no buttons can be wired, so the user is told of the failure and the
        // view stays inert.
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for AppointmentReschedulingFragment");
            return;
        }

        // Reschedule
        if (requireActivity().getIntent() != null && requireActivity().getIntent().getBooleanExtra("auto_smart_schedule", false))
        {
            // When the launching intent carries auto_smart_schedule as true, the history fetch
            // starts at once without waiting for a tap. The listeners below are still attached, so
            // the buttons keep working afterwards.
            onRescheduleClick();
        }

        binding.reschedule.setOnClickListener(v -> onRescheduleClick());

        // Start over
        binding.startOver.setOnClickListener(v -> onStartOverClick());
    }

    /**
     * Nothing on this page reflects the model, so there is nothing to render.
     */
    @Override
    public void populateView(AppointmentBuilder model)
    {
    }

    /**
     * Receives the donation history for the registered request, and acts only while the activity
     * is alive and not finishing. A null list gives a toast. An empty list makes data.get(0)
     * throw, and the catch below turns that into the same toast.
     */
    @Override
    public void handleResponse(ArrayList<Donation> data, boolean cached, String aliasKey)
    {
        try
        {
            if (getActivity() != null && !getActivity().isFinishing())
            {
                DialogFragmentHelper.dismissDialog(loading);

                if (data != null)
                {
                    // Sorts in place by Donation's natural ordering. Only the donation that ends
                    // up at index 0 is used from here on.
                    Collections.sort(data);

                    // An address is needed for geocoding. Without one, showNoAddressDialog offers
                    // to start the journey over instead.
                    if(data.get(0).getAddress() != null)
                    {
                        // Replaces the reference to the history dialog, which was dismissed above,
                        // so later dismissals close this lookup dialog.
                        loading = new ProgressDialogFragment("Looking up address...");
                        loading.show(getActivity().getSupportFragmentManager(), "searching_address_dialog");

                        String searchTerm =  data.get(0).getAddress().getFormattedAddress();

                        // Geocoding runs as an RxTask and asks the platform Geocoder for up to 10
                        // matches for the formatted address. The Disposable is kept for
                        // onDestroyView.
                        geocodeDisposable = RxTask.create(() -> new Geocoder(getActivity(), Locale.getDefault())
                                .getFromLocationName(searchTerm, 10))
                                .listen(new RxTask.Listener<List<Address>>()
                                {
                                    @Override
                                    public void onSuccess(List<Address> addresses)
                                    {
                                        // startDriveResultActivity closes the dialog. It opens
                                        // nothing if the address list is null or empty.
                                        startDriveResultActivity(addresses, data);
                                    }

                                    @Override
                                    public void onFailure(Throwable t)
                                    {
                                        // Reports the failed search term, closes the lookup dialog
                                        // and tells the user the drive's location could not be
                                        // found.
                                        GeocodingErrorManager.handleGeocodingError(searchTerm);

                                        DialogFragmentHelper.dismissDialog(loading);

                                        Toast.makeText(getActivity(), "Could not lookup location of the drive", Toast.LENGTH_LONG).show();
                                    }
                                });
                    }
                    else
                    {
                        showNoAddressDialog();
                    }
                }
                else
                {
                    Toast.makeText(getActivity(), "Could not get donation history", Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e)
        {
            if (getActivity() != null)
            {
                Toast.makeText(getActivity(), "Could not get donation history", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds the search model from the top donation and opens the drive results screen. Example: a
     * donation of type T whose address geocodes to longitude -0.1 and latitude 51.5 gives a Circle
     * centred there with radius Constants.SEARCH_DISTANCE. The location is the donation's own
     * address, and the date window comes from the user's eligibility for type T.
     */
    private void startDriveResultActivity(List<Address> addresses, final ArrayList<Donation> data)
    {
        DialogFragmentHelper.dismissDialog(loading);

        if (addresses != null && !addresses.isEmpty() && getActivity() != null)
        {
            AppointmentBuilder builder = new AppointmentBuilder();
            builder.setDonationType(data.get(0).getType());
            // Circle takes longitude before latitude, the reverse of the order in which a
            // coordinate pair is usually read.
            builder.setBounds(new Circle(addresses.get(0).getLongitude(), addresses.get(0).getLatitude(), Constants.SEARCH_DISTANCE));
            builder.setLocation(data.get(0).getAddress());

            // Eligibility is looked up by the same donation type set on the builder. The returned
            // date seeds the allowed search window.
            Datestamp eligibleFromDatestamp = userManager.getUser().getHistory().getEligibility().get(data.get(0).getType());

            // The helper returns a two-element range. Index 0 becomes the start and index 1 the
            // end of the window passed to setDate.
            LocalDateTime[] eligibleDateRange = DateUtils
                    .findRescheduleAppointmentDateCriteria(eligibleFromDatestamp.getLocalDate());

            builder.setDate(eligibleDateRange[0], eligibleDateRange[1]);
            // Records the raw eligibility date on the builder alongside the window derived from
            // it.
            builder.didSetEligibilityDate(eligibleFromDatestamp);

            // Call Drive Result Activity
            final Intent driveResultActivityIntent = new Intent(getActivity(), AppointmentDriveResultsActivity.class);
            // The whole builder travels to the results screen as an intent extra.
            driveResultActivityIntent.putExtra("appointment_builder", builder);

            if (getActivity() != null)
            {
                // Passes on the wizard's sender activity. It adds appointment_reschedule only when
                // the wizard holds a non-empty ID of the appointment being rescheduled.
                driveResultActivityIntent.putExtra("sender_activity", ((AppointmentWizardActivity) getActivity()).getSenderActivity());

                if (!TextUtils.isEmpty(((AppointmentWizardActivity) getActivity()).getRescheduleAppointmentID()))
                {
                    driveResultActivityIntent.putExtra("appointment_reschedule",
                            ((AppointmentWizardActivity) getActivity()).getRescheduleAppointmentID());
                }
            }

            getActivity().startActivity(driveResultActivityIntent);
        }
    }

    /**
     * Show warning modal that this person does not have a recorded address, offering to start
     * the scheduling journey over instead.
     */
    private void showNoAddressDialog()
    {
        // The positive button restarts the journey through onStartOverClick. The negative button
        // has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(LocalisationHelper.localise("_DONATION_HISTORY_NO_ADDRESS_TITLE"))
                .setMessage(LocalisationHelper.localise("_DONATION_HISTORY_NO_ADDRESS_SUBTEXT"))
                .setPositiveButton(LocalisationHelper.localise("_DONATION_HISTORY_NO_ADDRESS_SCHEDULE"),
                    (dialog, which) -> onStartOverClick())
                .setNegativeButton(LocalisationHelper.localise("_DONATION_HISTORY_NO_ADDRESS_CANCEL"), null)
                .show();
    }

    /**
     * Branch order matters. Login and server errors are checked first, and after them
     * client-supplied fallback text wins over the connectivity modal, so a ConnectivityError
     * carrying a fallback message shows that message instead of the modal.
     */
    @Override
    public void handleError(ResponseError responseError)
    {
        if (getActivity() != null && !getActivity().isFinishing())
        {
            DialogFragmentHelper.dismissDialog(loading);

            if (responseError instanceof InvalidLoginError)
            {
                ((InvalidLoginError) responseError).logout(getActivity(), userManager);
            }
            else if (responseError instanceof ServerResponseError)
            {
                // Siebel is down
                Intent siebelDownIntent = new Intent(getActivity(), SiebelDownActivity.class);
                // A ServerResponseError opens a dedicated full-screen error activity instead of
                // showing a toast.
                startActivity(siebelDownIntent);
            }
            else if (responseError != null
                    && responseError.getClientError() != null
                    && responseError.getClientError().getData() != null
                    && !TextUtils.isEmpty(responseError.getClientError().getData().getFallback()))
            {
                Toast.makeText(getActivity(), responseError.getClientError().getData().getFallback(), Toast.LENGTH_LONG).show();
            }
            else if (responseError instanceof ConnectivityError)
            {
                ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
            }
            else
            {
                // Any other error, including a null one, ends with a generic localised message.
                Toast.makeText(getActivity(),
                        LocalisationHelper.localise("_DONATION_HISTORY_POPUP_ERROR_SUBTEXT"), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetch the donation history, used to search for drives near the location of a previous donation.
     */
    private void onRescheduleClick()
    {
        // The request is made only while attached to an activity, because the progress dialog
        // needs that activity's fragment manager.
        if (getActivity() != null)
        {
            StatsManager.getInstance().registerEvent("Schedulling", "Pre-schedule", "Smart");
            analyticsManager.sendTrackAction("click:smart-scheduling", "rcbapp:schedule", "rcbapp:schedule", "click:smart-scheduling");

            loading = new ProgressDialogFragment(LocalisationHelper.localise("_SCHEDULING_HISTORY_DIALOG_MESSAGE"));
            loading.show(getActivity().getSupportFragmentManager(), "dialog_history");

            UserDonationsResponseHandler requestReschedule = new UserDonationsResponseHandler();
            // The handler is registered with this fragment as its Response before the request is
            // issued, so the outcome reaches handleResponse or handleError.
            ResponseManager.getInstance().addResponse(RESPONSE_HISTORY, requestReschedule, this);
            apiManager.getUserDonationHistory(requestReschedule);
        }
    }

    /**
     * Start over: clear the sponsor and move to the next wizard page.
     */
    private void onStartOverClick()
    {
        // The sponsor is cleared on the model held by the wizard activity before the wizard moves
        // to its next page.
        StatsManager.getInstance().registerEvent("Schedulling", "Pre-schedule", "New");
        analyticsManager.sendTrackAction("click:start-over", "rcbapp:schedule", "rcbapp:schedule", "click:start-over");

        ((AppointmentBuilder) ((WizardActivity) requireActivity()).getModel()).setSponsor(null);
        ((WizardActivity) requireActivity()).nextPage();
    }

    /**
     * When this becomes the visible page, it reports the schedule screen and sets the wizard's
     * progress bar to 11.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser)
    {
        super.setMenuVisibility(isVisibleToUser);

        if (isVisibleToUser)
        {
            analyticsManager.sendTrackState("rcbapp:schedule", "rcbapp:schedule", "rcbapp:schedule");

            if (getActivity() instanceof AppointmentWizardActivity)
            {
                ((AppointmentWizardActivity) getActivity()).setProgressBarProgress(11);
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Disposing a geocode still in flight stops its listener from touching the dialog or
        // launching an activity after the view is gone.
        if (geocodeDisposable != null && !geocodeDisposable.isDisposed())
        {
            geocodeDisposable.dispose();
        }
    }
}
