/*
 * Holds a loyalty entry's id, name, link and two optional colour strings, and turns them into
 * display values for a view. Every colour getter runs its hex string through parseColour and falls
 * back to a fixed app colour resource. The donor rewards text is localised, and the icon from a
 * drawable resource is drawn in place of its marker.
 */
package com.garmerex.arc.model.models;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.R;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer;

import lombok.Data;
import lombok.NonNull;

@Data
public class LoyaltyUIConfig {

    /**
     * Kryo's TaggedFieldSerializer stores each field under its tag number, so changing a tag stops
     * data already written from being read back into that field.
     */
    @TaggedFieldSerializer.Tag(10)
    protected @NonNull Integer id = -1;

    @TaggedFieldSerializer.Tag(11)
    protected @NonNull String name = "";

    @TaggedFieldSerializer.Tag(13)
    protected String backgroundColor = "";

    @TaggedFieldSerializer.Tag(14)
    protected String tintColor = "";

    @TaggedFieldSerializer.Tag(15)
    protected @NonNull String url = "";

    /**
     * The name, separator, body, points and button colours all read the same tintColor and differ
     * only in their fallback resource.
     */
    public int getNameTextColour(Context context) {
        final int defaultColour = ContextCompat.getColor(context, R.color.arc_red);
        return parseColour(this.tintColor, defaultColour);
    }

    /**
     * An empty or null tintColor selects the default text size; any other value, even one that
     * fails to parse, selects the sub-brand size.
     */
    public float getNameTextSize(Context context) {
        if(TextUtils.isEmpty(tintColor)) {
            return context.getResources().getDimension(R.dimen.loyalty_default_subbrand_name_text_size);
        }
        else {
            return context.getResources().getDimension(R.dimen.loyalty_subbrand_name_text_size);
        }
    }

    /**
     * The offset scales with the chosen text size, for example a size of 17.7 pixels gives 17.7 /
     * 8.85 = 2 pixels.
     */
    public float getNameTextOffset(Context context) {
        return getNameTextSize(context) / 8.85F;
    }

    public int getSeparatorColour(Context context) {
        final int defaultColour = ContextCompat.getColor(context, R.color.medium_dark_grey);
        return parseColour(this.tintColor, defaultColour);
    }

    public int getBodyTextColour(Context context) {
        final int defaultColour = ContextCompat.getColor(context, R.color.medium_dark_grey);
        return parseColour(this.tintColor, defaultColour);
    }

    public int getPointsTextColour(Context context) {
        final int defaultColour = ContextCompat.getColor(context, R.color.black);
        return parseColour(this.tintColor, defaultColour);
    }

    public int getButtonColour(Context context) {
        final int defaultColour = ContextCompat.getColor(context, R.color.blue);
        return parseColour(this.tintColor, defaultColour);
    }

    /**
     * Only the background reads backgroundColor; the other colour getters read tintColor.
     */
    public int getBackgroundColour(Context context) {
        final int defaultColour = ContextCompat.getColor(context, R.color.white);
        return parseColour(this.backgroundColor, defaultColour);
    }

    public CharSequence getDonorRewardsText(Context context) {
        final String iconMarker = "{ICON}";
        String s = LocalisationHelper.localise("_PROFILE_LOYALTY_TEXT_DONOR_REWARDS");

        // The index is taken from the unreplaced string, because the span below covers the marker
        // text that is still in the builder.
        int iconStart = s.indexOf(iconMarker);
        String fixedString = s.replace(iconMarker, " ");

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(s);

        Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_loyalty_droplets);
        // Both the drawable and the marker must be present; otherwise the plain string comes back
        // with any marker turned into a space.
        if(icon != null && iconStart != -1) {
            // The bounds are set from dimension resources, because an ImageSpan draws its drawable
            // at those bounds.
            icon.setBounds(
                    0,
                    0,
                    context.getResources().getDimensionPixelSize(R.dimen.loyalty_donor_rewards_droplets_width),
                    context.getResources().getDimensionPixelSize(R.dimen.loyalty_donor_rewards_droplets_height)
            );

            // The span covers the six marker characters, so the marker is drawn as the icon,
            // aligned to the text's bottom.
            stringBuilder.setSpan(
                    new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM),
                    iconStart,
                    iconStart + iconMarker.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );

            return stringBuilder;
        }
        else {
            return fixedString;
        }

    }

    /**
     * Returns defaultColour for a null string, or when Color.parseColor rejects the string with an
     * IllegalArgumentException, which is printed and not rethrown.
     */
    private int parseColour(String hex, int defaultColour) {
        try {
            if(hex != null) return Color.parseColor(hex);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return defaultColour;
    }
}
