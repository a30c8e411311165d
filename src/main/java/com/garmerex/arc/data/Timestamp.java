/*
 * Represents a time of day kept in three forms that are set together: a LocalTime, a string in ISO
 * local time format and milliseconds since midnight. Each factory method sets one form through a
 * private setter that derives the other two. The LocalTime field has no Kryo tag, so getLocalTime
 * rebuilds it from the string when it is null. A parse failure, including a null string, is
 * logged, recorded to Crashlytics and replaced by the current time. The comparison methods use
 * only the time of day and return false on any exception.
 */
package com.garmerex.arc.data;

import com.garmerex.arc.model.models.Model;
import com.garmerex.storm.util.lib.debug.Debug;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

@Deprecated
public class Timestamp extends Model
{
	private static final DateTimeFormatter JSON_FORMAT = DateTimeFormatter.ISO_LOCAL_TIME;
	private static final DateTimeFormatter OUTPUT_FORMAT_FULL = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);
	@TaggedFieldSerializer.Tag(12) protected Date date;
	private LocalTime localTime;
	@TaggedFieldSerializer.Tag(10) protected String string;
	/**
	 * Long.MIN_VALUE marks milliseconds as unset; every setter overwrites it.
	 */
	@TaggedFieldSerializer.Tag(11) protected long milliseconds = Long.MIN_VALUE;

	@Override
	public String toString()
	{
		// Goes through getLocalTime, so printing an instance whose localTime is null triggers the
		// lazy parse and can change its state.
		return "Timestamp(localTime=" + getLocalTime() + ", string=" + getString() + ", milliseconds=" + getMilliseconds() + ", date=" + date + ")";
	}

	public static Timestamp now()
	{
		return Timestamp.of(LocalTime.now());
	}

	public static Timestamp of(LocalTime localTime)
	{
		final Timestamp timestamp = new Timestamp();
		timestamp.setLocalTime(localTime);

		return timestamp;
	}

	public static Timestamp ofMilliseconds(long milliseconds)
	{
		final Timestamp timestamp = new Timestamp();
		timestamp.setMilliseconds(milliseconds);

		return timestamp;
	}

	public static Timestamp parse(String rawTimestamp)
	{
		final Timestamp timestamp = new Timestamp();
		timestamp.setString(rawTimestamp);

		return timestamp;
	}

	public String getString()
	{
		return string;
	}

	private Timestamp()
	{

	}

	public long getMilliseconds()
	{
		return milliseconds;
	}

	public String getFormattedTime()
	{
		// The short localised style depends on the device's default locale.
		return this.getLocalTime().format(OUTPUT_FORMAT_FULL);
	}

	public LocalTime getLocalTime()
	{
		if (this.localTime == null)
		{
			// Rebuilds from the tagged string; if that string is null or unparsable, setString
			// falls back to the current time.
			this.setString(this.string);
		}

		return this.localTime;
	}

	public int getHourOfDay()
	{
		LocalTime localTime = this.getLocalTime();
		if (localTime != null)
		{
			return localTime.getHour();
		}

		return -1;
	}

	public int getMinutesOfDay()
	{
		LocalTime localTime = this.getLocalTime();
		if (localTime != null)
		{
			return localTime.getMinute();
		}

		return -1;
	}

	/**
	 * Compares only the time part of the given before/after {@link LocalDateTime} instances.
	 * E.g, any {@link #getLocalTime()} between {@link LocalDateTime#of}(1999, 1, 1, 10, 00) and {@link LocalDateTime#of}(1001, 1, 1, 16, 37) will return true
	 **/
	public boolean isBetween(LocalDateTime before, LocalDateTime after)
	{
		try
		{
			LocalTime localTime = this.getLocalTime();

			// Null bounds default to MIN and MAX, and the range includes its start but not its
			// end: 10:00 lies in 10:00 to 16:37, but 16:37 does not. If the start is later than
			// the end, as in 22:00 to 02:00, no time matches.
			LocalTime beforeTime = before != null ? before.toLocalTime() : LocalTime.MIN;
			LocalTime afterTime = after != null ? after.toLocalTime() : LocalTime.MAX;

			boolean afterBefore = localTime.isAfter(beforeTime) || localTime.equals(beforeTime);
			boolean beforeAfter = localTime.isBefore(afterTime);

			if (afterBefore && beforeAfter)
			{
				return true;
			}
		}
		catch (Exception ignored)
		{
		}

		return false;
	}

	private void setLocalTime(LocalTime localTime)
	{
		// Seconds times 1000 fits in int because the largest value is 86,399,000; nanoseconds are
		// dropped, so 10:30:15.5 gives 37,815,000.
		this.milliseconds = localTime.toSecondOfDay() * 1000;
		this.localTime = localTime;

		this.string = localTime.format(JSON_FORMAT);
	}

	private void setMilliseconds(long milliseconds)
	{
		this.milliseconds = milliseconds;

		Instant instant = Instant.ofEpochMilli(milliseconds);
		// Reads the millis at UTC, the inverse of setLocalTime, which stores the local clock time
		// as milliseconds of a UTC day.
		OffsetDateTime odt = instant.atOffset(ZoneOffset.UTC);
		// A value past one day wraps to its time of day, so 90,000,000 ms gives 01:00.
		this.localTime = odt.toLocalTime();

		this.string = localTime.format(JSON_FORMAT);
	}

	private void setString(String string)
	{
		try
		{
			if (string != null)
			{
				this.localTime = LocalTime.parse(string, JSON_FORMAT);
				// Reformatting stores the formatter's output rather than the raw input string.
				this.string = this.localTime.format(JSON_FORMAT);

				this.milliseconds = this.localTime.toSecondOfDay() * 1000;
			}
			else
			{
				throw new IllegalStateException("Time with null string");
			}
		}
		catch (final Exception e)
		{
			Object[] params = new Object[] { e, "Could not parse timestamp from %s", string };
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
			Debug.out(params);

			// Any parse failure, including a null string, silently becomes the current local time
			// after being logged and recorded.
			this.setLocalTime(LocalTime.now());
		}
	}

	/**
	 * Checks whether the time of this instance is after or equal to the time part of the given value
	 */
	public boolean isAfterOrEqual(LocalDateTime after)
	{
		try
		{
			final LocalTime localTime = this.getLocalTime();
			final LocalTime afterTime = (after != null) ? after.toLocalTime() : LocalTime.MIN;

			// Inclusive comparison; a null bound means MIN, so any time that is read successfully
			// returns true.
			return localTime.isAfter(afterTime) || localTime.equals(afterTime);
		} catch (Exception exception) {
			return false;
		}
	}
}
