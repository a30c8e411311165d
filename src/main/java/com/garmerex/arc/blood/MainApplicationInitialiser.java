/*
 * Brings the blood app's process to a ready state by setting up, in a fixed order, lifecycle
 * observation, date/time support, Branch, Firebase, the Mobile Core analytics extensions, the HTTP
 * user agent, the Kryo cache path and the content, language, UI and sponsorship settings, then
 * loading the app bundle and its managers. Content settings are built first because the language
 * and UI builders both reuse its "cache" URI resolver, and UiSettings must exist before loadApp
 * reads it. Later steps fetch the push token, migrate the notes database, remove temporary files
 * and open the geofence database. Only the image display options are handed back to the caller.
 */
package com.garmerex.arc.blood;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.UserProfile;
import com.garmerex.arc.lib.UnitedStatesCode;
import com.garmerex.arc.lib.db.GeofenceModelDatabase;
import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.factory.IntentFactory;
import com.garmerex.arc.lib.factory.LegacyViewHelper;
import com.garmerex.arc.lib.hook.BloodEventHook;
import com.garmerex.arc.lib.hook.SponsorshipHook;
import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.CustomBundleIntegrityManager;
import com.garmerex.arc.lib.manager.FrameManager;
import com.garmerex.arc.lib.manager.KryoManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.StoryManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.MessagingService;
import com.garmerex.arc.lib.util.BitmapUtils;
import com.garmerex.storm.ContentSettings;
import com.garmerex.storm.LanguageSettings;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.content.developer.lib.helper.DeveloperHelper;
import com.garmerex.storm.content.lib.Environment;
import com.garmerex.storm.content.lib.listener.UpdateListener;
import com.garmerex.storm.language.lib.processor.LanguageTextProcessor;
import com.garmerex.storm.ui.SponsorshipSettings;
import com.garmerex.storm.ui.data.ContentSize;
import com.garmerex.storm.ui.lib.migration.LegacyImageViewProcessor;
import com.garmerex.storm.ui.lib.processor.TextProcessor;
import com.garmerex.storm.ui.lib.provider.DefaultIntentProvider;
import com.garmerex.storm.ui.model.App;
import com.garmerex.storm.ui.model.property.ImageProperty;
import com.garmerex.storm.ui.model.property.TextProperty;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.branch.referral.Branch;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import net.callumtaylor.asynchttp.AsyncHttpClient;

import timber.log.Timber;

/**
 * Holds only static members and keeps no state of its own; shared state lives in the settings and
 * manager singletons it configures.
 */
public class MainApplicationInitialiser {
    /**
     * Runs every step on the calling thread except the security-provider install and the
     * push-token fetch, whose callbacks fire later; the returned record carries the image options
     * built in step 12.
     */
    public static InitialisedProperties initialiseMainApplication(Application application, LifecycleObserver lifecycleObserver, UserManager userManager, AchievementManager achievementManager, AnalyticsManager analyticsManager) {
        // Step 1 - Get the Process lifecycle listener and add observer to it
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);

        // Step 2 - Init the ThreeTen Library
        AndroidThreeTen.init(application);

        // Step 3 - Branch init and enable logging
        Branch.enableLogging();
        // Creates the Branch singleton for this application after logging is switched on.
        Branch.getAutoInstance(application);

        // Step 4 - FBase init and setup
        FirebaseApp.initializeApp(application);
        // Runs after FirebaseApp is initialised because its error path records exceptions through
        // Crashlytics.
        setupAnalytics(analyticsManager, application);
        // The install runs asynchronously, so startup continues without waiting; success needs no
        // action.
        ProviderInstaller.installIfNeededAsync(application, new ProviderInstaller.ProviderInstallListener() {
            @Override
            public void onProviderInstalled() { }

            @Override
            public void onProviderInstallFailed(int i, Intent intent) {
                // The error code from the install attempt is appended so the recorded Throwable
                // and debug output show which failure occurred.
                String error = "Google Play security provider could not be installed: " + i;
                FirebaseCrashlytics.getInstance().recordException(new Throwable(error));
                Debug.out("3SC %s", error);
            }
        });

