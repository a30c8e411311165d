/*
 * Turns a localisation key prefix into drawer content and records drawer clicks with analytics.
 * Each getter appends a fixed suffix to the prefix and localises the result, returning null when
 * the value is untranslated or empty. A button needs both a title key and a URL key. Its listener
 * first sends an analytics action built from clickActionPrefix, then passes the URL to the link
 * handler from UiSettings. The fields are final, but the getters localise on every call, so their
 * results follow the current localisations.
 */
package com.garmerex.arc.blood.contentdrawer;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.ui.model.property.DestinationLinkProperty;
import com.garmerex.storm.ui.model.property.ExternalLinkProperty;
import com.garmerex.storm.ui.model.property.InternalLinkProperty;

/**
 * This represents all the strings/resources/analytics needed by {@link BottomSheetContentDrawerActivity}.
 *
 * This is meant to be an immutable object.
 */
public class ContentDrawerConfig
{
    @NonNull
    private final AnalyticsManager analyticsManager;
    public AnalyticsManager getAnalyticsManager() {return analyticsManager;}

    @NonNull
    private final String localisationPrefix;
    public String getLocalisationPrefix() {return localisationPrefix;}

    @NonNull
    private final String screenName;
    public String getScreenName() {return screenName;}

    @NonNull
    private final String appSection;
    public String getAppSection() {return appSection;}

    @NonNull
    private final String clickActionPrefix;
    public String getClickActionPrefix() {return clickActionPrefix;}

    public ContentDrawerConfig(@NonNull AnalyticsManager analyticsManager,
                               @NonNull String localisationPrefix,
                               @NonNull String screenName,
                               @NonNull String appSection,
                               @NonNull String clickActionPrefix)
    {
        this.analyticsManager = analyticsManager;
        this.localisationPrefix = localisationPrefix;
        this.screenName = screenName;
        this.appSection = appSection;
        this.clickActionPrefix = clickActionPrefix;
    }

    @Nullable
    private String getLocalisationOrNull(String suffix)
    {
        // Example: prefix "DRAWER_HELP_" with suffix "TITLE" gives key "DRAWER_HELP_TITLE". If
        // localise returns that same key, or an empty string, the value is treated as missing.
        String key =localisationPrefix+ suffix;
        String localisation = LocalisationHelper.localise(key);
        if(key.equals(localisation) || TextUtils.isEmpty(localisation))
        {
            return null;
        }
        return localisation;
    }

    @Nullable
    public String getTitle()
    {
        return getLocalisationOrNull("TITLE");
    }

    /** Can be used in Glide or other image loader. Answers the question "What image do I display?" */
    @Nullable
    public String getImageUrl()
    {
        return getLocalisationOrNull("IMAGE_URL");
    }

    /** A11y. Answers the question, "What would users with sight disabilities like to know about the drawer image?" */
    @Nullable
    public String getImageAltText()
    {
        return getLocalisationOrNull("IMAGE_ALT_TEXT");
    }

    /** The actual information that drawer wants to convey. */
    @Nullable
    public String getDescription()
    {
        return getLocalisationOrNull("BODY");
    }

    private void logClick(String sendTrackEventName, String url)
    {
        // Example: clickActionPrefix "drawer" and event "primary-button" give
        // "drawer-primary-button". That name is passed as both the first and the fourth argument,
        // with the clicked URL attached under "cd.url".
        String trackEventName = clickActionPrefix + "-" + sendTrackEventName;
        analyticsManager.sendTrackAction(trackEventName,
                screenName,
                appSection,
                trackEventName,
                new Pair<>("cd.url", url));
    }

    /**
     * A Button. This button has a clear distinction between what the text looks like (text)
     * and what the button will do (onClickListener).
     */
    public static class DrawerButton
    {
        /** Text for button */
        @NonNull
        public final String text;

        /** On click listener */
        @NonNull
        public final View.OnClickListener onClickListener;

        /**
         * In the shown code these are built only by getButton, which passes a non-null title and
         * listener.
         */
        protected DrawerButton(@NonNull String text,
                               @NonNull View.OnClickListener onClickListener)
        {
            this.text = text;
            this.onClickListener = onClickListener;
        }
    }

    @Nullable
    private DrawerButton getButton(final String suffix, String sendTrackEventName)
    {
        // Keys are the suffix plus "_TITLE" and "_URL", for example PRIMARY_BUTTON_TITLE. If
        // either is missing, no button is built.
        String title = getLocalisationOrNull(suffix +"_TITLE");
        String url = getLocalisationOrNull(suffix +"_URL");
        if(title==null || url==null)
        {
            return null;
        }

        final DestinationLinkProperty linkProperty;
        if(url.startsWith("cache://"))
        {
            linkProperty = new InternalLinkProperty();
        }
        else {
            Uri uri = Uri.parse(url);
            if(uri==null || uri.getScheme()==null)
            {
                return null;
            }
            linkProperty = new ExternalLinkProperty();
        }
        // In both cases the destination is the full URL string.
        linkProperty.setDestination(url);

        // The lambda captures url, sendTrackEventName and linkProperty, so every click logs and
        // opens the same destination. Logging always happens before the link is handled.
        return new DrawerButton(title,
                (View view) ->
                {
                    logClick(sendTrackEventName,
                            url);
                    UiSettings.getInstance().getLinkHandler().handleLink(view.getContext(), linkProperty);
                });
    }

    @Nullable
    public DrawerButton getPrimaryButton()
    {
        // The second argument becomes the analytics event suffix after clickActionPrefix; the
        // first is the localisation key stem.
        return getButton("PRIMARY_BUTTON", "primary-button");
    }

    @Nullable
    public DrawerButton getSecondaryButton()
    {
        return getButton("SECONDARY_BUTTON", "secondary-button");
    }

    @Nullable
    public DrawerButton getLinkButton()
    {
        return getButton("LINK_BUTTON", "link");
    }

    /**
     * Sends the bare clickActionPrefix as the action name, with no suffix and no URL pair, unlike
     * button clicks.
     */
    public void logInfoButtonClick()
    {
        analyticsManager.sendTrackAction(clickActionPrefix,
                screenName,
                appSection,
                clickActionPrefix);
    }
}
