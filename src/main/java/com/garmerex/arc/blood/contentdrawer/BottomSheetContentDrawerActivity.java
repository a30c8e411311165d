/*
 * Shows a content drawer screen whose title, description, image and buttons all come from
 * localisation keys that share one prefix. Callers build the launch Intent with getNewIntent,
 * which stores the prefix and three analytics strings as extras. onCreate reads them back through
 * getContentDrawerConfig, which pairs them with the injected AnalyticsManager in a
 * ContentDrawerConfig. Static helpers then fill each view and hide it when its value is null, so
 * the drawer shows only the parts that have localisations. A missing config is reported to
 * Crashlytics, and the activity shows a localised error toast and finishes.
 */
package com.garmerex.arc.blood.contentdrawer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garmerex.arc.blood.databinding.ContentDrawerActivityViewBinding;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class BottomSheetContentDrawerActivity extends Hilt_BottomSheetContentDrawerActivity<ContentDrawerActivityViewBinding>
{
    /**
     * Extra keys under which getNewIntent stores the four strings and getContentDrawerConfig reads
     * them back, so both sides must use the same keys.
     */
    private static final String EXTRA_KEY_LOCALISATION_PREFIX = "extra_key_localisation_prefix";
    private static final String EXTRA_KEY_ANALYTICS_SCREEN_NAME = "extra_key_analytics_screen_name";
    private static final String EXTRA_KEY_ANALYTICS_APP_SECTION = "extra_key_analytics_app_section";
    private static final String EXTRA_KEY_ANALYTICS_CLICK_ACTION_PREFIX = "extra_key_analytics_click_action_prefix";

    /**
     * Filled by Hilt field injection. It is read only when getContentDrawerConfig builds the
     * config, because the manager itself never travels in the Intent.
     */
    @Inject
    protected AnalyticsManager analyticsManager;

    /**
     * Packs the four strings as extras. Every one is required: if any is absent at launch,
     * getContentDrawerConfig returns null and onCreate finishes the activity.
     */
    public static Intent getNewIntent(@NonNull Context context,
                                      @NonNull String localisationPrefix,
                                      @NonNull String screenName,
                                      @NonNull String appSection,
                                      @NonNull String clickActionPrefix)
    {
        Intent intent = new Intent(context, BottomSheetContentDrawerActivity.class);
        intent.putExtra(EXTRA_KEY_LOCALISATION_PREFIX, localisationPrefix);
        intent.putExtra(EXTRA_KEY_ANALYTICS_SCREEN_NAME, screenName);
        intent.putExtra(EXTRA_KEY_ANALYTICS_APP_SECTION, appSection);
        intent.putExtra(EXTRA_KEY_ANALYTICS_CLICK_ACTION_PREFIX, clickActionPrefix);
        return intent;
    }

    /**
     * Unpacks a config into extras. Its AnalyticsManager is dropped here, and the receiving
     * activity supplies its own injected one instead.
     */
    public static Intent getNewIntent(@NonNull Context context,
                                      @NonNull ContentDrawerConfig contentDrawerConfig) {
        return getNewIntent(context,
                contentDrawerConfig.getLocalisationPrefix(),
                contentDrawerConfig.getScreenName(),
                contentDrawerConfig.getAppSection(),
                contentDrawerConfig.getClickActionPrefix());
    }

    /**
     * Shorthand for getting a {@link ContentDrawerConfig} based on our intent
     */
    private ContentDrawerConfig getContentDrawerConfig()
    {
        Intent intent = getIntent();
        // With no Intent it returns null without recording anything, and the null check in
        // onCreate records it instead.
        if(intent==null)
        {
            return null;
        }
        String localisationPrefix = intent.getStringExtra(EXTRA_KEY_LOCALISATION_PREFIX);
        String screenName = intent.getStringExtra(EXTRA_KEY_ANALYTICS_SCREEN_NAME);
        String appSection = intent.getStringExtra(EXTRA_KEY_ANALYTICS_APP_SECTION);
        String clickActionPrefix = intent.getStringExtra(EXTRA_KEY_ANALYTICS_CLICK_ACTION_PREFIX);
        // All four extras must be present, so one missing extra rejects the whole config. The
        // exception recorded here is followed by a second one recorded in onCreate.
        if(localisationPrefix!=null && screenName!=null && appSection!=null && clickActionPrefix!=null)
        {
            return new ContentDrawerConfig(analyticsManager, localisationPrefix, screenName, appSection, clickActionPrefix);
        }
        else
        {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException("BottomSheetContentDrawerActivity launched with missing extras!"));
            return null;
        }
    }

    /**
     * Supplies the view binding whose views, such as textDrawerTitle and imageDrawer, onCreate
     * fills.
     */
    @Override
    protected ContentDrawerActivityViewBinding inflateBinding(LayoutInflater layoutInflater) {
        return ContentDrawerActivityViewBinding.inflate(layoutInflater);
    }

    @SuppressWarnings("ImplicitlyAnonymousClass")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Runs before the binding views and analyticsManager are used below.
        super.onCreate(savedInstanceState);

        ContentDrawerConfig contentDrawerConfig = getContentDrawerConfig();
        // A null config covers both a missing Intent and missing extras. The user sees the generic
        // localised error, and the early return keeps every view untouched.
        if(contentDrawerConfig==null)
        {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException("null config in BottomSheetContentDrawerActivity"));
            Toast.makeText(this,
                    LocalisationHelper.localise("_STORM_FAILED_ERROR"),
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Each config getter localises afresh. A null result hides its view, so each part appears
        // only when its keys have localisations.
        setText(binding.textDrawerTitle, contentDrawerConfig.getTitle());

        setText(binding.textDrawerDescription, contentDrawerConfig.getDescription());

        // adjustPeekHeight is passed as the success callback, so it runs once the image is ready
        // rather than during onCreate.
        setImage(binding.imageDrawer, contentDrawerConfig.getImageUrl(), contentDrawerConfig.getImageAltText(),
                this::adjustPeekHeight);

        setButton(binding.buttonDrawerPrimary, contentDrawerConfig.getPrimaryButton(), false);

        setButton(binding.buttonDrawerSecondary, contentDrawerConfig.getSecondaryButton(), false);

        // The link button is the only one whose text is underlined.
        setButton(binding.textDrawerLink, contentDrawerConfig.getLinkButton(), true);
    }

    /**
     * Visibility is set in both branches, so the result does not depend on the view's layout
     * default. GONE also removes the view from layout spacing.
     */
    private static void setText(@NonNull TextView textView,
                                @Nullable String text)
    {
        if(text==null)
        {
            textView.setVisibility(View.GONE);
        }
        else
        {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * For loading with a potential asynchronous callback, like Glide
     * @param imageView view to populate
     * @param url url string of the image
     * @param onImageLoaded callback for success. It is the responsibility of the implementer to ensure this
     *                      only runs once.
     */
    private static void setImage(@NonNull ImageView imageView,
                                 @Nullable String url,
                                 @Nullable String altText,
                                 @NonNull Runnable onImageLoaded)
    {

        // With no URL the image is hidden and nothing is loaded, so onImageLoaded never runs in
        // that case.
        if(url==null)
        {
            imageView.setVisibility(View.GONE);
        }
        else
        {
            // Decorative image just doesn't have alt text
            if(altText == null) {
                // Clearing the description and marking the view not important keeps screen readers
                // from announcing an unlabelled image.
                imageView.setContentDescription(null);
                imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else {
                imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                imageView.setContentDescription(altText);
            }
            imageView.setVisibility(View.VISIBLE);
            // The load is asynchronous; the listener only observes the result and does not replace
            // Glide's handling.
            Glide.with(imageView).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves failure handling to Glide's default behaviour on the
                    // target, and the success callback is not run.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    onImageLoaded.run();
                    // Returning false after the callback lets Glide still set the drawable into
                    // imageView.
                    return false;
                }
            }).into(imageView);
        }
    }

    private static void setButton(TextView buttonView,
                                  @Nullable ContentDrawerConfig.DrawerButton button,
                                  boolean isUnderlined)
    {
        // A button without both a title and a usable URL arrives here as null and is hidden and
        // made unclickable.
        if(button==null)
        {
            buttonView.setClickable(false);
            buttonView.setVisibility(View.GONE);
        }
        else
        {
            // The local is a CharSequence so it can hold the result of getUnderlinedText as well
            // as the plain String text.
            CharSequence buttonText = button.text;
            if(isUnderlined)
            {
                buttonText = StringUtils.getUnderlinedText(button.text);
            }
            buttonView.setText(buttonText);
            // When clicked, the listener logs the click and then opens the button's link.
            buttonView.setOnClickListener(button.onClickListener);
            buttonView.setVisibility(View.VISIBLE);
        }
    }
}
