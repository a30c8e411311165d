package com.garmerex.arc.lib.util;

import androidx.annotation.DrawableRes;

import com.garmerex.arc.blood.R;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import org.threeten.bp.LocalTime;

public enum TimeUtils
{
    /**
     * Ranges are {start hour, end hour}. The flag says whether the end hour itself belongs to the
     * range.
     */
    MORNING("_PROFILE_APPOINTMENT_TIME_MORNING", R.drawable.ic_time_morning, new int[]{5, 12}, false),
    AFTERNOON("_PROFILE_APPOINTMENT_TIME_AFTERNOON", R.drawable.ic_time_day, new int[]{12, 16}, false),
    EVENING("_PROFILE_APPOINTMENT_TIME_EVENING", R.drawable.ic_time_evening, new int[]{16, 22}, true),
    /**
     * ALL_DAY runs to 23:00 inclusive, so times after 23:00 fall outside every range.
     */
    ALL_DAY("_SCHEDULING_TIME_TITLE_ALL_DAY", R.drawable.ic_time_anytime, new int[]{0,23}, true),
    UNKNOWN("unknown", R.drawable.ic_no_results, new int[]{0,0}, false);


    private String displayName;
    private int icon;
    private int[] range;
    private boolean endInclusive;

    public int getIcon()
    {
        return icon;
    }

    public int[] getRange()
    {
        return range;
    }

    public boolean isEndInclusive()
    {
        return endInclusive;
    }

    TimeUtils(String displayName, @DrawableRes int icon, int[] range, boolean endInclusive)
    {
        this.displayName = displayName;
        this.icon = icon;
        this.range = range;
        this.endInclusive = endInclusive;
    }

    /**
     * Returns the first matching TimeUtils enum from the inclusive range of hours given
     * @param hours inclusive range of hours, represented by an array of "from" at 0 and "to" at 1
     * @return ALL_DAY if the hours match it exactly, otherwise the first time range containing the "from" hour, falling back to ALL_DAY
     */
    public static TimeUtils getTimeRange(int... hours)
    {
        // Only the start hour is used to match a range. Hours 22 to 23 and 0 to 4 fall back to
        // ALL_DAY.
        if (hours[0] == ALL_DAY.range[0] && hours[1] == ALL_DAY.range[1]) {
            return ALL_DAY;
        }

        if (hours[0] < MORNING.range[1] && hours[0] >= MORNING.range[0]) {
            return MORNING;
        }

        if (hours[0] < AFTERNOON.range[1] && hours[0] >= AFTERNOON.range[0])  {
            return AFTERNOON;
        }

        if (hours[0] < EVENING.range[1] && hours[0] >= EVENING.range[0]) {
            return EVENING;
        }

        return ALL_DAY;
    }

    /**
     * Returns the first matching TimeUtils enum from the given hour
     * @param hour
     * @return
     */
    public static TimeUtils getTimeRange(int hour)
    {
        // A single hour is passed as {hour, hour}, so hour 0 never matches ALL_DAY exactly. It
        // falls through to ALL_DAY at the end anyway.
        return getTimeRange(new int[] {hour, hour});
    }

    /**
     * The hour representing the inclusive start of this time range, using the LocalTime format of [0..23].
     * @return
     */
    public int getStartHour()
    {
        return range[0];
    }

    /**
     * The hour representing the end of this time range, using the LocalTime format of [0..23].
     * @return
     * isEndInclusive determines whether the end is inclusive or exclusive.
     */
    public int getEndHour()
    {
        return range[1];
    }

    /**
     * The inclusive start of this time range as a LocalTime.
     * @return
     */
    public LocalTime getStartTime()
    {
        return LocalTime.of(this.getStartHour(), 0);
    }

    /**
     * The time representing the end of this time range.
     * Can represent either an inclusive or an exclusive end;
     * isEndInclusive determines whether the end is inclusive or exclusive.
     * @return
     */
    public LocalTime getEndTime()
    {
        return LocalTime.of(this.getEndHour(), 0);
    }

    /**
     * Returns whether this time range contains the given time.
     * @param time
     */
    public boolean contains(LocalTime time)
    {
        if (time == null) {
            return false;
        }

        boolean aboveStart;
        boolean belowEnd;
        LocalTime start = this.getStartTime();
        LocalTime end = this.getEndTime();

        // Calculate if the time is above (or equal to) the start time
        aboveStart = time.isAfter(start) || time.equals(start);

        // Calculate if the time is below (or equal to, for inclusive ranges) the end time
        belowEnd = time.isBefore(end) || (this.isEndInclusive() && time.equals(end));

        return aboveStart && belowEnd;
    }

    /**
     * Returns a collection of the TimeUtils's member ranges which the given time is a member of.
     * @param time
     */
    public static ArrayList<TimeUtils> getTimeRangeMemberships(LocalTime time)
    {
        ArrayList<TimeUtils> memberships = new ArrayList<>();
        // A time can belong to several ranges. For example, 16:00 is in AFTERNOON, EVENING and
        // ALL_DAY, because AFTERNOON's end is not exclusive.
        for (TimeUtils item : TimeUtils.values()) {
            if (item.contains(time)) {
                memberships.add(item);
            }
        }

        return memberships;
    }

    public String getDisplayName()
    {
        return LocalisationHelper.localise(displayName);
    }

    /**
     * Negative minutes give 0, and division truncates, so 119 minutes gives 1 hour.
     */
    public static Integer getMinutesToHours(int minutes) {
        if (minutes < 0)
            return 0;
        return minutes / 60;
    }

    /**
     * Returns hours. A null value uses the localised fallback, or 24 if that is not an unsigned
     * number.
     */
    public static Integer getNonNullTimeToLive(Integer timeToLive) {
        int hours = 24;
            if (timeToLive == null) {
                try {
                    hours = Integer.parseUnsignedInt(
                        LocalisationHelper.localise(
                            "_VERIFICATION_EMAIL_RESEND_BANNER_FALLBACK_TTL"
                        )
                    );
                } catch (NumberFormatException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else {
                hours = getMinutesToHours(timeToLive);
            }
        return hours;
    }
}
