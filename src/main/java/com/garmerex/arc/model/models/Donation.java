/*
 * Records one donation: who gave, when, where, its type, vitals and test results, as Kryo-tagged
 * fields. Donations sort newest first by timestamp. The time of day is turned into a lower-case
 * range name for display.
 */
package com.garmerex.arc.model.models;

import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.util.TimeUtils;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;

import lombok.Data;

@Data
public class Donation extends Model implements Comparable<Donation> {

	@Data
	public static class Vital extends Model {

		/**
		 * Tag numbers here are not in field order; Kryo matches fields by tag, not position.
		 */
		@Tag(10) protected double pulse;
		@Tag(11) protected double hemoglobin;
		@Tag(14) protected String hemoglobinLabel;
		@Tag(12) protected String bloodPressure;
		@Tag(13) protected Double plateletCount;
	}

	@Tag(10)      protected String           userId;
	@Tag(11)      protected DateTimestamp    timestamp;
	@Tag(12)      protected String           location  = "";
	@Tag(13)      protected Address_v4        address;
	@Tag(14)      protected int              donation  = 1;
	@Tag(15)      protected DonationType     type      = DonationType.UNKNOWN;
	@Tag(16)      protected String           sponsorCode;
	@Tag(17)      protected Vital            vitals;
	@Tag(18)      protected boolean          drawn;
	@Tag(19)      protected CovidAntibodyResult covidResults;
	@Tag(20)      protected Double           a1cResults;

	/**
	 * Orders by timestamp, newest first.
	 */
	@Override
	public int compareTo(Donation another) {
		// Arguments are swapped so larger millisecond values sort first, for example 2000 before
		// 1000.
		return Long.compare(another.getTimestamp().getMilliseconds(), getTimestamp().getMilliseconds());
	}

	public String getTimeDisplayName() {

		// Without a timestamp the display name is empty.
		if (timestamp == null) {
			return "";
		}

		// TimeUtils maps the 24-hour time string to a time range, whose display name is
		// lower-cased.
		return TimeUtils.getTimeRange(timestamp.getTime24Format()).getDisplayName().toLowerCase();
	}
}
