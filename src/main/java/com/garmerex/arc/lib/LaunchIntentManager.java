/*
 * Builds the Intents that open the app's screens, choosing the root screen from the user's sign-in
 * state. rootActivityClass asks UserManager on every call, so each Intent reflects the state at
 * that moment: MainActivity when authenticated, LandingActivity otherwise. normal and donorCard
 * target that root directly, while schedule and scheduleResults open appointment screens and
 * record the root's class name under SENDER_ACTIVITY.
 */
package com.garmerex.arc.lib;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garmerex.arc.blood.LandingActivity;
import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.TeamDetailsActivity;
import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.Appointment;

public class LaunchIntentManager {

    private final UserManager userManager;

    public LaunchIntentManager(UserManager userManager) {
        this.userManager = userManager;
    }

    public Intent normal(Context context) {
        return new Intent(context, rootActivityClass());
    }

    public Intent schedule(Context context) {
        Intent intent = new Intent(context, AppointmentWizardActivity.class);
        intent.putExtra(Constants.SENDER_ACTIVITY, rootActivityClass().getName());
        return intent;
    }

    public Intent team(Context context, int teamId) {
        Intent intentTeam = new Intent(context, TeamDetailsActivity.class);
        intentTeam.putExtra(Constants.EXTRA_TEAM_ID, teamId);
        return intentTeam;
    }

    /**
     * Picks the screen from what the builder already holds: a sponsor without a donation type, no
     * location, or else a complete enough builder that goes straight to drive results.
     */
    public Intent scheduleResults(Context context, Appointment.AppointmentBuilder appointmentBuilder, boolean fromDeepLink) {
        Intent intent;

        // Checked first, so a sponsor with no donation type goes to the wizard even when a
        // location is already set.
        if (!TextUtils.isEmpty(appointmentBuilder.getSponsor()) && appointmentBuilder.getDonationType() == null) {
            intent = new Intent(context, AppointmentWizardActivity.class);
            intent.putExtra(Constants.EXTRA_SKIP_SMART_SCHEDULE, true);
            intent.putExtra(Constants.EXTRA_FROM_SPONSOR_CODE_DEEP_LINK, fromDeepLink);
        } else if (appointmentBuilder.getLocation() == null) {
            intent = new Intent(context, AppointmentWizardActivity.class);
            intent.putExtra(Constants.EXTRA_SKIP_SMART_SCHEDULE, true);
            intent.putExtra(Constants.DONATION_TYPE, appointmentBuilder.getDonationType());
            // open the wizard at the location step
            intent.putExtra(Constants.APPOINTMENT_FLOW_CURRENT_STEP, 2);
        } else {
            intent = new Intent(context, AppointmentDriveResultsActivity.class);
        }

        // All three branches get these extras, so the sponsor branch carries the deep-link flag
        // under two keys; the builder must be Parcelable or Serializable for putExtra to accept
        // it.
        intent.putExtra(Constants.APPOINTMENT_BUILDER, appointmentBuilder);
        intent.putExtra(Constants.SENDER_ACTIVITY, rootActivityClass().getName());
        intent.putExtra(Constants.EXTRA_FROM_DEEP_LINK, fromDeepLink);
        return intent;
    }

    public Intent donorCard(Context context) {
        Class<?> target = rootActivityClass();
        Intent intent = new Intent(context, target);
        // Only MainActivity gets the donor-card flag; a signed-out user lands on LandingActivity
        // without it.
        if (MainActivity.class == target) {
            intent.putExtra("show_donor_card", true);
        }
        return intent;
    }

    public Class<?> rootActivityClass() {
        return userManager.isAuthenticated() ? MainActivity.class : LandingActivity.class;
    }

}
