package com.garmerex.arc.model.models;

import com.google.gson.annotations.SerializedName;

/**
 * How the donor prefers to be contacted.
 */
public enum ContactType {
	/**
	 * The JSON value Gson reads and writes; any other value reads as null.
	 */
	@SerializedName("email") EMAIL
}
