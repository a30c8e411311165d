/*
 * Builds and sends the app's HTTP requests to a versioned donor API, a content API and a
 * push-token service. Each public method assembles a JSON body, query pairs or headers, creates a
 * fresh AsyncHttpClient for one base URL, and fires a single asynchronous call whose outcome
 * reaches only the handler passed in. The only shared state is the injected UserManager provider,
 * which is read at request time for the session token and the current user. Most methods add an
 * "Authorization: Local <token>" header when that token is non-empty. Failure handling differs:
 * some methods throw InvalidParameterException before sending, others catch and log exceptions,
 * and a few return the client to the caller.
 */
package com.garmerex.arc.lib.manager;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.garmerex.arc.controller.handler.LoyaltyPointsResponseHandler;
import com.garmerex.arc.controller.handler.SettingResponseHandler;
import com.garmerex.arc.controller.handler.WebviewKeyHandler;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.lib.UnitedStatesCode;
import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.util.DriveExtensions;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.FeedbackResponseMetadata;
import com.garmerex.arc.model.models.NotificationPreferences;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.arc.model.models.User;
import com.garmerex.geojson.Circle;
import com.garmerex.storm.content.developer.lib.helper.DeveloperHelper;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import net.callumtaylor.asynchttp.AsyncHttpClient;
import net.callumtaylor.asynchttp.obj.JsonBody;
import net.callumtaylor.asynchttp.obj.NameValuePair;
import net.callumtaylor.asynchttp.response.CacheResponseHandler;
import net.callumtaylor.asynchttp.response.ResponseHandler;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.temporal.ChronoField;

/**
 * Holds no per-request state; every call builds its own client and headers, so methods can be
 * called in any order and more than once without interfering with each other.
 */
public class APIManagerImpl implements APIManager {

    /**
     * API URLS
     **/
    private static final String             API_BLOOD_URL                                   = System.getProperty("API_BLOOD_URL", "https://donor-api.example/");
    /**
     * Prefixed to every donor-API path, so "v2.1/" + API_USER_ME yields "v2.1/users/me" relative
     * to API_BLOOD_URL. Content-API and push calls do not use this prefix.
     */
    private static final String             API_BLOOD_VERSION                               = "v2.1/";
    /**
     * Base of the content API, overridable through the API_THUNDER_URL system property. Paths sent
     * here, such as agreements, promotions, feedback-options and setting, carry no version
     * segment.
     */
    private static final String             API_THUNDER_URL                                 = System.getProperty("API_THUNDER_URL", "https://content-site.example/api/");
    /**
     * Pattern used to turn a LocalDate into the date string the content API expects: year,
     * two-digit month and two-digit day joined by hyphens, so month 3, day 7 gives "-03-07" after
     * the year.
     */
    private static final String             API_THUNDER_DATE_FORMAT                         = "yyyy-MM-dd";

    private static final String             API_USERS                                       = "users/";
    private static final String             API_USER_ME                                     = API_USERS + "me";
    private static final String             API_USER_EXISTS                                 = API_USERS + "exists/";
    private static final String             API_USER_PASSWORD_RESET                         = API_USERS + "me/password/";
    private static final String             API_USER_VERIFY_EMAIL                           = API_USERS + "me/verify_email";
    /**
     * Templates containing %s are filled by String.format with a user id or the literal "me"; for
     * example, a user id of "42" turns this into "users/42/journeys/", trailing slash included.
     */
    private static final String             API_USER_JOURNEYS                               = API_USERS + "%s/journeys/";
    private static final String             API_USER_CHECK                                  = API_USERS + "%s/check";
    private static final String             API_USER_DONATIONS                              = API_USERS + "%s/donations/";
    private static final String             API_USER_DONATIONS_PDF_EXPORT                   = API_USERS + "%s/donations/pdf";
    private static final String             API_USER_LOYALTY_POINTS                         = API_USERS + "me/loyalty_points";
    private static final String             API_USER_APPOINTMENTS                           = API_USERS + "%s/appointments/";
    private static final String             API_USER_AVATAR                                 = API_USERS + "%s/avatar/";
    private static final String             API_USER_DONOR_CARD                             = API_USERS + "%s/card";
    private static final String             API_USER_CLOUD                                  = API_USERS + "%s/cloud";
    private static final String             API_USER_CLOUD_REFRESHED                        = API_USERS + "%s/cloud_refreshed";
    private static final String             API_USER_APP_VERSION                            = API_USERS + "me/device/app_version";
    private static final String             API_USER_NOTIFICATIONS                          = API_USERS + "me/notifications";
    private static final String             API_USER_NOTIFICATION_SETTINGS                  = API_USERS + "me/push_notification_settings";
    private static final String             API_DRIVES                                      = "drives/";
    private static final String             API_DRIVES_SEARCH                               = API_DRIVES + "search/";
    private static final String             API_DRIVES_SHARE                                = API_DRIVES + "%s/share";
    private static final String             API_DRIVES_APPOINTMENTS                         = API_DRIVES + "%s/appointments/";
    private static final String             API_AUTHENTICATE                                = "authentication/";
    private static final String             API_DEVICES                                     = "devices/";
    private static final String             API_AGREEMENTS                                  = "agreements";
    private static final String             API_TERMS_AND_CONDITIONS                        = API_AGREEMENTS + "/%s";
    private static final String             API_PUSHTOKEN                                   = "/push/token";
    private static final String             API_JOURNEY                                     = "journeys/%s/";
    private static final String             API_PASSWORD_RESET                              = "passwords/";
    private static final String             API_TEAMS                                       = "teams/";
    private static final String             API_TEAMS_INVITE                                = API_TEAMS + "%s/invite";
    private static final String             API_TEAMS_SEARCH                                = API_TEAMS + "search/";
    private static final String             API_WEBVIEW_GENERATE                            = "webview/generate/";
    private static final String             API_APPOINTMENTS                                = "appointments/";
    private static final String             API_DONATION_CHARTS                             = "donation-charts/data";
    private static final String             API_DONATION_CHARTS_CONFIG                      = "donation-charts/config";
    private static final String             API_HEALTH_STATUS                               = "health/external";
    private static final String             API_CHECK_AGE                                   = "users/check-age";
    private static final String             API_GEOFENCE                                    = "geofences";
    /**
     * These two fragments begin with a slash because API_GEOFENCE has no trailing one, giving
     * "geofences/nearest" and "geofences/<userId>/crossed" once concatenated.
     */
    private static final String             API_GEOFENCE_NEAREST                            = "/nearest";
    private static final String             API_GEOFENCE_CROSSED                            = "/%s/crossed";
    private static final String             API_PROMOTIONS                                  = "promotions";
    private static final String             API_PROMOTIONS_TODAY                            = "/today";
    /**
     * Appended to API_AGREEMENTS to form "agreements/dates" for the multi-date terms request,
     * while API_TERMS_AND_CONDITIONS formats a single date into "agreements/<date>".
     */
    private static final String             API_AGREEMENTS_DATES                            = "/dates";
    private static final String             API_FEEDBACK                                    = "feedback-options";
    private static final String             API_FEEDBACK_RESPONSE                           = "feedback-options/%s/responses";
    private static final String             API_SETTINGS                                    = "setting";

