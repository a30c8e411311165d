package com.garmerex.arc.model.models;

import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.CloudData;
import com.garmerex.arc.data.Configuration;
import com.garmerex.arc.data.Datestamp;
import com.garmerex.arc.model.models.rewards.RewardProgress;
import com.garmerex.arc.model.models.settings.PhonePreferences;
import com.garmerex.arc.model.models.settings.Settings;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The signed-in donor, as the users API sends it (history, devices, configuration and cloud are
 * inflated into it) and as the sign-up wizard fills it in.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class User extends Model {

	@Tag(10) protected String                    username;
	@Tag(11) protected String                    email;
	/**
	 * Names start empty so getFullName never shows "null".
	 */
	@Tag(12) protected String                    firstName = "";
	@Tag(13) protected String                    lastName = "";
	@Tag(14) protected Datestamp                 dob;
	@Tag(15) protected String                    donorId;
	@Tag(16) protected BloodType                 bloodType;
	@Tag(17) protected List<Avatar>              avatar;
	/**
	 * Nested objects start non-null, so a newly built user can be filled in without null checks.
	 */
	@Tag(18) protected Address_v4                address = new Address_v4();
	@Tag(19) protected PhonePreferences          phone = new PhonePreferences();
	@Tag(20) protected Settings                  settings = new Settings();
	@Tag(21) protected DonationHistory           history = new DonationHistory();
	@Tag(22) protected ArrayList<Appointment>    appointments = new ArrayList<>();
	@Tag(23) protected ArrayList<Device>         devices;
	@Tag(24) protected Configuration             configuration = new Configuration();
	@Tag(25) protected CloudData                 cloud;
	/**
	 * 0 when the user has no team.
	 */
	@Tag(26) protected int                       teamId;
	@Tag(27) protected String                    language;
	@Tag(28) protected EmailVerificationState    emailVerificationStatus;
	/**
	 * Nullable, so a missing value stays distinct from 0.
	 */
	@Tag(29) protected Integer                   verificationEmailTimeToLive;
	@Tag(30) protected LoyaltyUIConfig           loyalty;
	@Tag(31) protected String                    loyaltyState;
	@Tag(32) protected String                    recognitionCurrentYear;
	@Tag(33) protected ArrayList<RewardProgress> rewards = new ArrayList<>();
	/**
	 * Tags must stay unique and unchanged, or stored users can no longer be read.
	 */
	@Tag(34) protected Integer                   unreadNotificationCount;

	/**
	 * Sent when an account is created; untagged, so it is never written to the stored user.
	 */
	protected String password;

	/**
	 * The device the API marks as this one, or null.
	 */
	public Device getCurrentDevice() {
		// Null devices and null entries give null rather than throwing.
		if (devices == null) {
			return null;
		}

		for (Device device : devices) {
			// The first device marked current wins.
			if (device != null && device.isCurrentDevice()) {
				return device;
			}
		}

		return null;
	}

	public String getFullName() {
		// Always has the space: "Ana" and "" give "Ana ", and two empty names give " ".
		return firstName + " " + lastName;
	}

	/**
	 * Null when no language, or one the app doesn't offer, is set.
	 */
	public LanguagePreference getLanguagePreference() {
		return LanguagePreference.fromApiKey(language);
	}

	/**
	 * An unknown or missing state counts as DISABLED.
	 */
	public LoyaltyState getLoyaltyStateEnumValue() {
		return LoyaltyState.fromApiName(loyaltyState);
	}

	/**
	 * The recognition program in the lower-case, dashed form analytics names use, e.g. "Gold Donor"
	 * gives "gold-donor"; empty when there is none.
	 */
	public String getAnalyticsRecognitionName() {
		if (recognitionCurrentYear == null) {
			return "";
		}

		// Trims first, then turns each run of whitespace into one dash: "  Gold   Donor " gives
		// "gold-donor".
		return recognitionCurrentYear.trim().toLowerCase(Locale.US).replaceAll("\\s+", "-");
	}

	/**
	 * True while a verification email has been sent and not yet acted on, cooldown included.
	 */
	public boolean isVerificationPending() {
		// Any other state, null included, is false.
		return emailVerificationStatus == EmailVerificationState.PENDING_VERIFICATION
				|| emailVerificationStatus == EmailVerificationState.PENDING_COOLDOWN;
	}
}