        // Step 5 - Set default values for developer settings
        PreferenceManager.setDefaultValues(application, R.xml.developer_preferences, false);

        // Step 6 - Set the UserAgent
        AsyncHttpClient.userAgent = getUserAgent(application) + " " + AsyncHttpClient.userAgent;

        // Step 7 - Set up the KryoManager
        if (application.getFilesDir() != null) {
            // The cache path is set only when the files directory is available.
            KryoManager.setCachePath(application.getFilesDir().getAbsolutePath());
        }

        // Step 8 - Set up and register the UP ContentSettings
        new ContentSettings.Builder(application)
                .appId("YOUR_CONTENT_APP_ID")
                .bundleIntegrityManager(new CustomBundleIntegrityManager())
                .contentBaseUrl("https://content.example/")
                .contentVersion("v1.5")
                .contentEnvironment(Environment.LIVE)
                .updateListener(new UpdateListener() {
                    @Override
                    public void onUpdateDownloaded() {
                        // A downloaded content update rebuilds the app and reinitialises the
                        // managers, and only then reloads the language.
                        loadApp(userManager, achievementManager, application);
                        LanguageSettings.getInstance().reloadLanguage(application);
                    }
                })
                .build();
        // Wraps the content settings singleton just built, so this must come after build().
        DeveloperHelper.wrapSettings(application, ContentSettings.getInstance());

        // Step 9 - Set up and register the language settings
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
        Uri languageUri;
        if (preferences.contains("locale")) {
            languageUri = Uri.parse("cache://languages/" + preferences.getString("locale", "").toLowerCase(Locale.US) + ".json");
        } else {
            languageUri = findFallbackLanguage(application);
        }
        new LanguageSettings.Builder(application)
                .registerUriResolver("cache", ContentSettings.getInstance().getUriResolvers().get("cache"))
                .languageUri(languageUri)
                .build();

        // Step 10 - Set up UP UI settings
        // Step a - Register intent and event hook providers
        final UiSettings settings = new UiSettings.Builder(application)
                .registerUriResolver("cache", ContentSettings.getInstance().getUriResolvers().get("cache"))
                .textProcessor(new TextProcessor() {
                    // Step i - Pass the processed text through the language processor
                    final LanguageTextProcessor processor = new LanguageTextProcessor();

                    // Applies the default text processing first, then passes that result through
                    // the language processor.
                    @Override
                    public String process(TextProperty src) {
                        return processor.process(super.process(src));
                    }
                })
                .setIntentProvider(new IntentFactory(), new DefaultIntentProvider())
                .registerEventHook(new BloodEventHook(analyticsManager))
                .dividerSpec(null)
                .registerType(new TypeToken<ArrayList<ImageProperty>>() {
                }.getType(), new LegacyImageViewProcessor())
                .registerViewResolver(LegacyViewHelper.getLegacyViewResolvers())
                .contentSize(ContentSize.XLARGE)
                .youtubeApiKey(null)
                .build();

        // Step b - Register the sponsorship settings
        new SponsorshipSettings.Builder(settings)
                .sponsorshipUri(Uri.parse("cache://data/sponsorship.json"))
                .analyticHook(new SponsorshipHook(analyticsManager))
                .build();

        // Step c - Sort out and load up the blood bundle
        loadApp(userManager, achievementManager, application);

