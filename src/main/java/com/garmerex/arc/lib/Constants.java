/*
 * Gathers the shared keys and fixed values the app passes around: intent extra and preference
 * keys, response tags, file and folder names, web addresses, crypto parameters and a few numeric
 * limits. Each member is a public static final field, and the two Radius-derived distances are the
 * only computed values. The string, int and long literals are compile-time constants that the
 * compiler copies into every class using them, so a changed value only takes effect in classes
 * rebuilt against it. Values used as saved file names, preference keys or key aliases also name
 * data already stored on a device, so renaming one leaves that data behind.
 */
package com.garmerex.arc.lib;

import com.garmerex.arc.model.models.Radius;

import java.text.DecimalFormat;

/**
 * Holds no instance state; every field is reached through the class name and shared by all
 * callers.
 */
public class Constants {

    public static final String EMAIL_EXTRA = "email";
    public static final String PREF_KEY_WHATS_NEW_LAST_DISMISSED = "prefs_whats_new_last_dismissed";
    public static final String PREFS_WHATS_NEW = "prefs_whats_new";
    public static final String WHATS_NEW_LATEST_VERSION = "2.24.0";
    public static final String PREF_KEY_EMAIL_LAST_RESENT = "pref_key_email_last_resent";
    public static final String PREF_KEY_APPOINTMENTS_BOOKED = "pref_key_appointments_booked";

    /**
     * The badge, avatar and selfie values end in an underscore, so they read as prefixes with a
     * name appended; BLOOD_APP has no underscore and stands on its own.
     */
    public static final String BLOOD_BADGE = "blood_badge_";
    public static final String BLOOD_AVATAR = "blood_avatar_";
    public static final String BLOOD_SELFIE = "blood_selfie_";
    public static final String BLOOD_APP = "blood_app";

    /**
     * A dash pair rather than an empty string, so checks such as TextUtils.isEmpty treat it as
     * present text, not as missing.
     */
    public static final String EMPTY = "- -";
    /**
     * Both extensions include the leading dot, so append them straight to a base name, e.g.
     * "avatar" + JPG_EXTENSION gives "avatar.jpg".
     */
    public static final String JPG_EXTENSION = ".jpg";
    public static final String PNG_EXTENSION = ".png";

    /**
     * Metres in one statute mile, as a float; for example 25 * 1609.340f gives about 40233.5
     * metres.
     */
    public static final float MILE_TO_METERS = 1609.340f;
    /**
     * The "@#" pattern keeps one to two significant digits, e.g. 3.456 prints "3.5", 12.345 prints
     * "12" and 123 prints "120".
     */
    public static final DecimalFormat MILES_FORMATTING = new DecimalFormat("@#");

    /**
     * Fixed file names for stored data; reading code must use the same names the writing code
     * used, or it finds nothing.
     */
    public static final String USER_FILE = "user.bin";
    public static final String TOKEN_FILE = "user_token.bin";

    public static final String RATE_APP_URL = "http://short.example/blood";

    public static final String CHART_VIEWS = "chart_view";

    public static final String PREFS_LOCALE = "locale";

    public static final int SIZE_FEATURED_NOTIFICATIONS = 3;

    public static final String REWARD = "reward";
    public static final String DRIVE = "drive";
    public static final String CANCELLED_APPT = "cancelled_appt";

    public static final int ANALYTICS_MAGIC_NUMBER_TO_AVOID_STORING_ZIP_CODES = 32700723;

    /**
     * 32 equals the byte length of a SHA-256 digest, so a passphrase hashed with SHA_ALGORITHM
     * yields exactly this many bytes.
     */
    public static final int PASSPHRASE_LENGTH = 32;
    public static final String FORMAT_UTF_8 = "UTF-8";
    public static final String SHA_ALGORITHM = "SHA-256";

    public static final String APPOINTMENT_TIMES = "appointment_times";
    public static final int RESULT_NOTIFICATIONS_READ = 67;

    public static final String FROM_NOTIFICATION_INDICATOR = "from_notification";
    public static final String SHOULD_REFRESH = "should_refresh";

