/*
 * Validates one name part after trimming: letters A–Z and hyphens only, 2 to 50 characters.
 */
package com.garmerex.arc.lib.validator;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class NameSurnameValidator implements Validation<String> {

    public static final int MINIMUM_VALID_VALUE = 2;
    public static final int MAXIMUM_VALID_VALUE = 50;

    private final Pattern accentPattern = Pattern.compile("^[a-zA-Z-]+");

    @Override
    public ValidationState validate(String string) {
        if(string!=null) {

            // The pattern runs before the length checks and matches() needs the whole trimmed text
            // to fit, so "" and names such as "Anne Marie" give INVALID, while "A" gives TOO_SMALL
            // and 51 letters give TOO_BIG.
            if (!accentPattern.matcher(string.trim()).matches()) {
                return ValidationState.INVALID;
            }

            if (TextUtils.isEmpty(string.trim()) || string.trim().length() < MINIMUM_VALID_VALUE) {
                return ValidationState.TOO_SMALL;
            }

            if (string.trim().length() > MAXIMUM_VALID_VALUE){
                return ValidationState.TOO_BIG;
            }

            return ValidationState.OK;
        }

        // Null is treated as too short rather than invalid.
        return ValidationState.TOO_SMALL;
    }
}
