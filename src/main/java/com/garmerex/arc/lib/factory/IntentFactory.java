/*
 * Adjusts DefaultIntentProvider's results for page descriptors. The fragment-intent method starts
 * from the default fragment intent. It swaps in StormSettingsActivity with a switching_language
 * flag for one source URL, or BadgesFragment for the badge_gallery name. The activity-intent
 * method keeps only default intents aimed at StormActivity and redirects them to ContentActivity.
 * provideIntentForPageName looks up a descriptor by name and delegates to the intent factory held
 * by UiSettings, returning null when no descriptor matches.
 */
package com.garmerex.arc.lib.factory;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmerex.arc.blood.ContentActivity;
import com.garmerex.arc.blood.StormSettingsActivity;
import com.garmerex.arc.blood.fragment.BadgesFragment;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.activity.StormActivity;
import com.garmerex.storm.ui.data.FragmentIntent;
import com.garmerex.storm.ui.lib.provider.DefaultIntentProvider;
import com.garmerex.storm.ui.lib.provider.IntentProvider;
import com.garmerex.storm.ui.model.descriptor.PageDescriptor;

public class IntentFactory extends IntentProvider
{
    @Override
    public FragmentIntent provideFragmentIntentForPageDescriptor(PageDescriptor pageDescriptor)
    {
        FragmentIntent fragmentIntent = new DefaultIntentProvider().provideFragmentIntentForPageDescriptor(pageDescriptor);
        Bundle arguments = new Bundle();
        Class CustomFragment = null;

        // The source check wins over the name check. Matching ignores case, and a null src or name
        // simply fails equalsIgnoreCase.
        if ("app://native/pages/language_switch".equalsIgnoreCase(pageDescriptor.getSrc())) {
            CustomFragment = StormSettingsActivity.class;
            arguments.putBoolean("switching_language", true);
        } else if ("badge_gallery".equalsIgnoreCase(pageDescriptor.getName())) {
            CustomFragment = BadgesFragment.class;
        }

        if (CustomFragment != null) {
            // When the default produced an intent, its other arguments are kept and the custom
            // ones are merged on top. Otherwise a new intent is built with a null second argument.
            if (fragmentIntent != null) {
                fragmentIntent.setFragment(CustomFragment);
                fragmentIntent.getArguments().putAll(arguments);
            } else {
                fragmentIntent = new FragmentIntent(CustomFragment, null, arguments);
            }
        }

        return fragmentIntent;
    }

    @Override
    public Intent provideIntentForPageDescriptor(Context context, PageDescriptor pageDescriptor)
    {
        Intent intent = new DefaultIntentProvider().provideIntentForPageDescriptor(context, pageDescriptor);

        // Requires a non-null component whose class name equals StormActivity's. Implicit intents,
        // intents for other activities and a null default all end up returning null.
        if (intent != null && (intent.getComponent() != null && StormActivity.class.getName().equals(intent.getComponent().getClassName()))) {
            intent.setComponent(new ComponentName(context, ContentActivity.class));
        } else {
            // Any other intent is not used
            intent = null;
        }

        return intent;
    }

    /**
     * Provides an intent for a page name
     */
    public static Intent provideIntentForPageName(Context context, String pageName)
    {
        // Find the page descriptor that corresponds to the given page name
        PageDescriptor nextPageDescriptor = UiSettings.getInstance().getApp().findPageDescriptor(pageName);
        if (nextPageDescriptor == null) {
            return null;
        }

        // Create an intent that will start the activity corresponding to the next page descriptor
        return UiSettings.getInstance().getIntentFactory().getIntentForPageDescriptor(context, nextPageDescriptor);
    }
}
