/*
 * Builds system share-sheet intents for selfies, appointments, appointment invitations, team
 * recruitment, journey steps and underage sign-up. Each method fills an ACTION_SEND intent and
 * returns it wrapped in Intent.createChooser. Most of the text comes from LocalisationHelper keys
 * or R.string formats. The two appointment overloads that take a Context, and both team recruit
 * paths, also record an achievement through the injected AchievementManager. Both public recruit
 * methods build their message and then hand it to the private createRecruitIntent, which sets the
 * subject, body and chooser title.
 */
package com.garmerex.arc.blood;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.JourneyStep;
import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.Team;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import javax.inject.Inject;

public class ShareIntentFactory {

    /**
     * Supplied by injection. It is used only to record achievements as appointment-share and
     * recruit intents are built.
     */
    private final AchievementManager achievementManager;

    @Inject
    public ShareIntentFactory(AchievementManager achievementManager) {
        this.achievementManager = achievementManager;
    }

    /**
     * A null or empty extraText leaves EXTRA_TEXT unset, so the share carries only the stream URI.
     */
    public Intent createSelfieShareIntent(String extraText, Uri uri) {

        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);

        // Optional caption
        if (!TextUtils.isEmpty(extraText)) {
            i.putExtra(Intent.EXTRA_TEXT, extraText);
        }

        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.setType("image/text");

        // The chooser title is a fixed English string, not a localised key.
        return Intent.createChooser(i, "Share Selfie");
    }

    /**
     * The appointment must have a non-null timestamp and address, because both are dereferenced
     * while the text is composed.
     */
    public Intent createAppointmentShareIntent(Context context, Appointment appointment) {

        // The details are built inside out: date_separator joins the medium date and the time,
        // commaLine joins the name and the formatted address, and the dash format joins those two
        // results.
        String extraText = String.format(
                context.getString(R.string.dash),
                String.format(context.getString(R.string.date_separator), appointment.getTimestamp().getMediumFormattedDate(), appointment.getTimestamp().getFormattedTime()),
                context.getString(R.string.commaLine, appointment.getName(), appointment.getAddress().getFormattedAddress())
        );

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(
                Intent.EXTRA_SUBJECT,
                LocalisationHelper.localise("_SCHEDULING_CONFIRMATION_SHARE_SUBJECT")
        );
        // The body is the R.string.on format, filled with the localised lead-in text followed by
        // the composed details.
        intent.putExtra(
                Intent.EXTRA_TEXT,
                context.getString(R.string.on, LocalisationHelper.localise("_MANAGE_APPOINTMENTS_SHARE_TEXT"), extraText)
        );
        intent.setType("text/plain");
        // The achievement is recorded when the intent is built, not when a share completes, so it
        // still counts if the chooser is cancelled.
        achievementManager.achieve(context, "986291", true);
        return Intent.createChooser(intent, "Share Appointment");

    }

    /**
     * Produces the same subject, body and achievement as the Appointment overload, but takes the
     * name, time and address from separate arguments.
     */
    public Intent createAppointmentShareIntent(
            Context context,
            Drive drive,
            DateTimestamp timeslot,
            Address_v4 address_v4) {

        String extraText = String.format(
                context.getString(R.string.dash),
                String.format(context.getString(R.string.date_separator), timeslot.getMediumFormattedDate(), timeslot.getFormattedTime()),
                context.getString(R.string.commaLine, drive.getName(), address_v4.getFormattedAddress())
        );

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(
                Intent.EXTRA_SUBJECT,
                LocalisationHelper.localise("_SCHEDULING_CONFIRMATION_SHARE_SUBJECT")
        );
        intent.putExtra(
                Intent.EXTRA_TEXT,
                context.getString(R.string.on, LocalisationHelper.localise("_MANAGE_APPOINTMENTS_SHARE_TEXT"), extraText)
        );
        intent.setType("text/plain");
        achievementManager.achieve(context, "986291", true);
        return Intent.createChooser(intent, "Share Appointment");

    }

    /**
     * Unlike the other two overloads, this one records no achievement.
     */
    public Intent createAppointmentShareIntent(String driveName, String shareUrl) {

        String name = driveName;

        // A null or empty drive name is replaced by the localised fallback, so the {CENTER}
        // placeholder is never filled with nothing.
        if (TextUtils.isEmpty(name)) {
            name = LocalisationHelper.localise("_MANAGE_APPOINTMENTS_INVITE_FALLBACK");
        }

        // Strip any quotes from the link
        String url = shareUrl.replace("\"", "");

        String text = LocalisationHelper.localise("_MANAGE_APPOINTMENTS_INVITE_MESSAGE")
                .replace("{CENTER}", name);

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, LocalisationHelper.localise("_SCHEDULING_CONFIRMATION_SHARE_SUBJECT"));
        // The URL follows the message after a single space.
        shareIntent.putExtra(Intent.EXTRA_TEXT, text + " " + url);

        return Intent.createChooser(shareIntent, "Share Appointment");
    }

    /**
     * The message is fixed English text rather than a localised key, with the team name and id
     * built into a link.
     */
    public Intent createTeamRecruitIntent(Context context, final Team team) {

        final String message = "Join my team and help " + team.getName() + " save even more lives!\n" + "https://share.example/arc/blood/teams/" + team.getId();

        return createRecruitIntent(
                context,
                message
        );
    }

    public Intent createRecruitIntent(Context context, Team team, String teamUrl) {

        // With no team name, {TEAM} is replaced with nothing. With a name such as Reds, it becomes
        // ", Reds," so the commas appear only when a name is present.
        String name = "";
        if(!TextUtils.isEmpty(team.getName())) {
            name = ", " + team.getName() + ",";
        }

        final String message = LocalisationHelper.localise("_IMPACT_TEAM_INVITE_MESSAGE")
                .replace("{TEAM}", name) + " " + teamUrl;

        return createRecruitIntent(
                context,
                message
        );
    }

    /**
     * Every call records the recruit achievement before the intent is built, whichever public
     * overload called it.
     */
    private Intent createRecruitIntent(Context context, String message) {

        achievementManager.achieve(context, "986345", true);

        Intent i = new Intent();
        i.setType("text/plain");
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_SUBJECT, LocalisationHelper.localise("_SHARE_TEAM_EMAIL_SUBJECT"));
        i.putExtra(Intent.EXTRA_TEXT, message);

        // The full message doubles as the chooser title.
        return Intent.createChooser(i, message);
    }

    public Intent createJourneyShareIntent(JourneyStep journeyStep) {

        final Intent shareIntent = new Intent();
        shareIntent.setType("text/plain");
        shareIntent.setAction(Intent.ACTION_SEND);
        final String shareMessage = journeyStep.getShareMessage();
        final String shareMessageSubject = journeyStep.getShareMessageSubject();
        final String appUrl = LocalisationHelper.localise("_SHARE_APP_URL");

        // A null subject is sent as an empty string. The app URL is appended straight onto the
        // share message with no separator.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareMessageSubject != null ? shareMessageSubject : "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + appUrl);

        return Intent.createChooser(shareIntent, LocalisationHelper.localise("_BLOODJOURNEY_SHARE_TITLE"));
    }


    /**
     * Sets only a localised body, with no subject and no achievement.
     */
    public Intent createUnderageRecruitShareIntent() {
        Intent i = new Intent();
        i.setType("text/plain");
        i.setAction(Intent.ACTION_SEND);

        String message = LocalisationHelper.localise("_SIGNUP_DOB_YOUNG_SHARE_TEXT");

        i.putExtra(Intent.EXTRA_TEXT, message);

        return Intent.createChooser(i, "Recruit Friends");
    }
}