    //Extras
    public static final String EXTRA_FAILED_REQUEST = "failed_request";
    /**
     * Intent extra keys; a receiver must read each entry with the same key and value type it was
     * written with, otherwise the getter returns its default.
     */
    public static final String EXTRA_PASSWORD = "extra_password";
    public static final String EXTRA_USERNAME = "extra_username";
    public static final String EXTRA_RESULT = "extra_key_result";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_SAVE_AUTOMATICALLY = "extra_save_automatically";
    public static final String EXTRA_AUTO_SMART_SCHEDULE = "auto_smart_schedule";
    public static final String EXTRA_SKIP_SMART_SCHEDULE = "skip_smart";
    public static final String EXTRA_TERM_AND_CONDITION = "term_and_condition";
    public static final String EXTRA_BUNDLE = "bundle_reminder";
    public static final String EXTRA_BUNDLE_INFO = "extra_bundle_info";
    public static final String EXTRA_SHOW_TOP_HUNDRED = "show_top_hundred";
    public static final String EXTRA_LOGIN_SUCCESS = "login_success";
    public static final String EXTRA_LOYALTY_AUTHENTICATION_STARTED = "extra_loyalty_authentication_started";
    public static final String EXTRA_LOYALTY_AUTHENTICATION_WITH_TOKEN = "extra_loyalty_authentication_with_token";
    public static final String EXTRA_LOYALTY_AUTHENTICATION_REQUIRED = "extra_loyalty_authentication_required";
    /**
     * Shares the value "journey" with RESPONSE_GET_JOURNEY, so both name one entry if they meet in
     * the same bundle or map.
     */
    public static final String EXTRA_JOURNEY = "journey";
    /**
     * Same value as ARG_APPOINTMENT, so the two keys address one and the same bundle entry.
     */
    public static final String EXTRA_APPOINTMENT = "appointment";
    public static final String EXTRA_APPOINTMENT_ZIPCODE = "extra_appointment_zipcode";
    public static final String EXTRA_APPOINTMENT_TIMESTAMP = "extra_appointment_timestamp";
    public static final String EXTRA_APPOINTMENT_KEY = "extra_appointment_key";
    public static final String EXTRA_APPOINTMENT_RESCHEDULE_ID = "appointment_reschedule";
    public static final String EXTRA_SCROLL_TO_DETAILS_SECTION = "extra_scroll_to_details_section";
    public static final String EXTRA_ENTER_EDIT_MODE = "extra_enter_edit_mode";
    public static final String EXTRA_OPTING_OUT_FROM_PROMO = "extra_key_opting_out_from_promo";
    public static final String EXTRA_SHOW_FEEDBACK = "extra_show_feedback";
    public static final String EXTRA_FROM_APPOINTMENT_CONFIRMED = "from_appointment_confirmed";
    public static final String EXTRA_FROM_DEEP_LINK = "from_deep_link";
    public static final String EXTRA_SCHEDULE_BIOMETRIC_FLOW = "schedule_biometrics_flow";
    public static final String EXTRA_BIOMETRICS_ENABLED = "biometrics_enabled";
    public static final String EXTRA_FROM_SPONSOR_CODE_DEEP_LINK = "from_sponsor_code_deep_link";
    public static final String EXTRA_FROM_COMPLETELY_SUCCESSFUL_LOGIN_FLOW = "from_completely_successful_login_flow";

    public static final String EXTRA_TEAM_ID = "team_id";

    public static final String EXTRA_SPONSOR_CODE = "sponsor_code";

    //Google Wallet
    public static final int WALLET_TO_ANDROID = 2222;
    public static final String LOYALTY_CARD_ISSUED = "Issued By";
    public static final String LOYALTY_CARD_ISSUED_INFO = "Example Donor Network";
    public static final String LOYALTY_CARD_USERNAME = "Name";
    public static final String LOYALTY_CARD_USERTYPE = "Blood Type";
    public static final String LOYALTY_CARD_NAME = "Pass Name";
    public static final String LOYALTY_CARD_NAME_INFO = "Example Donor Network, Blood Donor Card";
    public static final String LOYALTY_CARD_PHONE = "Phone Number";
    public static final String LOYALTY_CARD_PHONE_INFO = "1-555-010-0000";
    public static final String LOYALTY_CARD_WEBSITE = "Website";
    public static final String LOYALTY_CARD_WEBSITE_INFO = "https://www.donor-app.example/";
    public static final String LOYALTY_CARD_ID = "Donor Id";
    public static final String LOYALTY_CARD_NA = "Not Available";

    public static final String MERCHANT_PROGRAM_NAME = "Blood Donor";
    public static final String MERCHANT_ISSUER_NAME = "Example Donor Network";
    public static final String MERCHANT_ISSUER_ID = "YOUR_WALLET_ISSUER_ID";
    public static final String MERCHANT_CLASS_ID = "YOUR_WALLET_CLASS_ID";

