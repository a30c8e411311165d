/*
 * Holds one device's session details as Kryo-tagged strings, with helpers that read a nullable
 * current flag and parse the seen string into a timestamp.
 */
package com.garmerex.arc.model.models;

import com.garmerex.arc.data.DateTimestamp;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;

import lombok.Data;

@Data
public class Device extends Model implements Comparable<Device> {

	@Tag(10) private String  system;
	@Tag(11) private String  ip;
	@Tag(12) private String  location;
	@Tag(13) private String  expires;
	@Tag(14) private String  seen;
	@Tag(15) private String  name;
	@Tag(16) private String  idiom;
	@Tag(17) private String  token;
	@Tag(18) private Boolean current;
	@Tag(19) private String  appVersion;

	public boolean isCurrentDevice() {
		// A null flag counts as not current.
		return current != null && current;
	}

	public DateTimestamp getSeenTimestamp() {
		return DateTimestamp.parse(seen);
	}

	/**
	 * Orders by last seen, descending; devices without a seen value go last.
	 */
	@Override
	public int compareTo(Device another) {
		if (seen == null && another.seen == null) {
			return 0;
		} else if (seen == null) {
			return 1;
		} else if (another.seen == null) {
			return -1;
		}

		// Negating the plain string order puts later seen values first, but only where the string
		// form sorts in time order.
		return -seen.compareTo(another.seen);
	}
}
