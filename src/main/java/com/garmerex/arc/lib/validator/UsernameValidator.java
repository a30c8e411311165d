/*
 * Checks that a username is 6 to 46 characters of printable ASCII with no whitespace.
 */
package com.garmerex.arc.lib.validator;

import android.text.TextUtils;

import com.garmerex.arc.lib.util.StringUtils;

import java.util.regex.Pattern;

public class UsernameValidator implements Validation<String> {

    private static final int MINIMUM_VALID_VALUE = 6;
    private static final int MAXIMUM_VALID_VALUE = 46;

    /**
     * The range ! to ~ covers printable ASCII except the space, and matches() requires every
     * character to be in it, so accented letters give INVALID.
     */
    private final Pattern usernamePattern = Pattern.compile("^[!-~]+");

    @Override
    public ValidationState validate(String username) {
        // Length is checked before content, so a 5-character name is TOO_SMALL even if it contains
        // a space.
        if (TextUtils.isEmpty(username) || username.length() < MINIMUM_VALID_VALUE) {
            return ValidationState.TOO_SMALL;
        }

        if (username.length() > MAXIMUM_VALID_VALUE) {
            return ValidationState.TOO_BIG;
        }

        if(StringUtils.containsWhiteSpaces(username) || !usernamePattern.matcher(username).matches()) {
            return ValidationState.INVALID;
        }

        return ValidationState.OK;
    }
}
