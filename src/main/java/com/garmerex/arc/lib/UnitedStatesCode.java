package com.garmerex.arc.lib;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The United States' state codes and names, for turning one into the other in addresses.
 */
public enum UnitedStatesCode
{
	/**
	 * Includes DC and PR besides the fifty states, 52 entries in all.
	 */
	AL("Alabama"),
	AK("Alaska"),
	AZ("Arizona"),
	AR("Arkansas"),
	CA("California"),
	CO("Colorado"),
	CT("Connecticut"),
	DE("Delaware"),
	DC("District of Columbia"),
	FL("Florida"),
	GA("Georgia"),
	HI("Hawaii"),
	ID("Idaho"),
	IL("Illinois"),
	IN("Indiana"),
	IA("Iowa"),
	KS("Kansas"),
	KY("Kentucky"),
	LA("Louisiana"),
	ME("Maine"),
	MD("Maryland"),
	MA("Massachusetts"),
	MI("Michigan"),
	MN("Minnesota"),
	MS("Mississippi"),
	MO("Missouri"),
	MT("Montana"),
	NE("Nebraska"),
	NV("Nevada"),
	NH("New Hampshire"),
	NJ("New Jersey"),
	NM("New Mexico"),
	NY("New York"),
	NC("North Carolina"),
	ND("North Dakota"),
	OH("Ohio"),
	OK("Oklahoma"),
	OR("Oregon"),
	PA("Pennsylvania"),
	PR("Puerto Rico"),
	RI("Rhode Island"),
	SC("South Carolina"),
	SD("South Dakota"),
	TN("Tennessee"),
	TX("Texas"),
	UT("Utah"),
	VT("Vermont"),
	VA("Virginia"),
	WA("Washington"),
	WV("West Virginia"),
	WI("Wisconsin"),
	WY("Wyoming");

	/**
	 * Both maps are filled together, so testing one for emptiness covers both.
	 */
	private static final Map<String, String> namesByCode = new HashMap<>();
	private static final Map<String, String> codesByName = new HashMap<>();

	private final String stateName;

	UnitedStatesCode(String stateName)
	{
		this.stateName = stateName;
	}

	/**
	 * Builds the lookups; the app calls it once at start-up, and a lookup before that builds them.
	 */
	public static synchronized void init()
	{
		// Every lookup calls this first; once filled, it returns at once.
		if (!namesByCode.isEmpty())
		{
			return;
		}

		for (UnitedStatesCode state : values())
		{
			namesByCode.put(state.name(), state.stateName);
			// Names are keyed upper case with Locale.US, so lookups ignore case whatever the
			// device's locale.
			codesByName.put(state.stateName.toUpperCase(Locale.US), state.name());
		}
	}

	/**
	 * The state's name for a code such as "NY", or null when the code is unknown.
	 */
	public static String getStateName(String stateCode)
	{
		init();
		// Case does not matter: "ny" gives "New York"; null gives null.
		return stateCode == null ? null : namesByCode.get(stateCode.toUpperCase(Locale.US));
	}

	/**
	 * The code for a state's name, such as "New York"; any other text, a code included, is
	 * returned as it is.
	 */
	public static String getStateCode(String stateName)
	{
		init();
		String stateCode = stateName == null ? null : codesByName.get(stateName.toUpperCase(Locale.US));
		// An unknown name comes back unchanged: "new york" gives "NY", while "NY" gives "NY".
		return stateCode == null ? stateName : stateCode;
	}

	public static boolean isValidStateCode(String stateCode)
	{
		// Case does not matter, so "tx" is valid.
		return getStateName(stateCode) != null;
	}
}