    /**
     * Names and values do not always match, e.g. RESPONSE_USER_CHECK is "email_exists" and
     * RESPONSE_HISTORY is "donation_history", so trace them by value; a few use hyphens instead of
     * underscores.
     */
    public static final String RESPONSE_REFRESH_PROFILE = "profile_refresh";
    public static final String RESPONSE_PROMOTIONS = "promotions";
    public static final String RESPONSE_EMAIL_VERIFICATION = "email_verification";
    public static final String RESPONSE_FEEDBACK_OPTIONS = "feedback_options";
    public static final String RESPONSE_NOTIFICATION_HISTORY = "notification_history";
    public static final String RESPONSE_NOTIFICATION_SETTINGS = "notification_settings";
    public static final String RESPONSE_GET_NOTIFICATION_SETTINGS = "get_notification_settings";
    public static final String RESPONSE_USER_CHECK = "email_exists";
    public static final String RESPONSE_PROFILE = "user_profile";
    public static final String RESPONSE_CHANGE_PASSWORD = "change_password";
    public static final String RESPONSE_RESET_PASSWORD = "reset_password";
    public static final String RESPONSE_HISTORY = "donation_history";
    public static final String RESPONSE_PERSIST_HISTORY = "persist_donation_history";
    public static final String RESPONSE_BLOOD_JOURNEY_HISTORY = "blood_journey_history";
    public static final String RESPONSE_AUTHENTICATE = "authenticate_user";
    public static final String RESPONSE_AGE_CHECK = "age_check";
    public static final String RESPONSE_APPOINTMENTS = "appointments";
    public static final String RESPONSE_CONFIRM = "confirm_appointment";
    public static final String RESPONSE_DRIVES = "search_drives";
    public static final String RESPONSE_TIMESLOTS = "timeslots";
    public static final String RESPONSE_UPDATE_USER = "update_user";
    public static final String RESPONSE_TERMS_AND_CONDITIONS = "terms_and_conditions";
    public static final String RESPONSE_GET_JOURNEY = "journey";
    public static final String RESPONSE_TEAM = "team";
    public static final String RESPONSE_TEAM_SEARCH = "team_search";
    public static final String RESPONSE_GET_TEAMS = "get_teams";
    public static final String RESPONSE_RETRIEVE_USER_LOYALTY_POINTS = "user-loyalty-points";
    public static final String RESPONSE_WEBVIEW_TOKEN = "response-webview-token";
    public static final String RESPONSE_BRANCH_DEEP_LINK = "branch_deep_link";
    public static final String RESPONSE_USER_CHART_CONFIG = "user-chart-config";
    public static final String RESPONSE_USER_CHART_DATA = "user-chart-data";
    public static final String RESPONSE_SETTING_A1C_CHART_ENABLED = "setting_a1c_chart_enabled";
    public static final String RESPONSE_SETTING_USER_FEEDBACK_ENABLED = "setting_user_feedback_enabled";

    public static final String RESPONSE_HEALTH_CHECK = "health";
    public static final int DEFAULT_USER_AVATAR_QUALITY = 80;
    public static final int DEFAULT_USER_AVATAR_MAX_DIMENS = 500;

    /**
     * Starts with a dot, so it is a suffix joined to another name rather than a complete value.
     */
    public static final String PROVIDER = ".provider";

    public static final String SENDER_ACTIVITY = "sender_activity";

    public static final String IMAGES_FOLDER = "images";
    public static final String HISTORY_FOLDER = "history";

    public static final String INCORRECT_DETAILS_URL = "https://share.vendor.example/arc/blood/form/";

    /**
     * Key names kept apart from the keystore provider name below; changing either alias means keys
     * created under the old one are no longer found under the new one.
     */
    public static final String SECRET_KEY_NAME = "biometrically_backed_encryption_key";
    public static final String USER_DATA_KEY_ALIAS = "user_data_encryption_key";
    /**
     * The exact provider name the Android Keystore system registers, so it must be passed to
     * KeyStore.getInstance unchanged.
     */
    public static final String ANDROID_KEYSTORE = "AndroidKeyStore";

    /**
     * Three %s slots filled by String.format in order: user id, webview key, device id; arguments
     * passed in a different order go into the wrong query parameters.
     */
    public static final String LOYALTY_LOGIN_PAGE = "https://www.donor-app.example/give.html/login?redirectTo=rewards&cid=BloodAppWebview&med=referral&source=BloodApp&userId=%s&webviewKey=%s&deviceId=%s";
    /**
     * Has no format slots, so String.format returns it unchanged and ignores any extra arguments.
     */
    public static final String LOYALTY_LOGIN_PAGE_NO_TOKEN = "https://www.donor-app.example/give.html/login?redirectTo=rewards&cid=BloodAppWebview&med=referral&source=BloodApp";
    public static final String LOYALTY_REWARDS_PAGE = "https://www.donor-app.example/give.html/rewards";