    /**
     * Sent as the "limit" query value for both the donation history and the journey history
     * requests, and also returned by getDonationLimit.
     */
    private static final int DONATION_LIMIT = 100;

    /**
     * Setting keys passed by getSetting as the "setting" query value on the content API; each
     * boolean getter below simply picks one of them.
     */
    private static final String SETTING_KEY_USER_FEEDBACK_ENABLED         = "USER_FEEDBACK_ENABLED";
    private static final String SETTING_KEY_DONATION_CHARTS_SHOW_A1C      = "DONATION_CHARTS_SHOW_A1C";

    /**
     * Sent as "limit" by the point, postal-code and sponsor drive searches; the city/state search
     * builds its body without any limit field.
     */
    private static final int MAX_DRIVES_NUMBER = 100;

    @Override
    public int getDonationLimit() {
        return DONATION_LIMIT;
    }

    /**
     * Member variables
     **/
    private final Provider<UserManager> userManagerProvider;

    /**
     * Calls the provider on each use rather than holding a UserManager, so the instance is
     * obtained at request time; most header blocks below call this twice, once to test the token
     * and once to read it.
     */
    private UserManager userManager()
    {
        return userManagerProvider.get();
    }
    /// ////////////////////////////////////////////////////////////////////////////////////////////////
    // / \brief  Constructor
    public APIManagerImpl(Provider<UserManager> userManagerProvider)
    {
        // Only stores the provider; it is not called here, so construction does no network or user
        // lookup work.
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public void authenticate(String username, String password, ResponseHandler handler)
    {
        try
        {
            // No Authorization header is added, since this is the call that obtains a session.
            // Credentials travel as a JSON body of username and password.
            JsonObject json = new JsonObject();
            json.addProperty("username", username);
            json.addProperty("password", password);
            RequestBody body = JsonBody.create(json);

            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);

            asynchttpclient.post(API_BLOOD_VERSION + API_AUTHENTICATE, body, handler);
        }
        catch (Exception exception)
        {
            // Any exception thrown while building the body or starting the request is only logged,
            // so the handler is not notified by this method in that case.
            Debug.out(exception);
        }
    }
    ///
    /// // DEVICES
    ///
    @Override
    public void revokeAuthentication(String deviceId, ResponseHandler handler)
    {
        try
        {
            // Starts from an empty header set and adds the token only when present; without a
            // token the DELETE is still sent, just unauthenticated. The device id is concatenated
            // as given, so a null id becomes the text "null" in the path.
            Headers headers = new Headers.Builder().build();
            if (!TextUtils.isEmpty(userManager().getToken()))
            {
                headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
            }

            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);

            asynchttpclient.delete(API_BLOOD_VERSION + API_DEVICES + deviceId, headers, handler);
        }
        catch (Exception exception)
        {
            Debug.out(exception);
        }
    }
    ///
    /// // ACCOUNT
    ///
    @Override
    public void deleteAccount(ResponseHandler handler)
    {
        try
        {
            Headers headers = new Headers.Builder().build();
            if (!TextUtils.isEmpty(userManager().getToken()))
            {
                headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
            }

            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);

            // Deletes the account at users/me, identified on the server side through the
            // Authorization header rather than by an id in the path.
            asynchttpclient.delete(API_BLOOD_VERSION + API_USER_ME, headers, handler);
        }
        catch (Exception exception)
        {
            Debug.out(exception);
        }
    }
    ///
    /// // WEBVIEW
    ///
    @Override
    public void generateWebviewToken(WebviewKeyHandler handler, Context context)
    {
        try
        {
            JsonObject json = new JsonObject();
            // The current device id is URL-encoded as UTF-8 before being put into the JSON body.
            // If there is no user or no current device, the chained getters throw, the catch below
            // logs it, and nothing is sent.
            json.add("deviceId", GsonHelper.getBuilder().toJsonTree(URLEncoder.encode(userManager().getUser().getCurrentDevice().getId(), "UTF-8")));

            RequestBody body = JsonBody.create(json);

            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);

            // Uses getHeader(), the shared helper, rather than building the Authorization header
            // inline as most other methods do.
            asynchttpclient.post(API_BLOOD_VERSION + API_WEBVIEW_GENERATE, body, getHeader(), handler);
        }
        catch (Exception exception)
        {
            Debug.out(exception);
        }
    }
    ///
    /// // APP VERSION
    ///
    @Override
    public void updateAppVersion(ResponseHandler handler)
    {
        // The headers are built outside the try block, so a failure while reading the token
        // propagates to the caller instead of being logged.
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        try
        {
            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
            JsonObject json = new JsonObject();
            // The app_version value is a fixed string in this method; the request PATCHes
            // users/me/device/app_version with a body holding only that field.
            json.addProperty("app_version", "2.24.0");

            asynchttpclient.patch(API_BLOOD_VERSION + API_USER_APP_VERSION, JsonBody.create(json), headers, handler);
        }
        catch (Exception exception)
        {
            Debug.out(exception);
        }
    }

    /// \brief Location based search
    /// /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void searchDrivesByPoint(Appointment.AppointmentBuilder appointmentBuilder, ResponseHandler handler)
    {
        try
        {
            JsonObject range = new JsonObject();
            // Both ends of the search window go through DateTimestamp.of and the shared Gson
            // instance, so the wire format of "from" and "to" is whatever that serializer produces
            // for DateTimestamp.
            range.add("from", GsonHelper.getBuilder().toJsonTree(DateTimestamp.of(appointmentBuilder.getDateFrom())));
            range.add("to", GsonHelper.getBuilder().toJsonTree(DateTimestamp.of(appointmentBuilder.getDateTo())));

            JsonObject json = new JsonObject();
            // The bounds geometry from the builder is serialized as-is; searchDrivesByPostalCode
            // instead reads the same bounds as a Circle and sends only its radius.
            json.add("bounds", GsonHelper.getBuilder().toJsonTree(appointmentBuilder.getBounds()));
            json.add("range", range);
            json.add("type", GsonHelper.getBuilder().toJsonTree(appointmentBuilder.getDonationType()));

            /// We set a maximum of 100 drives in our search
            json.addProperty("limit", MAX_DRIVES_NUMBER);

            // getSort() is dereferenced without a check, so a builder with no sort throws here;
            // the catch below records it to Crashlytics and no request goes out.
            json.addProperty("sort", appointmentBuilder.getSort().getKey());

            RequestBody body = JsonBody.create(json);

            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);

            asynchttpclient.post(API_BLOOD_VERSION + API_DRIVES_SEARCH, body, getHeader(), handler);
        }
        catch (Exception exception)
        {
            // Unlike most methods, which log through Debug.out, failures in the drive searches are
            // recorded to Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    @Override
    public void searchDrivesByPostalCode(Appointment.AppointmentBuilder appointmentBuilder, ResponseHandler handler)
    {
        try
        {
            // Sends the same sort, type, limit and range fields as the point search, but replaces
            // "bounds" with a postal-code address and a numeric distance.
            JsonObject json = new JsonObject();
            json.addProperty("sort", appointmentBuilder.getSort().getKey());
            json.add("type", GsonHelper.getBuilder().toJsonTree(appointmentBuilder.getDonationType()));
            json.addProperty("limit", MAX_DRIVES_NUMBER);

            JsonObject range = new JsonObject();
            range.add("from", GsonHelper.getBuilder().toJsonTree(DateTimestamp.of(appointmentBuilder.getDateFrom())));
            range.add("to", GsonHelper.getBuilder().toJsonTree(DateTimestamp.of(appointmentBuilder.getDateTo())));
            json.add("range", range);

            JsonObject address = new JsonObject();
            // The builder's location must be non-null; otherwise the NullPointerException is
            // recorded by the catch below and the search is not sent.
            address.add("postalCode", GsonHelper.getBuilder().toJsonTree(appointmentBuilder.getLocation().getPostalCode()));
            json.add("address", address);

            /// The circle bounds becomes the distance in the search
            json.addProperty("distance", (int) Math.ceil(((Circle) appointmentBuilder.getBounds()).getRadius()));

            RequestBody body = JsonBody.create(json);

            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);

            asynchttpclient.post(API_BLOOD_VERSION + API_DRIVES_SEARCH, body, getHeader(), handler);

        }
        catch (Exception exception)
        {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Returns the client that issued the search, or null when building the request failed; callers
     * must handle the null case.
     */
    public AsyncHttpClient searchDrivesByCityState(Appointment.AppointmentBuilder appointmentBuilder, ResponseHandler handler)
    {
        try
        {
            JsonObject json = new JsonObject();
            // This body has no "limit" field, unlike the other drive searches, so it is not capped
            // by MAX_DRIVES_NUMBER here.
            json.addProperty("sort", appointmentBuilder.getSort().getKey());
            json.add("type", GsonHelper.getBuilder().toJsonTree(appointmentBuilder.getDonationType()));

            JsonObject range = new JsonObject();
            range.add("from", GsonHelper.getBuilder().toJsonTree(DateTimestamp.of(appointmentBuilder.getDateFrom())));
            range.add("to", GsonHelper.getBuilder().toJsonTree(DateTimestamp.of(appointmentBuilder.getDateTo())));
            json.add("range", range);

            JsonObject address = new JsonObject();
            address.add("city", GsonHelper.getBuilder().toJsonTree(appointmentBuilder.getLocation().getCity()));
            // The state from the location is converted to its short code by UnitedStatesCode
            // before being sent, so the server receives the code rather than the full state name.
            String stateShortName = UnitedStatesCode.getStateCode(appointmentBuilder.getLocation().getState());
            address.add("state", GsonHelper.getBuilder().toJsonTree(stateShortName));
            json.add("address", address);

            RequestBody body = JsonBody.create(json);
            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
            asynchttpclient.post(API_BLOOD_VERSION + API_DRIVES_SEARCH, body, getHeader(), handler);
            return asynchttpclient;
        }
        catch (Exception exception)
        {
            FirebaseCrashlytics.getInstance().recordException(exception);
            return null;
        }
    }

    /**
     * Builds the Authorization header only when the token is non-empty, otherwise returns an empty
     * Headers instance; requests built with it are still sent without authentication in that case.
     */
    private Headers getHeader() {
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }
        return headers;
    }

    /**
     * Thin wrapper used by getHeader for the emptiness check; each call resolves the UserManager
     * again through the provider.
     */
    private String getToken() {
        return userManager().getToken();
    }

    @Override
    public void searchDrivesBySponsorCode(Appointment.AppointmentBuilder appointmentBuilder, ResponseHandler handler)
    {
        try
        {
            // The range stays null unless both dates are set, so a builder with only one date
            // produces a body with no "range" key at all rather than a half-open window.
            JsonObject range = null;

            LocalDateTime dateFrom = appointmentBuilder.getDateFrom();
            LocalDateTime dateTo = appointmentBuilder.getDateTo();

            if (dateFrom != null && dateTo != null)
            {
                range = new JsonObject();

                range.add("from", GsonHelper.getBuilder().toJsonTree(DateTimestamp.of(dateFrom)));
                range.add("to", GsonHelper.getBuilder().toJsonTree(DateTimestamp.of(dateTo)));
            }

            JsonObject json = new JsonObject();
            // The sponsor code goes in as a plain string property; a null sponsor makes
            // addProperty store a JSON null for it.
            json.addProperty("sponsor", appointmentBuilder.getSponsor());
            json.addProperty("limit", MAX_DRIVES_NUMBER);
            json.addProperty("sort", appointmentBuilder.getSort().getKey());
            json.add("type", GsonHelper.getBuilder().toJsonTree(appointmentBuilder.getDonationType()));

            if (range != null)
            {
                json.add("range", range);
            }

            RequestBody body = JsonBody.create(json);

            Headers headers = new Headers.Builder().build();
            if (!TextUtils.isEmpty(userManager().getToken()))
            {
                headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
            }

            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);

            asynchttpclient.post(API_BLOOD_VERSION + API_DRIVES_SEARCH, body, headers, handler);
        }
        catch (Exception exception)
        {
            Debug.out(exception);
        }
    }

    @Override
    public void getDriveBranchLink(String zipCode, ResponseHandler handler)
    {
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        AsyncHttpClient client = new AsyncHttpClient(API_BLOOD_URL);

        // The zip code is formatted into the drives/%s/share path. The cast on null selects the
        // post overload that takes form parameters, and with no pairs and no body the POST carries
        // only headers.
        client.post(API_BLOOD_VERSION + String.format(API_DRIVES_SHARE, zipCode), (List<NameValuePair>) null, headers, handler);
    }
    /// \brief Get the terms and conditions JSON data
    @Override
    public void getTermsAndConditions(String date, ResponseHandler handler)
    {
        // Sent to the content API with no try block, so any exception from header building or the
        // client propagates to the caller.
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_THUNDER_URL);

        List<NameValuePair> params = new ArrayList<>();
        // Always asks for useMarkdownLinks=true; the date string is placed into the agreements
        // path exactly as the caller passes it.
        params.add(new NameValuePair("useMarkdownLinks", "true"));

        asynchttpclient.get(String.format(API_TERMS_AND_CONDITIONS, date), params, headers, handler);
    }
    /// \brief Get a list of time slots for a drive
    /// /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void getDriveTimeslots(Drive drive, ResponseHandler handler)
    {
        try
        {
            /// Set the headers
            Headers headers = new Headers.Builder().build();
            if (!TextUtils.isEmpty(userManager().getToken()))
            {
                headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
            }

            /// The search params
            List<NameValuePair> searchParams = new ArrayList<>();

            // Each query pair is added only when DriveExtensions yields a non-null value, so the
            // request may go out with zero, one or both of "zipcode" and "date".
            String zipCode = DriveExtensions.getZipCode(drive);
            if (zipCode != null)
                searchParams.add(new NameValuePair("zipcode", zipCode));

            String openDateString = DriveExtensions.opensDateString(drive);
            if (openDateString != null)
                searchParams.add(new NameValuePair("date", openDateString));

            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
            // drive.getId() is read without a null check on drive; a null drive throws inside the
            // try and is only logged.
            asynchttpclient.get(API_BLOOD_VERSION + String.format(API_DRIVES_APPOINTMENTS, drive.getId()), searchParams, headers, handler);
        }
        catch (Exception exception)
        {
            Debug.out(exception);
        }
    }

    /// ///////////////////////////////////////////////////////////////////////
    /// BASIC API CALLS
    /// ///////////////////////////////////////////////////////////////////////

    /// \brief Create a user
    /// /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void createUser(User user, ResponseHandler handler)
    {
        // Validation runs outside the try, so the InvalidParameterException reaches the caller.
        // The username is checked first, so if both fields are empty the message is "Username is
        // empty".
        if (TextUtils.isEmpty(user.getUsername()))
        {
            throw new InvalidParameterException("Username is empty");
        }
        else if (TextUtils.isEmpty(user.getPassword()))
        {
            throw new InvalidParameterException("Password is empty");
        }

        try
        {
            /// Convert the body into JSON and create the post request from that
            JsonElement json = GsonHelper.getBuilder().toJsonTree(user);
            RequestBody body = JsonBody.create(json);

            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);

            // Posted without an Authorization header, since creating a user happens before any
            // session exists. The whole User object is serialized as the body.
            asynchttpclient.post(API_BLOOD_VERSION + API_USERS, body, handler);
        }
        catch (Exception exception)
        {
            Debug.out(exception);
        }
    }


    /// \brief Update a user
    /// /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void updateUser(User user, ResponseHandler handler)
    {
        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        try
        {
            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);

            // The user is serialized to a string and parsed back so the body is an editable JSON
            // tree. The cast below assumes the user serializes to a JSON object.
            JsonElement json = JsonParser.parseString(GsonHelper.getBuilder().toJson(user));

            /// Add in the null printing (for team id)
            if (user.getTeamId() <= 0)
            {
                JsonObject obj = (JsonObject) json;
                obj.add("teamId", JsonNull.INSTANCE);
            }

            RequestBody body = JsonBody.create(json);

            // PUTs to users/<id> using the id on the user passed in, not the id of the user held
            // by UserManager.
            asynchttpclient.put(API_BLOOD_VERSION + API_USERS + user.getId(), body, headers, handler);
        }
        catch (Exception exception)
        {
            Debug.out(exception);
        }
    }

    /// \brief Get the notification settings
    /// /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void getNotificationSettings(ResponseHandler handler)
    {
        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        try
        {
            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
            // Reads push notification settings from users/me/push_notification_settings;
            // updateNotificationSettings below PATCHes the same path.
            asynchttpclient.get(API_BLOOD_VERSION + API_USER_NOTIFICATION_SETTINGS, headers, handler);

        }
        catch (Exception exception)
        {
            Debug.out(exception);
        }
    }

    /// \brief Update the notification settings
    /// /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void updateNotificationSettings(NotificationPreferences preferences, ResponseHandler handler)
    {
        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        try
        {
            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
            // Preferences are serialized and re-parsed into a tree before being wrapped in the
            // body. Only the fields that the shared Gson configuration writes are sent.
            JsonElement json = JsonParser.parseString(GsonHelper.getBuilder().toJson(preferences));

            RequestBody body = JsonBody.create(json);
            asynchttpclient.patch(API_BLOOD_VERSION + API_USER_NOTIFICATION_SETTINGS, body, headers, handler);
        }
        catch (Exception exception)
        {
            Debug.out(exception);
        }
    }
    /// \brief Forgot password email
    /// ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void forgotPassword(String email, ResponseHandler handler)
    {
        // No token check, header or try block: the reset email request is always sent
        // unauthenticated, and exceptions propagate to the caller.
        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        JsonObject json = new JsonObject();
        json.addProperty("email", email);

        asynchttpclient.post(API_BLOOD_VERSION + API_PASSWORD_RESET, JsonBody.create(json), handler);
    }

    /// \brief getUser
    /// ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void getUser(String id, ResponseHandler handler)
    {
        // Throws before any request is built when there is no session token, so a caller must be
        // signed in. The following non-empty check therefore always adds the header.
        if (TextUtils.isEmpty(userManager().getToken()))
        {
            throw new InvalidParameterException("Token is empty");
        }

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        /// Get the data
        List<NameValuePair> param = new ArrayList<>(1);
        // Asks the server to expand history, devices, configuration and cloud in the user
        // response; the list's initial capacity of one only affects allocation and grows to hold
        // both pairs.
        param.add(new NameValuePair("inflate", "history,devices,configuration,cloud"));
        param.add(new NameValuePair("newRecognition", "true"));

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        asynchttpclient.get(API_BLOOD_VERSION + API_USERS + id, param, headers, handler);
    }

    /// \brief Get loyalty points
    /// ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void getLoyaltyPoints(LoyaltyPointsResponseHandler handler)
    {
        /// Before we make the call to the server, make sure the values are correct
        if (TextUtils.isEmpty(userManager().getToken()))
        {
            // The same token guard as getUser. The empty parameter list means the GET to
            // users/me/loyalty_points carries no query string values.
            throw new InvalidParameterException("Token is empty");
        }

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        /// Get the data
        List<NameValuePair> param = new ArrayList<>(1);

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        asynchttpclient.get(API_BLOOD_VERSION + API_USER_LOYALTY_POINTS, param, headers, handler);
    }
    /// \brief Check user eligibility
    /// ////////////////////////////////////////////////////////////////////////////////////////
    public AsyncHttpClient checkEligibility(ResponseHandler handler)
    {
        /// Before we make the call to the server, make sure the values are correct
        if (TextUtils.isEmpty(userManager().getToken()))
        {
            // Requires a token and a current user: the user id is read for the users/<id>/check
            // path with no null check and no try, so a missing user throws to the caller. The
            // client is returned.
            throw new InvalidParameterException("Token is empty");
        }

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        /// Get the data
        List<NameValuePair> param = new ArrayList<>(1);

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        asynchttpclient.get(API_BLOOD_VERSION + String.format(API_USER_CHECK, userManager().getUser().getId()), param, headers, handler);

        return asynchttpclient;
    }

    /// \brief Get the users cloud data
    /// /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void getUserCloudData(ResponseHandler handler)
    {
        /// Before we make the call to the server, make sure the values are correct
        if (TextUtils.isEmpty(userManager().getToken()))
        {
            // Reads from the cloud_refreshed path, while updateUserCloudData below writes to the
            // cloud path for the same user id.
            throw new InvalidParameterException("Token is empty");
        }

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        /// Get the data
        List<NameValuePair> param = new ArrayList<>(1);

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        asynchttpclient.get(API_BLOOD_VERSION + String.format(API_USER_CLOUD_REFRESHED, userManager().getUser().getId()), param, headers, handler);
    }

    /// \brief Update the users cloud data
    /// /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void updateUserCloudData(JsonElement data, ResponseHandler handler)
    {
        /// Before we make the call to the server, make sure the values are correct
        if (TextUtils.isEmpty(userManager().getToken()))
        {
            throw new InvalidParameterException("Token is empty");
        }

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        /// Get the data
        List<NameValuePair> param = new ArrayList<>(1);
        // The caller's JSON element is sent unchanged as the PATCH body, together with an empty
        // query list.
        RequestBody body = JsonBody.create(data);

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        asynchttpclient.patch(API_BLOOD_VERSION + String.format(API_USER_CLOUD, userManager().getUser().getId()), param, body, headers, handler);
    }

    /// \brief Get the users donation history
    /// ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void getUserDonationHistory(ResponseHandler handler)
    {
        /// Before we make the call to the server, make sure the values are correct
        if (TextUtils.isEmpty(userManager().getToken()))
        {
            throw new InvalidParameterException("Token is empty");
        }

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        /// Get the data
        List<NameValuePair> param = new ArrayList<>(1);
        // Caps the donation history at DONATION_LIMIT entries, which getDonationLimit also
        // reports.
        param.add(new NameValuePair("limit", String.valueOf(DONATION_LIMIT)));

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        asynchttpclient.get(API_BLOOD_VERSION + String.format(API_USER_DONATIONS, userManager().getUser().getId()), param, headers, handler);
    }

    @Override
    public void getUserBloodJourneyHistory(ResponseHandler handler)
    {
        //Before we make the call to the server, make sure the values are correct
        if (TextUtils.isEmpty(userManager().getToken()))
        {
            throw new InvalidParameterException("Token is empty");
        }

        // Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        //Get the data
        List<NameValuePair> param = new ArrayList<>(1);
        param.add(new NameValuePair("limit", String.valueOf(DONATION_LIMIT)));
        // Journeys use the same limit and also request deactivated entries through
        // includeDeactivated=true.
        param.add(new NameValuePair("includeDeactivated", String.valueOf(true)));

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        asynchttpclient.get(API_BLOOD_VERSION + String.format(API_USER_JOURNEYS, userManager().getUser().getId()), param, headers, handler);

    }

    @Override
    public void getUserBloodJourney(String journeyId, ResponseHandler handler)
    {
        if (TextUtils.isEmpty(userManager().getToken()))
        {
            throw new InvalidParameterException("Token is empty");
        }

        //Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        // A single journey is fetched by its own id under journeys/<id>/, not nested under the
        // user. The null argument means no query parameters.
        asynchttpclient.get(API_BLOOD_VERSION + String.format(API_JOURNEY, journeyId), null, headers, handler);

    }

    /// \brief Get the users appointments
    /// ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void getUserAppointments(ResponseHandler handler)
    {
        try
        {
            /// Add the headers
            Headers headers = new Headers.Builder().build();
            if (!TextUtils.isEmpty(userManager().getToken()))
            {
                headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
            }

            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
            // The path uses the current user's id; a missing user throws inside the try and is
            // only logged, so the handler is not notified by this method.
            asynchttpclient.get(API_BLOOD_VERSION + String.format(API_USER_APPOINTMENTS, userManager().getUser().getId()), null, headers, handler);

        }
        catch (Exception exception)
        {
            Debug.out(exception);
        }
    }

    /// \brief Get the users donation history chart data
    /// /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void getUserChartData(ResponseHandler handler)
    {
        try
        {
            /// Add the headers
            Headers headers = new Headers.Builder().build();
            if (!TextUtils.isEmpty(userManager().getToken()))
            {
                headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
            }

            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
            List<NameValuePair> params =new ArrayList<NameValuePair>(1);
            // The chart data request always sets ebdrHemoglobin=true; the explicit List type
            // argument just matches the other parameter lists.
            params.add(new NameValuePair("ebdrHemoglobin",String.valueOf(true)));

            asynchttpclient.get(API_BLOOD_VERSION + API_DONATION_CHARTS, params, headers, handler);
        }
        catch (Exception exception)
        {
            Debug.out(exception);
        }
    }

    /// \brief get the chart config (health/iron levels ranges)
    /// /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void getHealthChartConfig(ResponseHandler handler)
    {
        try
        {
            /// Add the headers
            Headers headers = new Headers.Builder().build();
            if (!TextUtils.isEmpty(userManager().getToken()))
            {
                headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
            }

            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
            // Fetches the range configuration from donation-charts/config with no query
            // parameters; it pairs with getUserChartData, which supplies the data points.
            asynchttpclient.get(API_BLOOD_VERSION + API_DONATION_CHARTS_CONFIG, null, headers, handler);
        }
        catch (Exception exception)
        {
            Debug.out(exception);
        }
    }

    /// \brief Create a new appointment
    /// /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void createUserAppointment(Timeslot timeslot, Drive drive, ResponseHandler handler)
    {
        try
        {
            JsonObject json = new JsonObject();
            // Timeslot id and donation type short name come from the timeslot; getDonationType()
            // must be non-null or the NullPointerException is caught and logged.
            json.addProperty("timeSlotId", timeslot.getId());
            json.addProperty("type", timeslot.getDonationType().getShortName());
            // The appointment time comes from combining the drive and timeslot, then is formatted
            // with ISO_ZONED_DATE_TIME, which includes the offset and a bracketed zone id when the
            // zone is not a bare offset.
            json.addProperty("timestamp", DriveExtensions.createAppointmentDateTime(drive, timeslot).format(DateTimeFormatter.ISO_ZONED_DATE_TIME));

            RequestBody body = JsonBody.create(json);

            /// Add the headers
            Headers headers = new Headers.Builder().build();
            if (!TextUtils.isEmpty(userManager().getToken()))
            {
                headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
            }

            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
            // Posts to users/me/appointments/ using the literal "me", whereas getUserAppointments
            // formats the numeric user id into the same template.
            asynchttpclient.post(API_BLOOD_VERSION + String.format(API_USER_APPOINTMENTS, "me"), body, headers, handler);

        }
        catch (Exception exception)
        {
            Debug.out(exception);
        }
    }

    /// \brief Cancel appointment
    /// /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void cancelAppointment(String appointmentid, ResponseHandler handler)
    {
        // Rejects an empty or null id before any request, throwing InvalidParameterException to
        // the caller.
        if (TextUtils.isEmpty(appointmentid))
        {
            throw new InvalidParameterException("ID is empty");
        }

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        // An empty list is passed for the parameters, so the DELETE to appointments/<id> carries
        // no query values.
        asynchttpclient.delete(API_BLOOD_VERSION + API_APPOINTMENTS + appointmentid, new ArrayList<>(), headers, handler);

    }

    /// \brief Request user donor card
    /// ////////////////////////////////////////////////////////////////////////////////////////
    public AsyncHttpClient requestUserDonorCard(ResponseHandler handler)
    {
        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        // Posts an empty JSON object "{}" to users/me/card; the returned client lets the caller
        // keep a handle on the request.
        RequestBody body = JsonBody.create(new JsonObject());

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        asynchttpclient.post(API_BLOOD_VERSION + String.format(API_USER_DONOR_CARD, "me"), body, headers, handler);

        return asynchttpclient;
    }

    /// \brief Cancel the user donor card
    /// ////////////////////////////////////////////////////////////////////////////////////////////
    public AsyncHttpClient cancelUserDonorCard(String donorCardId, ResponseHandler handler)
    {
        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        // The card code travels in a JSON body on the DELETE, alongside null query parameters. The
        // card is identified by that code, not by the path.
        JsonObject content = new JsonObject();
        content.addProperty("code", donorCardId);

        RequestBody body = JsonBody.create(content);
        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        asynchttpclient.delete(API_BLOOD_VERSION + String.format(API_USER_DONOR_CARD, "me"), null, body, headers, handler);

        return asynchttpclient;
    }

    /// \brief Get a list of teams
    /// ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void getTeamsLeaderboard(ResponseHandler handler)
    {
        /// Before we make the call to the server, make sure the values are correct
        if (TextUtils.isEmpty(userManager().getToken()))
        {
            throw new InvalidParameterException("Token is empty");
        }

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        // Fetches teams/ without a Range header; getTopTeamsLeaderboard uses the same endpoint
        // with one.
        asynchttpclient.get(API_BLOOD_VERSION + API_TEAMS, null, headers, handler);
    }

    /// \brief Get a page of 25 teams from the leaderboard
    /// ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void getTopTeamsLeaderboard(int page, ResponseHandler handler)
    {
        /// Before we make the call to the server, make sure the values are correct
        if (TextUtils.isEmpty(userManager().getToken()))
        {
            throw new InvalidParameterException("Token is empty");
        }

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        /// Set the range string
        String rangeString = "indices=" + (page * 25) + "-" + ((page * 25) + 24);
        headers = headers.newBuilder().add("Range", rangeString).build();

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        asynchttpclient.get(API_BLOOD_VERSION + API_TEAMS, null, headers, handler);

    }

    /// \brief Search teams
    /// ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public AsyncHttpClient searchTeams(String query, ResponseHandler handler)
    {
        // Unlike createTeam, the search term is sent as form name-value pairs rather than JSON.
        // There is no try block here, and the client is returned.
        String url = API_BLOOD_URL;

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(url);

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        List<NameValuePair> searchParams = new ArrayList<NameValuePair>(1);
        searchParams.add(new NameValuePair("term", query));

        asynchttpclient.post(API_BLOOD_VERSION + API_TEAMS_SEARCH, searchParams, headers, handler);

        return asynchttpclient;
    }

    /// \brief Create new team
    /// ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void createTeam(String teamname, ResponseHandler handler)
    {
        try
        {
            String url = API_BLOOD_URL;
            AsyncHttpClient asynchttpclient = new AsyncHttpClient(url);

            /// Add the headers
            Headers headers = new Headers.Builder().build();
            if (!TextUtils.isEmpty(userManager().getToken()))
            {
                headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
            }

            JsonObject json = new JsonObject();
            json.addProperty("name", teamname);

            // Null is passed for the query parameters, and the team name goes in a JSON body; any
            // exception is only printed.
            asynchttpclient.post(API_BLOOD_VERSION + API_TEAMS, null, JsonBody.create(json), headers, handler);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /// \brief Get the teams
    /// ////////////////////////////////////////////////////////////////////////////////////////
    public AsyncHttpClient getTeams(ResponseHandler handler)
    {
        // Targets the same teams/ endpoint as getTeamsLeaderboard, but performs no token check and
        // returns the client.
        String url = API_BLOOD_URL;
        AsyncHttpClient          asynchttpclient = new AsyncHttpClient(url);

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        asynchttpclient.get(API_BLOOD_VERSION + API_TEAMS, null, headers, handler);

        return asynchttpclient;
    }

    /// \brief Get an individual team
    /// ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void getTeam(String teamid, ResponseHandler handler)
    {
        // An empty or null team id is rejected before any request is sent, so the path never ends
        // without an id.
        if (TextUtils.isEmpty(teamid))
        {
            throw new InvalidParameterException("ID is empty");
        }

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        asynchttpclient.get(API_BLOOD_VERSION + API_TEAMS + teamid, null, headers, handler);
    }

    @Override
    public void inviteToTeam(String teamid, ResponseHandler handler)
    {
        if (TextUtils.isEmpty(teamid))
        {
            throw new InvalidParameterException("ID is empty");
        }

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        // The POST to teams/<id>/invite carries no body or query pairs, only the Authorization
        // header when a token exists.
        asynchttpclient.post(API_BLOOD_VERSION + String.format(API_TEAMS_INVITE, teamid), (List<NameValuePair>) null, headers, handler);
    }

    /// \brief Search for the existance of an email
    /// ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void validateEmail(String email, ResponseHandler handler) throws InvalidParameterException
    {
        // The email is checked before building the request, and the existence check is sent
        // without an Authorization header.
        if (TextUtils.isEmpty(email))
        {
            throw new InvalidParameterException("Email is empty");
        }
        JsonObject json = new JsonObject();
        json.addProperty("email", email);

        RequestBody body = JsonBody.create(json);

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        asynchttpclient.post(API_BLOOD_VERSION + API_USER_EXISTS, body, handler);

    }

    /**
     * Change the password
     *
     * @param oldPassword
     * @param newPassword
     */
    @Override
    public void changePassword(String oldPassword, String newPassword, ResponseHandler handler)
    {
        // Empty passwords raise NullPointerException rather than InvalidParameterException, and
        // the new password is checked first, so if both are empty the message names the new one.
        if (TextUtils.isEmpty(newPassword))
        {
            throw new NullPointerException("New Password is empty");
        }
        if (TextUtils.isEmpty(oldPassword))
        {
            throw new NullPointerException("Old Password is empty");
        }

        JsonObject json = new JsonObject();
        json.addProperty("old", oldPassword);
        json.addProperty("new", newPassword);

        RequestBody body = JsonBody.create(json);

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        // The old and new values are posted together under "old" and "new" to users/me/password/,
        // and the server checks them against the session in the header.
        asynchttpclient.post(API_BLOOD_VERSION + API_USER_PASSWORD_RESET, body, headers, handler);
    }

    /**
     * Verify an email
     */
    @Override
    public void verifyEmail(ResponseHandler handler)
    {
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        // POSTs with no body at all; the session in the header identifies whose email to verify.
        asynchttpclient.post(API_BLOOD_VERSION + API_USER_VERIFY_EMAIL, headers, handler);
    }

    /// \brief Register the device for pushtoken management
    /// ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void registerDeviceForPushToken(String pushtoken, ResponseHandler handler)
    {
        try
        {
            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);

            /// Add the headers
            Headers headers = new Headers.Builder().build();
            if (!TextUtils.isEmpty(userManager().getToken()))
            {
                headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
            }

            JsonObject json = new JsonObject();
            json.addProperty("token", pushtoken);
            // The device name is the manufacturer and model joined by a space, and the idiom is
            // always "android".
            json.addProperty("name", Build.MANUFACTURER + " " + Build.MODEL);
            json.addProperty("idiom", "android");

            asynchttpclient.post(API_BLOOD_VERSION + API_DEVICES, JsonBody.create(json), headers, handler);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

    }

    /// \brief Update the push token of a registered device
    /// ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void updateDevicePushToken(String pushtoken, String deviceid, ResponseHandler handler)
    {
        try
        {
            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);

            /// Add the headers
            Headers headers = new Headers.Builder().build();
            if (!TextUtils.isEmpty(userManager().getToken()))
            {
                headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
            }

            JsonObject json = new JsonObject();
            json.addProperty("token", pushtoken);

            RequestBody body = JsonBody.create(json);

            // The device id is appended to devices/ and only the new token is PATCHed; any failure
            // is only printed.
            asynchttpclient.patch(API_BLOOD_VERSION + API_DEVICES + deviceid, body, headers, handler);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

    }

    /// \brief Update the pushtoken to storm directly
    @Override
    public void updateStormPushToken(String pushToken, Location location, ResponseHandler handler)
    {
        // The push service base URL is read from the API_PUSH_URL system property. The client is
        // created outside the try block.
        AsyncHttpClient asynchttpclient = new AsyncHttpClient(System.getProperty("API_PUSH_URL", "https://push-service.example/"));

        try
        {
            JsonObject json = new JsonObject();
            json.addProperty("appId", "YOUR_APP_ID");   /// This is the app id
            json.addProperty("token", pushToken);
            json.addProperty("idiom", "android");

            /// Create the location string if we have it
            if (location != null)
            {
                // Builds a GeoJSON Point, whose coordinates go longitude first, so latitude 51.5
                // and longitude -0.1 become [-0.1, 51.5]. When the location is null the "location"
                // key is omitted.
                JsonArray coordinates = new JsonArray();
                coordinates.add(new JsonPrimitive(location.getLongitude()));
                coordinates.add(new JsonPrimitive(location.getLatitude()));

                JsonObject locationJSON = new JsonObject();
                locationJSON.addProperty("type", "Point");
                locationJSON.add("coordinates", coordinates);

                json.add("location", locationJSON);
            }

            // Posted under a "v1.5/" prefix of its own rather than API_BLOOD_VERSION, and without
            // an Authorization header.
            asynchttpclient.post("v1.5/" + API_PUSHTOKEN, JsonBody.create(json), handler);
        }
        catch (Exception exception)
        {
            Debug.out(exception);
        }
    }

    /**
     * Upload avatar
     **/
    @Override
    public boolean uploadAvatar(Context context, String uri, ResponseHandler handler)
    {
        // Wraps the image in a multipart form part named "media" with file name image.jpg. Returns
        // true once the POST is issued, and false when any exception was caught while building or
        // sending.
        try
        {
            /// Create the multipart form
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("media", "image.jpg",
                            getImageBody(context, uri)).build();
            if (body != null)
            {
                /// Add the headers
                Headers headers = new Headers.Builder().build();
                if (!TextUtils.isEmpty(userManager().getToken()))
                {
                    headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
                }

                AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
                asynchttpclient.post(API_BLOOD_VERSION + String.format(API_USER_AVATAR, "me"), body, headers, handler);

                return true;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        return false;
    }

    /**
     * Create the JPEG request body for an image uri or path
     *
     * @param context
     * @param uriString
     * @return the request body, or null if the image could not be read
     */
    private RequestBody getImageBody(Context context, final String uriString)
    {
        // Resolves an image reference into a JPEG request body: bare paths are retried as file
        // URIs, file URIs read the file when the body is written, and content URIs stream from the
        // content resolver.
        Uri uri = Uri.parse(uriString);

        if (TextUtils.isEmpty(uri.getScheme()))
        {
            return getImageBody(context, "file://" + uriString);
        }
        else if (uri.getScheme().startsWith("file"))
        {
            // The file is not read here; OkHttp reads it when the body is written, so a missing
            // file surfaces then rather than at this point.
            return RequestBody.create(MediaType.parse("image/jpeg"), new File(uri.getPath()));
        }
        else if (uri.getScheme().startsWith("content"))
        {
            try
            {
                // The size comes from a descriptor that is closed straight away, and the data from
                // a separately opened stream. getStatSize reports -1 when the size is unknown,
                // which then becomes the body's content length.
                ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
                final long            size = pfd.getStatSize();
                pfd.close();

                final InputStream inputStream = context.getContentResolver().openInputStream(uri);
                if (inputStream != null)
                {
                    return new RequestBody()
                    {
                        @Override
                        public MediaType contentType()
                        {
                            return MediaType.parse("image/jpeg");
                        }

                        @Override
                        public long contentLength()
                        {
                            return size;
                        }

                        @Override
                        public void writeTo(BufferedSink sink) throws IOException
                        {
                            // Copies the whole stream to the sink and closes it in the finally
                            // block, so this body can be written only once.
                            Source source = null;
                            try
                            {
                                source = Okio.source(inputStream);
                                sink.writeAll(source);
                            }
                            finally
                            {
                                Util.closeQuietly(source);
                            }
                        }
                    };
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        // Reached for any other scheme, a null stream, or a caught exception in the content
        // branch.
        return null;
    }

    /// \brief Get health stats
    public AsyncHttpClient getHealthStatus(ResponseHandler handler)
    {
        try
        {
            // The health check sends no headers or parameters. It returns the client, or null
            // after printing an exception.
            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
            asynchttpclient.get(API_BLOOD_VERSION + API_HEALTH_STATUS, handler);
            return asynchttpclient;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        return null;
    }

    /// \brief Check age against postcode
    @Override
    public void getAgeCheck(String day, String postcode, ResponseHandler handler)
    {
        try
        {
            // The date of birth and zip are sent as the caller's strings without validation, and
            // the request carries no Authorization header.
            AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);

            JsonObject json = new JsonObject();
            json.addProperty("dob", day);
            json.addProperty("zip", postcode);

            asynchttpclient.post(API_BLOOD_VERSION + API_CHECK_AGE, JsonBody.create(json), handler);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /// \brief Get geofences
    @Override
    public void getGeofences(Location location, ResponseHandler responseHandler)
    {
        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        // Location must be non-null; its latitude and longitude go out as "lat" and "lng" query
        // values in decimal text.
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new NameValuePair("lat", String.valueOf(location.getLatitude())));
        params.add(new NameValuePair("lng", String.valueOf(location.getLongitude())));

        asynchttpclient.get(API_BLOOD_VERSION + API_GEOFENCE + API_GEOFENCE_NEAREST, params, headers, responseHandler);

        // The diagnostic line is written after the request is handed to the client, so it records
        // the query point, not the response.
        DeveloperHelper.diagnostics().i("Geofence: getGeofences at %f,%f", location.getLatitude(), location.getLongitude());
    }

    /// \brief Post geofence crossed
    @Override
    public void postGeofenceCrossed(String geofenceId, LatLng location)
    {
        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        // The geofence id is sent under the "sponsorCode" key together with the crossing
        // coordinates.
        JsonObject json = new JsonObject();
        json.addProperty("sponsorCode", geofenceId);
        json.addProperty("lat", location.latitude);
        json.addProperty("lng", location.longitude);

        RequestBody body = JsonBody.create(json);

        User user = userManager().getUser();

        if (user != null)
        {
            // Sent only when a user is signed in, with a null handler, so the response is not
            // handled. The user id fills the crossed path.
            asynchttpclient.post(API_BLOOD_VERSION + API_GEOFENCE + String.format(API_GEOFENCE_CROSSED, userManager().getUser().getId()), body, headers, null);

            DeveloperHelper.diagnostics().i("Geofence: postGeofenceCrossed geofencing %s ,at %f,%f with token: %s", geofenceId, location.latitude, location.longitude, user.getCurrentDevice().getToken());
        }
    }


    @Override
    public void getTodayPromotion(ResponseHandler responseHandler)
    {
        // Fetches today's promotion from the content API with no query parameters.
        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_THUNDER_URL);

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        asynchttpclient.get(API_PROMOTIONS + API_PROMOTIONS_TODAY, null, headers, responseHandler);
    }

    public AsyncHttpClient getDatePromotion(DateTimestamp dateTimestamp, ResponseHandler responseHandler)
    {
        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_THUNDER_URL);

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        // Requests the same promotions/today path as getTodayPromotion, but adds a "date" query
        // value formatted with API_THUNDER_DATE_FORMAT from the timestamp's local date.
        LocalDate localDate = dateTimestamp.getLocalDate();
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(API_THUNDER_DATE_FORMAT);

        String dateValue = localDate.format(dateTimeFormatter);
        asynchttpclient.get(API_PROMOTIONS + API_PROMOTIONS_TODAY, Collections.singletonList(new NameValuePair("date", dateValue)), headers, responseHandler);

        return asynchttpclient;
    }

    @Override
    public void getTermsAndConditionsForDates(ArrayList<DateTimestamp> dates, ResponseHandler handler) {
        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_THUNDER_URL);

        // Each timestamp becomes a date string, and the body is {"dates": [...]} in the input
        // order; an empty list sends an empty array.
        List<String> localDates = getListOfDates(dates);

        JsonObject json = new JsonObject(); //Key Value object that constitutes the JSON
        JsonArray datesArray = new JsonArray(); //Array that holds the date

        for (String date : localDates) {
            datesArray.add(new JsonPrimitive(date));
        }

        json.add("dates", datesArray);

        RequestBody body = JsonBody.create(json);

        asynchttpclient.post(API_AGREEMENTS + API_AGREEMENTS_DATES, body, handler);
    }

    private ArrayList<String> getListOfDates(ArrayList<DateTimestamp> dates) {
        ArrayList<String> datesList = new ArrayList<String>();
        // Formats each timestamp's local date with the content-API pattern, keeping input order; a
        // null element throws NullPointerException here.
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(API_THUNDER_DATE_FORMAT);

        for (DateTimestamp date: dates) {
            datesList.add(date.getLocalDate().format(dateFormatter));
        }

        return datesList;
    }

    @Override
    public void getFeedbackOptions(ResponseHandler handler)
    {
        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_THUNDER_URL);
        // Feedback options are read from the content API without any headers or parameters.
        asynchttpclient.get(API_FEEDBACK, handler);
    }

    @Override
    public void setFeedbackOption(String feedbackId, FeedbackResponseMetadata metadata) {
        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_THUNDER_URL);
        // The metadata must serialize to a JSON object, or getAsJsonObject throws. It is nested
        // under "metadata" and posted with a null handler, so the response is not handled.
        JsonElement jsonElement = GsonHelper.getBuilder().toJsonTree(metadata);
        JsonObject metadataObject = jsonElement.getAsJsonObject();
        JsonObject json = new JsonObject();
        json.add("metadata", metadataObject);
        RequestBody body = JsonBody.create(json);
        asynchttpclient.post(String.format(API_FEEDBACK_RESPONSE, feedbackId), body, null);
    }

    @Override
    public void getIsUserFeedbackEnabled(SettingResponseHandler<Boolean> handler) {
        // Both boolean getters differ only in the key they hand to getSetting; the handler's type
        // argument decides how the value is read.
        getSetting(SETTING_KEY_USER_FEEDBACK_ENABLED, handler);
    }

    @Override
    public void getShouldA1CChartShow(SettingResponseHandler<Boolean> handler) {
        getSetting(SETTING_KEY_DONATION_CHARTS_SHOW_A1C, handler);
    }

    /**
     * Generic only so the typed SettingResponseHandler can be passed through. The request is a GET
     * to setting with the key as the "setting" query value and no headers.
     */
    private <T> void getSetting(String key, SettingResponseHandler<T> handler) {
        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_THUNDER_URL);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("setting", key));
        asynchttpclient.get(API_SETTINGS, params, handler);
    }

    /// \brief Get Notifications from history
    @Override
    public void getNotificationHistory(ResponseHandler responseHandler)
    {
        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);

        /// Add the headers
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userManager().getToken()))
        {
            headers = headers.newBuilder().add("Authorization", "Local " + userManager().getToken()).build();
        }

        // Fetches users/me/notifications; unlike most GETs here, no query-parameter list is passed
        // at all.
        asynchttpclient.get(API_BLOOD_VERSION + API_USER_NOTIFICATIONS, headers, responseHandler);
    }

    @Override
    public void getDonationHistoryPDFForMonths(CacheResponseHandler handler, int months)
    {
        // The month count is sent as the "timeframe" query value, so 6 becomes timeframe=6; the
        // shared private method adds the token and user path.
        List<NameValuePair> param = new ArrayList<>(1);
        param.add(new NameValuePair("timeframe", String.valueOf(months)));

        this.getDonationHistoryPDF(handler, param);
    }

    @Override
    public void getDonationHistoryPDFForDateRange(CacheResponseHandler handler, LocalDate startDate, LocalDate endDate)
    {
        // Year is written without padding and month and day are padded to two digits, so month 3
        // and day 7 render as "-03-07" after the year.
        DateTimeFormatter dtf = new DateTimeFormatterBuilder()
                .appendValue(ChronoField.YEAR)
                .appendLiteral('-')
                .appendValue(ChronoField.MONTH_OF_YEAR, 2)
                .appendLiteral('-')
                .appendValue(ChronoField.DAY_OF_MONTH, 2)
                .toFormatter();

        List<NameValuePair> param = new ArrayList<>(1);
        param.add(new NameValuePair("start_date", startDate.format(dtf)));
        param.add(new NameValuePair("end_date", endDate.format(dtf)));

        this.getDonationHistoryPDF(handler, param);
    }

    private void getDonationHistoryPDF(CacheResponseHandler handler, List<NameValuePair> param)
    {
        // The token is read once and checked before anything is built, so the header below is
        // always present and an empty token throws InvalidParameterException to the caller.
        String token = userManager().getToken();

        if (TextUtils.isEmpty(token))
        {
            throw new InvalidParameterException("Token is empty");
        }

        Headers headers = new Headers.Builder()
                .add("Authorization", "Local " + token)
                .build();

        AsyncHttpClient asynchttpclient = new AsyncHttpClient(API_BLOOD_URL);
        // The current user's id fills the donations/pdf path; the response goes to a
        // CacheResponseHandler, and a missing user throws before the request is sent.
        asynchttpclient.get(API_BLOOD_VERSION + String.format(API_USER_DONATIONS_PDF_EXPORT, userManager().getUser().getId()), param, headers, handler);
    }
}