        // Step 11 - Retrieve and store the current push token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            try {
                // The token is stored only when the task succeeded with a non-null result.
                if (task.getResult() != null && task.isSuccessful()) {
                    MessagingService.storeToken(application.getBaseContext(), userManager, task.getResult());
                }
            }  catch (Exception exception) {
                // Any exception thrown while reading or storing the token is logged and recorded
                // instead of propagating out of the listener.
                Debug.out(application.getClass().getName(), exception.getMessage());
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        });

        // Step 12 - Build the image display options
        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

        // Step 13 - Initialise UnitedStatesCode
        UnitedStatesCode.init();

        // Step 14 - Migrate the notes database to encrypted storage if needed
        if (NotesDatabase.needsMigrationToEncrypted(application)) {
            // Runs the encrypted migration when one is needed; otherwise the check is recorded as
            // done.
            NotesDatabase.migrateToEncrypted(application);
        } else {
            NotesDatabase.markEncryptionMigrationChecked();
        }

        // Step 15 - Delete temporary badge images
        BitmapUtils.deleteTempBadges(application);

        // Step 16 - Clear any temporary files from donation history exports
        ExportDonationHistoryPDFActivity.deleteTempHistoryPDFs(application);

        // Step 17 - Open the geofence database
        GeofenceModelDatabase.initialise(application);

        // Step 18 - Remove all Timber trees
        Timber.uprootAll();

        // Step 19 - Return needed initialised properties
        return new InitialisedProperties(imageOptions);
    }

    /**
     * Initialises the analytics manager, then hands the application to Mobile Core and registers
     * each extension before calling start, whose callback sets the configuration app ID. Any
     * exception from registration or start is recorded to Crashlytics and not rethrown, so startup
     * carries on.
     */
    private static void setupAnalytics(AnalyticsManager analyticsManager, Application application) {
        analyticsManager.initialise(application.getApplicationContext());
        MobileCore.setApplication(application);
        MobileCore.setLogLevel(LoggingMode.DEBUG);
        try {
            Analytics.registerExtension();
            Identity.registerExtension();
            // The Experience Cloud ID arrives through a callback and is stored on MainApplication
            // only when the application is that type.
            Identity.getExperienceCloudId(s -> {
                if (application instanceof MainApplication) {
                    MainApplication.setAdobeUser(s);
                }
            });
            Lifecycle.registerExtension();
            Signal.registerExtension();
            UserProfile.registerExtension();
            MobileCore.start(o -> MobileCore.configureWithAppID("YOUR_ADOBE_APP_ID"));
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    private static void loadApp(UserManager userManager, AchievementManager achievementManager, Application application) {
        App app = UiSettings.getInstance().getViewBuilder().buildApp(Uri.parse("cache://app.json"));
        // A null build leaves the previously set app in place.
        if (app != null) {
           UiSettings.getInstance().setApp(app);
        }
        achievementManager.loadBadges(Uri.parse("cache://data/badges.json"));
        StoryManager.getInstance().loadStories(application);
        FrameManager.getInstance().loadFrames();

        // Load User/s
        userManager.initialise(application);

        // Set up Achievements
        achievementManager.initialise(application);

        // Set up Stats Manager
        StatsManager.getInstance().initialise(application);
    }

    private static Uri findFallbackLanguage(Application application) {
        String[] languageFiles = new String[0];

        File internalDirectoryFiles = new File(ContentSettings.getInstance().getStoragePath() + "/languages/");
        if (internalDirectoryFiles.exists()) {
            languageFiles = internalDirectoryFiles.list();
        } else {
            try {
                // If the asset listing throws, the empty array is kept and the default URI below
                // is used.
                languageFiles = application.getAssets().list("languages");
            } catch (IOException ignore) {
            }
        }

        for (String file : languageFiles) {
            if (file.contains("_en.json")) {
                return Uri.parse("cache://languages/" + file);
            }
        }
        // Default used when no English language file is found.
        return Uri.parse("cache://languages/usa_en.json");
    }

    /**
     * Returns "BLOOD/" plus the version name with every "v" removed, such as "v2.3.1" giving
     * "BLOOD/2.3.1". If the package info cannot be found it returns an empty string, so the
     * caller's combined agent then starts with a space.
     */
    protected static String getUserAgent(Application application) {
        try {
            return String.format("BLOOD/%s",
                    application.getPackageManager()
                            .getPackageInfo(application.getPackageName(), 0).versionName
                            .replace("v", ""));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    /**
     * Carries the values set up during initialisation that the caller needs afterwards, currently
     * just the image display options.
     */
    public record InitialisedProperties(DisplayImageOptions imageOptions) {
    }
}
