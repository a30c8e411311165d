/*
 * Gives the SimpleDataFragment base, through getElements, a list of developer diagnostics entries,
 * each with a title, a description and a click handler. Most handlers open a diagnostics activity.
 * The Rapid Pass entry instead fetches the donation history asynchronously. It then writes a JSON
 * log built from that history and the user into the app's private files and offers the file to an
 * email chooser. A flag stops a second tap from starting another fetch while one is outstanding.
 */
package com.garmerex.arc.blood.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garmerex.arc.blood.AnalyticsActivity;
import com.garmerex.arc.blood.GeofencingMapActivity;
import com.garmerex.arc.blood.PushNotificationsActivity;
import com.garmerex.arc.blood.RefineToastTimeActivity;
import com.garmerex.arc.lib.data.SimpleDataElement;
import com.garmerex.arc.lib.data.SimpleDataFragment;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.DonationHistory;
import com.garmerex.arc.lib.util.FileManager;
import com.garmerex.arc.lib.util.RapidPassLog;
import com.garmerex.arc.model.models.Donation;
import com.garmerex.storm.content.developer.lib.diagnostics.DiagnosticsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment listing developer diagnostics options
 */
public class DiagnosticsFragment extends SimpleDataFragment
{
    /**
     * Stored under files/developer; FileOutputStream truncates, so each send overwrites the
     * previous log of this name.
     */
    private static final String RAPID_PASS_LOG_FILENAME = "com.example.rapidPassLog.json";
    /**
     * Passed as EXTRA_EMAIL, which the platform expects as a String array of recipients.
     */
    private static final String[] RAPID_PASS_EMAIL_TO = new String[]{"diagnostics@mail.example"};
    private static final String DEVELOPER_DIRECTORY = "developer";

    /**
     * Set when a fetch starts and cleared in its callback, so taps in between return at once.
     */
    private boolean isFetchingDonationHistory = false;

    private final UserManager userManager;
    private final APIManager apiManager;

    @Inject
    public DiagnosticsFragment(final UserManager userManager, final APIManager apiManager)
    {
        super();
        this.userManager = userManager;
        this.apiManager = apiManager;
    }

    @Override
    protected List<SimpleDataElement> getElements()
    {
        // The list is returned in the order the entries are added: Rapid Pass, Analytics, Refine
        // toast timer, Push Notifications.
        List<SimpleDataElement> simpleDataElements = new ArrayList<>();
        SimpleDataElement rapidPass = new SimpleDataElement("Rapid Pass", "Experiencing an issue with your rapid pass? Send Rapid pass diagnostic information to the developers.", this::fetchDonationHistoryAndEmail);
        SimpleDataElement geofence = new SimpleDataElement("Geofence", "Experiencing an issue with your geofence?? Send the diagnostic information to the developers.", this::startStormDiagnostics);
        SimpleDataElement geofenceMap = new SimpleDataElement("Geofence Map", "View locations of the geofences.", this::startMapDiagnostics);
        SimpleDataElement analytics = new SimpleDataElement("Analytics", "Enable the developer mode for analytics", this::startAnalytics);
        SimpleDataElement refineToast = new SimpleDataElement("Refine toast timer", "Change the time the toast will be displayed on the users", this::startRefineToastDiagnostics);
        SimpleDataElement pushNotifications = new SimpleDataElement("Push Notifications", "See the last push notification this device received", this::startPushNotificationDiagnostics);
        simpleDataElements.add(rapidPass);
        simpleDataElements.add(analytics);
        simpleDataElements.add(refineToast);
        simpleDataElements.add(pushNotifications);
        return simpleDataElements;
    }

    private void startStormDiagnostics(View view)
    {
        Intent intent = new Intent(getContext(), DiagnosticsActivity.class);
        startActivity(intent);
    }

    private void startAnalytics(View view)
    {
        Intent intent = new Intent(getContext(), AnalyticsActivity.class);
        startActivity(intent);
    }

    private void startMapDiagnostics(View view)
    {
        Intent intent = new Intent(getContext(), GeofencingMapActivity.class);
        startActivity(intent);
    }

    private void startRefineToastDiagnostics(View view)
    {
        Intent intent = new Intent(getContext(), RefineToastTimeActivity.class);
        startActivity(intent);
    }

    private void startPushNotificationDiagnostics(View view)
    {
        Intent intent = new Intent(getContext(), PushNotificationsActivity.class);
        startActivity(intent);
    }

    private void fetchDonationHistoryAndEmail(View v)
    {
        if(isFetchingDonationHistory)
        {
            return;
        }
        isFetchingDonationHistory = true;
        Toast.makeText(getActivity(), "Just a moment...", Toast.LENGTH_SHORT).show();
        // The callback reaches the fragment through a weak reference and continues only when the
        // fragment still exists and is resumed, so no email intent starts from a fragment that has
        // left the screen.
        WeakReference<DiagnosticsFragment> myRef = new WeakReference<>(this);
        DonationHistory.fetch(apiManager, (donations, error) ->
        {
            DiagnosticsFragment fragment = myRef.get();
            if(fragment != null && fragment.isResumed())
            {
                isFetchingDonationHistory = false;
                fragment.emailRapidPassLog(donations);
            }
        });
    }

    private void emailRapidPassLog(List<Donation> donations)
    {
        // An attached activity is needed for the files directory, the file URI and the toast;
        // without one the method returns quietly.
        Activity activity = getActivity();
        if(activity == null)
        {
            return;
        }
        try
        {
            RapidPassLog rapidPassLog = new RapidPassLog(activity, userManager, donations);
            File developerDir = new File(activity.getFilesDir(), DEVELOPER_DIRECTORY);
            //noinspection ResultOfMethodCallIgnored
            developerDir.mkdirs();
            File rapidPassLogFile = new File(developerDir, RAPID_PASS_LOG_FILENAME);
            String json = rapidPassLog.toJson();
            try(FileOutputStream fileOutputStream = new FileOutputStream(rapidPassLogFile))
            {
                // Encodes as UTF-8 explicitly instead of using the platform's default charset.
                fileOutputStream.write(json.getBytes(StandardCharsets.UTF_8));
                fileOutputStream.flush();
            }
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle email messages.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, RAPID_PASS_EMAIL_TO);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Rapid Pass Help");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Please find my rapid pass files attached");
            // Shares the file as a URI from FileManager; the read-grant flag lets the chosen app
            // open it.
            emailIntent.putExtra(Intent.EXTRA_STREAM, FileManager.getUri(activity, rapidPassLogFile));
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(emailIntent, "Send email..."));
        }
        catch(Exception e)
        {
            // Any failure while writing the file or launching the chooser ends here; the stack
            // trace goes only to the log and the user gets a toast.
            e.printStackTrace();
            Toast.makeText(activity, "Unable to send email, do you have an email client installed on your device?", Toast.LENGTH_SHORT).show();
        }
    }
}
