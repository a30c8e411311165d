package com.garmerex.arc.lib.util.recognition;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.garmerex.arc.blood.R;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;

/**
 * Texts and colours for the recognition program of the given value, with defaults when no program
 * matches.
 */
public class RecognitionUI {

    private final RecognitionProgram recognitionProgram;
    private final String recognitionCurrentYear;

    public RecognitionUI(Context context, String recognitionCurrentYear) {

        // This may be null, and every accessor below falls back when it is.
        this.recognitionProgram = RecognitionProgramManager.findRecognitionProgram(context, recognitionCurrentYear);
        this.recognitionCurrentYear = recognitionCurrentYear;
    }

    /**
     * Return the body text for the user program they are awarded
     *
     * @param firstName The first name of the user
     * @return The body text for the program
     */
    public String body(String firstName) {

        Mapping nameMapping = new Mapping("NAME", firstName);
        // The generic body is computed first so that an empty program body can fall back to it.
        String body = LocalisationHelper.localise("_RECOGNITION_BODY", nameMapping);

        if (recognitionProgram != null) {

            String localizedBody = recognitionProgram.getBody().localizedValue(nameMapping);
            body = TextUtils.isEmpty(localizedBody) ? body : localizedBody;
        }

        return body;
    }

    /**
     * Despite its name, the result is not lower-cased; it is the program's display name, or the
     * raw value when there is none.
     */
    private String displayNameLowerCase() {

        if (recognitionProgram == null) {
            return recognitionCurrentYear;
        }

        String name = recognitionProgram.getDisplayName().localizedValue();
        return name.isEmpty() ? recognitionCurrentYear : name;
    }

    /**
     * Return the display name to use, in uppercase, for the program they are awarded
     *
     * @return The display name for the program
     */
    public String displayName() {

        String displayNameLowerCase = displayNameLowerCase();
        // An empty or null name gives null rather than an empty string.
        return TextUtils.isEmpty(displayNameLowerCase) ? null : displayNameLowerCase.toUpperCase();
    }

    /**
     * Return the background colour to use for the program they are awarded
     *
     * @param context The context to use
     * @return The background colour for the program
     */
    public int backgroundColor(Context context) {

        // The default applies both when no program matches and when the program's colour string
        // cannot be parsed.
        int defaultColor = getColor(context, R.color.dark_blue);

        return recognitionProgram != null ?
                parseColor(recognitionProgram.getBackgroundColor().localizedValue(), defaultColor) :
                defaultColor;

    }

    /**
     * Return the tint colour to use with the background colour for the program they are awarded
     *
     * @param context The context to use
     * @return The tint colour for the program
     */
    public int tintColor(Context context) {

        int defaultColor = getColor(context, android.R.color.white);
        return recognitionProgram != null ?
                parseColor(recognitionProgram.getTintColor().localizedValue(), defaultColor) :
                defaultColor;
    }

    /**
     * Return the URL for the program they are awarded
     *
     * @return The URL for the program
     */
    public String url() {

        // The generic URL is used unless the program provides a non-empty one.
        String url = LocalisationHelper.localise("_RECOGNITION_URL");

        if (recognitionProgram != null) {

            String localizedUrl = recognitionProgram.getUrl().localizedValue();
            url = TextUtils.isEmpty(localizedUrl) ? url : localizedUrl;
        }

        return url;
    }

    /**
     * Gets the color for a resource (compatible method)
     *
     * @param context    The app Context
     * @param resourceId The resource to get the color of
     * @return The int value of the color
     */
    private int getColor(Context context, int resourceId) {

        return ResourcesCompat.getColor(context.getResources(), resourceId, context.getTheme());
    }

    private int parseColor(String color, int defaultColor) {

        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }

        // Color.parseColor accepts forms like #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else, which falls back to the default.
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return defaultColor;
        }
    }


}
