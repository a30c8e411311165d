/*
 * Shows the appointments held for the user in a list, with each appointment paired with the terms
 * and conditions whose display window covers its date. On a fresh view it shows a progress dialog
 * and requests appointments. That reply arrives in handleResponse under the "appointments" key and
 * is copied into the stored user record. Its dates then drive a second request, whose reply
 * arrives in termsResponse, builds the adapter rows and dismisses the dialog. Bus events and a
 * shared-preferences flag trigger reloads, and both the footer and the empty view open the
 * appointment wizard.
 */
package com.garmerex.arc.blood.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.ManageAppointmentListActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.databinding.ManageAppointmentListViewBinding;
import com.garmerex.arc.controller.adapter.ManageAppointmentAdapter;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.TermsAndConditionResponseHandler;
import com.garmerex.arc.controller.handler.UserAppointmentResponseHandler;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.DialogFragmentHelper;
import com.garmerex.arc.lib.event.AppointmentCancelledEvent;
import com.garmerex.arc.lib.event.AppointmentCancelledNotificationEvent;
import com.garmerex.arc.lib.helper.BusHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.PromoAppointment;
import com.garmerex.arc.model.models.TermAndCondition;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

/**
 * Serves as the Response for the appointment request itself; replies to the terms request go to
 * the separate termsResponse field instead.
 */
public class ManageAppointmentListFragment extends ViewBindingFragment<ManageAppointmentListViewBinding> implements Response<List<Appointment>> {
    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;
    private ProgressDialogFragment progressDialogFragment;

    /**
     * Holds the last appointment list received or restored. termsResponse reads it when building
     * rows, so it must be set before a terms reply arrives.
     */
    private List<Appointment> appointmentList;

    private ManageAppointmentAdapter adapter;

    /**
     * Built by injection with its three managers; the factory below calls this constructor.
     */
    @Inject
    public ManageAppointmentListFragment(final UserManager mUserManager, final AnalyticsManager analyticsManager, final APIManager apiManager) {
        userManager = mUserManager;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    protected ManageAppointmentListViewBinding inflateBinding(@NonNull final LayoutInflater inflater,
                                                              @Nullable final ViewGroup container,
                                                              final boolean attachToRoot) {
        return ManageAppointmentListViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no binding there is nothing to attach the list to. The user gets a localised error
        // toast, the failure is logged to Crashlytics, and the rest of setup is skipped, including
        // bus registration and loading.
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for ManageAppointmentListFragment");
            return;
        }

        // Created before any load so that loadFromApi and both response paths show and dismiss the
        // same dialog.
        progressDialogFragment = new ProgressDialogFragment(LocalisationHelper.localise("_MANAGE_APPOINTMENTS_DIALOG_MESSAGE"));

        // Lets the @Subscribe methods below receive cancellation events; onDestroy undoes it.
        BusHelper.getInstance().register(this);

        adapter = new ManageAppointmentAdapter(getActivity());

        // The footer is inflated against the list view without being attached, then added as a
        // non-selectable footer. Its schedule button does the same as the empty view's button.
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.manage_appointment_list_footer, binding.listView, false);
        footer.findViewById(R.id.action_schedule).setOnClickListener(view1 -> onScheduleClick());
        LocalisationHelper.localise(footer);
        binding.listView.addFooterView(footer, null, false);

        // A fresh view fetches from the server and clears should_refresh, so the onResume that
        // follows does not fetch a second time. A recreated view reuses the appointments cached on
        // the user and only refetches terms, because its new adapter starts empty.
        if (savedInstanceState == null) {
            loadFromApi();
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("should_refresh", false).apply();
        } else {
            appointmentList = userManager.getUser().getAppointments();
            requestTermsAndConditions(getDatesOfList(appointmentList));
        }

