/*
 * Lists the preferred-language choices, each carrying the string the API uses, a localisation key
 * and an analytics click event name. fromApiKey maps an API string back to a constant through a
 * static map filled on first use.
 */
package com.garmerex.arc.model.models;

import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import java.util.HashMap;

public enum LanguagePreference
{
    ENGLISH("English", "_PROFILE_PREFERRED_LANGUAGE_OPTION_ENGLISH", "click:confirm-preferred-language-english"),
    SPANISH("Spanish", "_PROFILE_PREFERRED_LANGUAGE_OPTION_SPANISH", "click:confirm-preferred-language-spanish"),
    OTHER("Other", "_PROFILE_PREFERRED_LANGUAGE_OPTION_OTHER", "click:confirm-preferred-language-other");

    private final String apiKey;
    private final String localisationKey;
    private final String clickEvent;

    private static HashMap<String, LanguagePreference> lookup = new HashMap<>();

    public String getApiKey()
    {
        return apiKey;
    }

    public String getLocalisationKey()
    {
        return localisationKey;
    }

    public String getClickEvent()
    {
        return clickEvent;
    }

    LanguagePreference(String apiKey, String localisationKey, String clickEvent)
    {
        this.apiKey = apiKey;
        this.localisationKey = localisationKey;
        this.clickEvent = clickEvent;
    }

    /**
     * Passes the localisation key to LocalisationHelper and returns its result.
     */
    public String getLocalisation()
    {
        return LocalisationHelper.localise(getLocalisationKey());
    }

    public static LanguagePreference fromApiKey(String key)
    {
        // The map is built from values() on the first call; matching is exact, so "Spanish" gives
        // SPANISH while "spanish" or null give null.
        if (lookup.isEmpty())
            for (LanguagePreference lp : LanguagePreference.values())
                lookup.put(lp.apiKey, lp);

        return lookup.get(key);
    }
}
