/*
 * Maps each analytics event to the name that is sent for it. All but one return a fixed string.
 * The abandoned-cart event builds its name from today's date, appended after a fixed prefix by the
 * formatter below.
 */
package com.garmerex.arc.lib;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.temporal.ChronoField;

public enum BranchAnalyticsEvent {
	SCHEDULED_APPOINTMENT() {
		@Override
		public String getEventName() {
			return "branch_scheduled_appt";
		}
	},
	OPENED_RAPID_PASS() {
		@Override
		public String getEventName() {
			return "branch_rp_initiation";
		}
	},
	LOGGED_IN() {
		@Override
		public String getEventName() {
			return "branch_account_login";
		}
	},
	SIGNED_UP() {
		@Override
		public String getEventName() {
			return "branch_create_account";
		}
	},
	JOINED_TEAM() {
		@Override
		public String getEventName() {
			return "branch_team_joined";
		}
	},
	ABANDONED_CART_NOTIFICATION() {
		@Override
		public String getEventName() {
			return LocalDate.now().format(
				BranchAnalyticsEvent.getFormatterForEvent("MA_BHQ_RE_AP_ABO_AbandonCartNotificationApp_NA3_NA4_NA1_NA2_")
			);
		}
	};

	/**
	 * Example: prefix P on 5 March 2024 gives P030524. The reduced year keeps the last two digits,
	 * and its 2023 base means parsing two digits yields years 2023 to 2122.
	 */
	public static DateTimeFormatter getFormatterForEvent(String prefix) {
		// Prefix followed by MMddyy, with the two-digit year based on 2023
		return
			new DateTimeFormatterBuilder()
				.appendLiteral(prefix)
				.appendValue(ChronoField.MONTH_OF_YEAR, 2)
				.appendValue(ChronoField.DAY_OF_MONTH, 2)
				.appendValueReduced(
					ChronoField.YEAR, 2, 2, LocalDate.ofYearDay(2023, 1)
				)
				.toFormatter();
	}

	public abstract String getEventName();
}