        binding.emptyScheduleView.image.setImageResource(R.drawable.manage_appointments_empty_image);
        binding.listView.setAdapter(adapter);
        // The empty view is shown while the adapter has no rows.
        binding.listView.setEmptyView(binding.emptyView);
        binding.emptyScheduleView.scheduleAppointment.setOnClickListener(view1 -> onScheduleClick());
    }

    /**
     * Receives the terms reply. On success or error it dismisses the dialog and rebuilds rows from
     * appointmentList. On error every appointment gets an empty term list, so the appointments
     * still appear.
     */
    private final Response<List<TermAndCondition>> termsResponse = new Response<List<TermAndCondition>>() {
        @Override
        public void handleResponse(final List<TermAndCondition> lotTermAndConditions, final boolean isPaging, final String requestId) {
            DialogFragmentHelper.dismissDialog(progressDialogFragment);

            // Sorting before matching keeps each appointment's terms in the comparator's order,
            // because getPromoAppointments keeps the input order.
            lotTermAndConditions.sort(new TermAndCondition.TermAndConditionDateComparator());
            adapter.setItems(getPromoAppointments(lotTermAndConditions, appointmentList));
            adapter.notifyDataSetChanged();
        }

        @Override
        public void handleError(final ResponseError responseError) {
            DialogFragmentHelper.dismissDialog(progressDialogFragment);

            adapter.setItems(getPromoAppointments(new ArrayList<>(), appointmentList));
            adapter.notifyDataSetChanged();
        }
    };

    // Reloads the appointment list whenever a broadcast is received
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            loadFromApi();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.sendTrackState("rcbapp:manage-appointment:scheduled-appointment", "rcbapp:manage-appointment:scheduled-appointment",
                "rcbapp:manage-appointment");

        // When the flag is set, the next resume reloads the list. The flag is then cleared so that
        // later resumes skip the reload.
        if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("should_refresh", false)) {
            this.loadFromApi();
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("should_refresh", false).apply();
        }
    }

    private void onScheduleClick() {
        StatsManager.getInstance().registerEvent("Profile > Manage Appointments", "Schedule appointment", "Schedule appointment");
        analyticsManager.sendTrackAction("button:schedule-new-appointment", "rcbapp:manage-appointment:scheduled-appointment", "rcbapp:manage-appointment", "button:schedule-new-appointment");
        final Intent intent = new Intent(getActivity(), AppointmentWizardActivity.class);
        // Tells the wizard which activity launched it.
        intent.putExtra("sender_activity", ManageAppointmentListActivity.class.getName());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus delivery once the fragment is destroyed.
        BusHelper.getInstance().unregister(this);
    }

    private void loadFromApi() {
        // Without an attached activity there is no fragment manager to host the dialog, so the
        // load is skipped silently.
        if (getActivity() != null) {
            progressDialogFragment.show(getActivity().getSupportFragmentManager(), "dialog_manage_appointments");

            final UserAppointmentResponseHandler responseHandler = new UserAppointmentResponseHandler();
            // The handler is registered under the "appointments" key with this fragment as the
            // callback. handleResponse checks for that same key in requestId.
            ResponseManager.getInstance().addResponse("appointments", responseHandler, this);
            apiManager.getUserAppointments(responseHandler);
        }
    }

    /**
     * Ignores the reply when the activity is gone or finishing, or when the list is null. On
     * success the dialog stays up until the terms reply dismisses it.
     */
    @Override
    public void handleResponse(final List<Appointment> lot, final boolean isPaging, final String requestId) {
        if (getActivity() != null && !getActivity().isFinishing() && lot != null) {
            if (requestId.compareTo("appointments") == 0) {
                appointmentList = lot;

                // The list is cleared and refilled in place, then saved, so the stored user list
                // mirrors the server reply and the restore branch in onViewCreated can read it.
                userManager.getUser().getAppointments().clear();
                userManager.getUser().getAppointments().addAll(appointmentList);
                userManager.save();

                requestTermsAndConditions(getDatesOfList(appointmentList));
            }
        }
    }

    /**
     * Builds one row per appointment, in appointment order, and attaches every term whose show
     * window contains that appointment's date. One term can attach to several appointments, and an
     * empty appointment list gives no rows.
     */
    private Collection<PromoAppointment> getPromoAppointments(final List<TermAndCondition> tncs, final List<Appointment> appointments) {
        final List<PromoAppointment> promoAppointments = new ArrayList<>();

        for (final Appointment appointment: appointments) {
            final PromoAppointment promoAppointment = new PromoAppointment();
            promoAppointment.setAppointment(appointment);

            final ArrayList<TermAndCondition> lotTermAndConditions = new ArrayList<>();
            for (final TermAndCondition tnc: tncs) {
                if (isBetween(appointment.getTimestamp().getLocalDate(), tnc.getShow().getFrom().getLocalDate(), tnc.getShow().getUntil().getLocalDate())) {
                    lotTermAndConditions.add(tnc);
                }
            }

            promoAppointment.setTermAndConditions(lotTermAndConditions);
            promoAppointments.add(promoAppointment);
        }

        return promoAppointments;
    }

    /**
     * Inclusive at both ends: for a window of 1 to 5 March, the dates 1 and 5 March match, while
     * 28 February and 6 March do not.
     */
    private boolean isBetween(final LocalDate dateTimestamp, final LocalDate from, final LocalDate until) {
        return !dateTimestamp.isBefore(from) && !dateTimestamp.isAfter(until);
    }

    /**
     * Collects each appointment's timestamp, in list order, as the payload for the terms request.
     */
    private ArrayList<DateTimestamp> getDatesOfList(final List<Appointment> appointments) {
        final ArrayList<DateTimestamp> appointmentDates = new ArrayList<>();

        for (final Appointment appointment: appointments) {
            appointmentDates.add(appointment.getTimestamp());
        }
        return appointmentDates;
    }

    /**
     * Handles failures of the appointment request only while the activity is live; the first
     * matching branch wins.
     */
    @Override
    public void handleError(final ResponseError responseError) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            DialogFragmentHelper.dismissDialog(progressDialogFragment);

            if (responseError instanceof InvalidLoginError) {
                ((InvalidLoginError) responseError).logout(getActivity(), userManager);

            } else if (responseError instanceof ServerResponseError) {
                // A server error opens a dedicated activity instead of showing a toast.
                startActivity(new Intent(getActivity(), SiebelDownActivity.class));

            } else if (responseError != null && responseError.getClientError() != null && responseError.getClientError().getData() != null) {
                // Any error that carries client error data shows its fallback text. Because this
                // check comes before the connectivity branch, a connectivity error that carries
                // such data also lands here.
                Toast.makeText(this.getActivity(), responseError.getClientError().getData().getFallback(), Toast.LENGTH_LONG).show();

            } else if (responseError instanceof ConnectivityError) {
                ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();

            } else {
                // Covers a null error and any error with no specific branch.
                Toast.makeText(this.getActivity(), "Unable to get list of appointments", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A cancellation notification triggers a full refetch from the server.
     */
    @Subscribe
    public void onAppointmentCancelledNotification(final AppointmentCancelledNotificationEvent event) {
        this.loadFromApi();
    }

    /**
     * A direct cancellation removes matching rows locally, compared with equals, without a server
     * call; a null appointment changes nothing.
     */
    @Subscribe
    public void onAppointmentCancelled(final AppointmentCancelledEvent event) {
        if (event.getAppointment() != null) {
            adapter.getItems().removeIf(promoAppointment -> promoAppointment.getAppointment().equals(event.getAppointment()));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Registers termsResponse under the "terms_and_conditions" key before the dates are sent, so
     * the reply is routed to it.
     */
    private void requestTermsAndConditions(final ArrayList<DateTimestamp> appointmentDates) {
        final TermsAndConditionResponseHandler responseHandler = new TermsAndConditionResponseHandler();
        ResponseManager.getInstance().addResponse("terms_and_conditions", responseHandler, termsResponse);
        apiManager.getTermsAndConditionsForDates(appointmentDates, responseHandler);
    }
}
