/*
 * Shows a scheduling error screen for an ineligible appointment request, with a close button and a
 * manage-appointments button. The caller passes an error code in the arguments built by getBundle.
 * onViewCreated maps that code to a Reason, sends that reason's page-state analytics and wires
 * both buttons. Either button finishes the host activity; the manage button first sends the
 * reason's click event and opens ManageAppointmentListActivity.
 */
package com.garmerex.arc.blood.appointment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.ManageAppointmentListActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.AppointmentIneligibleErrorBinding;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

public class AppointmentIneligibleErrorFragment extends ViewBindingFragment<AppointmentIneligibleErrorBinding> {

	private final AnalyticsManager analyticsManager;

	@Inject
	public AppointmentIneligibleErrorFragment(AnalyticsManager analyticsManager) {
		this.analyticsManager = analyticsManager;
	}

	@Override
	protected AppointmentIneligibleErrorBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		return AppointmentIneligibleErrorBinding.inflate(inflater, container, attachToRoot);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Without arguments, an activity or the binding, the screen cannot be built, so a generic
		// error toast is shown and the buttons stay unwired.
		if (getArguments() == null || getActivity() == null || binding == null) {
			Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
			FirebaseCrashlytics.getInstance().log("Binding is null for AppointmentIneligibleErrorFragment");
			return;
		}

		String errorCode = getArguments().getString("extra_bundle_info", null);
		// The Reason is fixed here and captured by the manage button's listener.
		final Reason reason = Reason.fromApiName(errorCode);

		analyticsManager.sendTrackState(
		  reason.stateName,
		  reason.pageName,
		  reason.appSection
		);

		binding.noResultsDetail.setText(LocalisationHelper.localise("_INELIGIBLE_APPOINTMENT_CHECK_DATA"));

		binding.cover.setImageView(
		  ContextCompat.getDrawable(getActivity(), R.drawable.ic_close_grey),
		  ContextCompat.getColor(getActivity(), R.color.darker_light_off_grey),
		  ContextCompat.getColor(getActivity(), R.color.light_grey)
		);

		binding.close.setOnClickListener((v) -> onCloseClick());
		binding.manage.setOnClickListener((v) -> onManageClick(reason));
	}

	/**
	 * Uses the same key that onViewCreated reads, so a fragment given this bundle resolves its
	 * Reason from errorCode.
	 */
	public static Bundle getBundle(String errorCode) {
		Bundle args = new Bundle();
		args.putString("extra_bundle_info", errorCode);
		return args;
	}

	private void onCloseClick() {
		closeScheduleAppointment();
	}

	private void onManageClick(Reason reason) {
		analyticsManager.sendTrackAction(
		  reason.manageClickEvent,
		  reason.pageName,
		  reason.appSection,
		  reason.manageClickEvent
		);
		final Intent intent = new Intent(getActivity(), ManageAppointmentListActivity.class);
		startActivity(intent);
		// The host is finished after the list screen starts, so going back does not return to this
		// error.
		requireActivity().finish();
	}

	public void closeScheduleAppointment() {
		requireActivity().finish();
	}

	/**
	 * Each constant pairs an API error code with the analytics names sent for its screen and its
	 * manage click.
	 */
	private enum Reason {
		ELIGIBILITY_ERROR(
		  "016",
		  "rcbapp:schedule:eligibility-error",
		  "rcbapp:schedule:eligibility-error",
		  "rcbapp:schedule",
		  "click:elig-error-manage-appointment"
		),
		APPOINTMENT_CONFLICT(
		  "017",
		  "rcbapp:schedule:conflicting-appointment",
		  "rcbapp:schedule:conflicting-appointment",
		  "rcbapp:schedule",
		  "click:conflicting-appointment-manage"
		),
		UNKNOWN(
		  "000",
		  "rcbapp:schedule:generic-scheduling-error",
		  "rcbapp:schedule:generic-scheduling-error",
		  "rcbapp:schedule",
		  "click:generic-scheduling-error-manage"
		);

		public final String apiName;
		public final String stateName;
		public final String pageName;
		public final String appSection;
		public final String manageClickEvent;

		Reason(String apiName, String stateName, String pageName, String appSection, String manageClickEvent) {
			this.apiName = apiName;
			this.stateName = stateName;
			this.pageName = pageName;
			this.appSection = appSection;
			this.manageClickEvent = manageClickEvent;
		}

		/**
		 * @param apiName error code returned by the API
		 * @return Reason object which contains the required analytics info, UNKNOWN if no code matches
		 */
		public static Reason fromApiName(String apiName) {
			// A null code never equals any constant's apiName, so it also yields UNKNOWN; for
			// example, "017" returns APPOINTMENT_CONFLICT, while "999" or null returns UNKNOWN.
			for (Reason reason : Reason.values()) {
				if (reason.apiName.equals(apiName)) {
					return reason;
				}
			}
			return UNKNOWN;
		}
	}
}
