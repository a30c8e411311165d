package com.garmerex.arc.model.models;

import com.google.gson.annotations.SerializedName;

/**
 * Which of the donor's numbers (see PhonePreferences) is the preferred one.
 */
public enum PhoneType {
	/**
	 * The JSON values Gson reads and writes; any other value reads as null.
	 */
	@SerializedName("mobile") MOBILE,
	@SerializedName("home") HOME,
	@SerializedName("work") WORK
}
