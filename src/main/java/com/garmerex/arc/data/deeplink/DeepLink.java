package com.garmerex.arc.data.deeplink;

import android.net.Uri;

import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.SortingOption;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.MapUtils;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Radius;
import com.garmerex.arc.model.models.User;

import org.json.JSONObject;
import org.threeten.bp.LocalDate;

/**
 * Wraps a Branch deep link. Exactly one of teamId or canonicalURL is set, depending on which
 * private constructor parse used.
 */
public class DeepLink {

    private static final int DEFAULT_WEEKS_FROM_START_TO_END = 4;
    private static final DonationType DEFAULT_DONATION_TYPE = DonationType.BLOOD;
    private static final TimeUtils DEFAULT_TIME_UTILS = TimeUtils.ALL_DAY;
    private static final Radius DEFAULT_RADIUS_MILES = Radius.TEN_MILES;

    private String canonicalURL;
    private Integer teamId;

    private DeepLink(String canonicalURL) {
        this.canonicalURL = canonicalURL;
    }

    private DeepLink(Integer teamId) {
        this.teamId = teamId;
    }

    public String getCanonicalURL() {
        return canonicalURL;
    }

    public Integer getTeamId() {
        return teamId;
    }

    /**
     * Parses the response from Branch into a DeepLink
     *
     * @param response The response from Branch
     * @return DeepLink object
     */
    public static DeepLink parse(JSONObject response) {
        if (response == null) {
            return null;
        }
        // team_id takes priority: a canonical URL is only read when team_id is missing or not an
        // int. If neither can be read the result is null.
        try {
            int teamId = response.getInt("team_id");
            return new DeepLink(teamId);
        } catch (Exception e1) {
            e1.printStackTrace();
            try {
                String canonicalURL = response.getString("$canonical_url");
                return new DeepLink(canonicalURL);
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Converts the deep link into an Appointment.AppointmentBuilder
     *
     * @param currentUser The current user of the application
     * @return The corresponding Appointment.AppointmentBuilder
     */
    public Appointment.AppointmentBuilder toBuilder(UserManager currentUser) {
        Appointment.AppointmentBuilder appointmentBuilder = new Appointment.AppointmentBuilder();
        // Defaults for a deep-linked search: a specific date range, no specific hour, results
        // shown as drives sorted by date.
        appointmentBuilder.setUsingSpecificDate(true);
        appointmentBuilder.setUsingSpecificHour(false);
        appointmentBuilder.setToDriveResult(true);
        appointmentBuilder.setIsPreSign(false);
        appointmentBuilder.setNextTwoWeek(false);
        appointmentBuilder.setFromAbandonedCartNotification(false);
        appointmentBuilder.setSort(SortingOption.DATE);
        DateTimeRange dateTimeRange = getDateTimeRange();
        appointmentBuilder.setDate(dateTimeRange.getStartDate(), dateTimeRange.getEndDate());

        DeepLinkLocation location = getLocation(currentUser);
        if (location != null) {
            // A sponsor code replaces location, bounds and date filtering entirely. The donation
            // type here is the raw value from the link, which may be null, rather than the BLOOD
            // default.
            if (location.isSponsorCode()) {
                appointmentBuilder.setSponsor(location.getLocation());
                appointmentBuilder.setLocation(null);
                appointmentBuilder.setBounds(null);
                appointmentBuilder.setDonationType(retrieveDeepLinkDonationType());
                appointmentBuilder.setDate(null, null);
                appointmentBuilder.setUsingSpecificDate(false);
            } else {
                appointmentBuilder.setSponsor(null);
                Address_v4 address = new Address_v4();
                address.setPostalCode(location.getLocation());
                appointmentBuilder.setLocation(address);
                // The radius comes in miles (default 10) and is converted to meters for the
                // circle. The circle centre is filled in later by geocoding the zip code.
                double meters = MapUtils.getMetersOfMiles(getRadiusInMiles());
                appointmentBuilder.setBounds(new ZipCodeBounds(location.getLocation(), meters));
                appointmentBuilder.setDonationType(getDonationType());
            }
        } else {
            appointmentBuilder.setSponsor(null);
            appointmentBuilder.setLocation(null);
            appointmentBuilder.setBounds(null);
            appointmentBuilder.setDonationType(getDonationType());
        }

        return appointmentBuilder;
    }

    /**
     * Converts the canonicalURL to a {@link Uri} if possible
     *
     * @return The corresponding Uri
     */
    private Uri toUri() {
        Uri uri;
        try {
            uri = Uri.parse(canonicalURL);
        } catch (Exception e) {
            uri = null;
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Gets the DonationType from the DeepLink
     *
     * @return The corresponding Donation Type
     */
    public DonationType getDonationType() {
        DonationType donationType = retrieveDeepLinkDonationType();
        if (donationType != null) {
            return donationType;
        }
        return DEFAULT_DONATION_TYPE;
    }

    /**
     * Gets the DonationType from the DeepLink
     *
     * @return The corresponding Donation Type or NULL if not found
     */
    private DonationType retrieveDeepLinkDonationType() {
        Uri uri = toUri();
        if (uri != null) {
            String donationTypeValue = uri.getQueryParameter(DeepLinkParameter.DONATION_TYPE.getKey());
            return DonationType.donationTypeForParameterValue(donationTypeValue);
        }
        return null;
    }

    /**
     * Gets the TimeUtils from the DeepLink
     *
     * @return The corresponding TimeUtils
     */
    public TimeUtils getTimeUtils() {
        return DEFAULT_TIME_UTILS;
    }

    /**
     * Gets the DeepLinkLocation from the DeepLink
     *
     * @param currentUser The current user of the application
     * @return The corresponding DeepLinkLocation or NULL if not found
     */
    public DeepLinkLocation getLocation(UserManager currentUser) {
        Uri uri = toUri();
        if (uri != null) {
            String parameterValue = uri.getQueryParameter(DeepLinkParameter.LOCATION.getKey());
            DeepLinkLocation deepLinkLocation = DeepLinkLocation.parse(parameterValue);
            if (deepLinkLocation != null) {
                return deepLinkLocation;
            }
        }
        User user = currentUser.getUser();
        if (user != null && user.getAddress() != null && user.getAddress().getPostalCode() != null) {
            String postalCode = user.getAddress().getPostalCode();
            DeepLinkLocation deepLinkLocation = new DeepLinkLocation(postalCode, DeepLinkLocation.Type.ZIP_CODE);
            return deepLinkLocation;
        }
        return null;
    }

    /**
     * Gets the radius, in miles, from the DeepLink, if specified.
     *
     * @return The corresponding radius, if found, in miles.
     */
    public int getRadiusInMiles() {
        Uri uri = toUri();
        if (uri != null) {
            String radiusParameterValue = uri.getQueryParameter(DeepLinkParameter.RANGE.getKey());
            // A non-numeric range value falls back to the default radius rather than failing.
            Integer radiusInMiles = ParameterValue.parseInt(radiusParameterValue);
            if (radiusInMiles != null) {
                return radiusInMiles;
            }
        }
        return DEFAULT_RADIUS_MILES.getValue();
    }

    /**
     * Gets the DateRange from the DeepLink
     *
     * @return The corresponding DateRange
     */
    public DateRange getDateRange() {
        // The date range is not read from the link: it is always today through four weeks from
        // today, in the device's default time zone.
        LocalDate startDate = LocalDate.now();
        LocalDate endDate = startDate.plusWeeks(DEFAULT_WEEKS_FROM_START_TO_END);
        return new DateRange(startDate, endDate);
    }

    /**
     * Gets the DateTimeRange in the DeepLink
     *
     * @return The corresponding DateTimeRange
     */
    public DateTimeRange getDateTimeRange() {
        TimeUtils timeUtils = getTimeUtils();
        return getDateRange().toDateTimeRange(timeUtils);
    }

    /**
     * @return {@code true} if the DeepLink should route to a teams page, {@code false} otherwise
     */
    public boolean shouldRouteToTeamPage() {
        return (teamId != null);
    }

    /**
     * @return {@code true} if the DeepLink should route to scheduling, {@code false} otherwise
     */
    public boolean shouldRouteToScheduling() {
        Uri uri = toUri();
        if (uri != null && uri.getPath() != null) {
            // A substring match, so any path containing "/give" routes to scheduling, including
            // the drive-results and account-details paths checked below. Callers must test the
            // more specific routes first if order matters.
            return uri.getPath().contains("/give");
        }
        return false;
    }

    /**
     * @return {@code true} if the DeepLink should route to the drive results screen, {@code false} otherwise
     */
    public boolean shouldRouteToDriveResults() {
        Uri uri = toUri();
        if (uri != null) {
            // The legacy find-drive path is still accepted alongside drive-results.
            boolean isDeepLinkingToFindDrive = "/give.html/drive-results".equals(uri.getPath());
            boolean isDeepLinkingToFindDriveFromLegacyURL = "/give.html/find-drive".equals(uri.getPath());
            return isDeepLinkingToFindDrive || isDeepLinkingToFindDriveFromLegacyURL;
        }
        return false;
    }

    /**
     * @return {@code true} if the DeepLink should route to donor card, {@code false} otherwise
     */
    public boolean shouldRouteToDonorCard() {
        Uri uri = toUri();
        if (uri != null) {
            if (!"/give.html/account-details".equals(uri.getPath())) {
                return false;
            }
            String donorCardParameterValue = uri.getQueryParameter(DeepLinkParameter.DONOR_CARD.getKey());
            // Requires both the exact account-details path and donorCard parsing as true; an
            // absent or malformed flag counts as false.
            Boolean donorCard = ParameterValue.parseBoolean(donorCardParameterValue);
            return (donorCard != null) && donorCard;
        }
        return false;
    }

}
