/*
 * Checks that a password is 8 to 46 characters long and then rejects any whitespace.
 */
package com.garmerex.arc.lib.validator;

import android.text.TextUtils;

import com.garmerex.arc.lib.util.StringUtils;

public class PasswordValidator implements Validation<String> {

    public static final int MINIMUM_VALID_VALUE = 8;
    public static final int LEGACY_MINIMUM_VALID_VALUE = 6;
    public static final int MAXIMUM_VALID_VALUE = 46;

    @Override
    public ValidationState validate(String password) {
        if (TextUtils.isEmpty(password) || password.length() < MINIMUM_VALID_VALUE) {
            return ValidationState.TOO_SMALL;
        }

        if (password.length() > MAXIMUM_VALID_VALUE) {
            return ValidationState.TOO_BIG;
        }

        // Length is checked first, so "abc def" (7 chars) is TOO_SMALL while "pass word" (9 chars)
        // is INVALID.
        if (StringUtils.containsWhiteSpaces(password)) {
            return ValidationState.INVALID;
        }

        return ValidationState.OK;
    }
}