    public static final String BRANCH_SCHEDULE_PATH = "/give";
    /**
     * The leading "+" and "$" are part of the values, so any lookup or comparison must include
     * them.
     */
    public static final String BRANCH_TYPE_LINK = "+clicked_branch_link";
    public static final String BRANCH_CANONICAL_URL_KEY = "$canonical_url";
    /**
     * These paths begin with "/" and are compared against link paths, unlike BRANCH_SCHEDULE_PATH,
     * which is a shorter prefix of the same form.
     */
    public static final String BRANCH_FIND_DRIVE_PATH = "/give.html/find-drive";
    public static final String BRANCH_DONOR_CARD_PATH = "/give.html/account-details";
    public static final String BRANCH_DRIVE_RESULTS_PATH = "/give.html/drive-results";

    public static final String SHOW_PERMISSION_VIEWS = "show_permission_view";

    public static final String DATABASE_NAME = "blood_local_notes_database";
    public static final String BADGE_PROPERTY = "badges";
    public static final String GEOFENCE_ADDED = "geofence_added";
    public static final String RAPID_PASS_REGION = "rapid_pass_region";

    public static final String RAPIDPASS_PAGE = "https://www.donor-app.example/donate-blood/manage-my-donations/rapidpass.html?cid=BloodAppWebview&med=referral&source=BloodApp";

    /**
     * 12 bytes is the 96-bit nonce size that AES-GCM uses directly, without first deriving a
     * counter block from it.
     */
    public static final int GCM_IV_LENGTH = 12;
    public static final String BLOOD_PRESSURE = "blood_pressure";
    public static final String HEMOGLOBIN_INFO = "hemoglobin_info";
    public static final String A1C_INFO = "a1c_info";

    public static final String SUGGESTION_SLOT = "donationSuggest";

    /**
     * Computed by a method call, so the value is not inlined into callers; it is set when
     * Constants is first initialized and follows any change in Radius.
     */
    public static final double SEARCH_DISTANCE = Radius.TWENTY_FIVE_MILES.getCoverageInMeters();

    public static final String ELIGIBLE_PROMOTIONS_INFO = "eligible_promotions";

    public static final String REFINE_TOAST = "toast_refine";
    public static final String REFINE_TOAST_PASSED_TIME = "toast_refine_timer";
    public static final String REFINE_TOAST_FIELD = "toast_refine_field";
    public static final String APPOINTMENT_BUILDER = "appointment_builder";

    public static final String IS_ACCOUNT_DELETED = "is_account_deleted";
    public static final String USER_CREDENTIALS = "user_credentials";

    public static final String ASK_TO_ENABLE_BIOMETRICS = "ask_to_enable_biometrics";
    public static final String APP_FOREGROUNDED = "app_foregrounded";
    public static final String HAS_BEEN_PROMPTED_FOR_BIOMETRICS = "prompted_for_biometrics";

    public static final int DONATIONS_UNTIL_ASKING_FOR_FEEDBACK = 2;
    public static final String PREF_KEY_REVIEW_LAST_SHOWN = "pref_key_review_last_shown";
    public static final String PREF_KEY_PUSH_NOTIFICATIONS = "write_last_push_notification";
    public static final String PREF_KEY_RAPIDPASS = "rapid_pass";

    public static final String TEAMS_FILE_NAME = "user_team.bin";

    //Donation type
    public static final String DONATION_TYPE = "donation_type";

    //Adobe_analytics
    public static final String SHOW_AA = "adobe_analytics";

    public static final String TIMESLOT = "timeslot";

    public static final String ARG_APPOINTMENT = "appointment";
    public static final String ARG_APPOINTMENT_ID = "appointmentId";

    public static final String APPOINTMENT_FLOW_CURRENT_STEP = "appointment_current_step";
    public static final String DRIVE_LIST = "drives";

    /**
     * These begin with an underscore and read as suffixes added to another name, unlike the
     * complete .bin names nearby.
     */
    public static final String DRIVE_FILE_NAME = "_drive_encrypted";
    public static final String SLOT_FILE_NAME = "_slot_encrypted";
    public static final String REWARDS_FILE_NAME = "rewards.bin";

    public static final String ABANDONED_CART_INSTIGATOR = "abandoned_cart_instigator";

    /**
     * Three spellings of the same country filter: a country code, a full name and a ", US" tail
     * that includes its leading comma and space.
     */
    public static final String US_FILTER_COUNTRY_CODE = "US";
    public static final String US_FILTER_COUNTRY_STATE = "United States";
    public static final String US_FILTER_WORD = ", US";

    public static final long DELAY_TYPING_REQUEST = 1100L;
    /**
     * Uses a ten-mile radius where SEARCH_DISTANCE uses twenty-five, so deep-link searches cover a
     * smaller area.
     */
    public static final double DEEPLINK_SEARCH_DISTANCE = Radius.TEN_MILES.getCoverageInMeters();

    /**
     * 14 days * 86400 seconds per day = 1209600 seconds.
     */
    public static final long FOURTEEN_DAYS_TO_SECONDS = 1209600L;

}
