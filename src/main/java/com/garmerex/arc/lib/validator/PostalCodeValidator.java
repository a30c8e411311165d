/*
 * Checks length before content, so an input of the wrong length reports its size even if it holds
 * letters.
 */
package com.garmerex.arc.lib.validator;

import android.text.TextUtils;

/**
 * A United States ZIP code: exactly five digits, with no surrounding spaces.
 */
public class PostalCodeValidator implements Validation<String> {

    public static final int VALID_LENGTH = 5;

    @Override
    public ValidationState validate(String postalCode) {
        // Null or empty also counts as too small. For example, "1234" is TOO_SMALL, "123456" is
        // TOO_BIG and "12a45" is INVALID.
        if (TextUtils.isEmpty(postalCode) || postalCode.length() < VALID_LENGTH) {
            return ValidationState.TOO_SMALL;
        }

        if (postalCode.length() > VALID_LENGTH) {
            return ValidationState.TOO_BIG;
        }

        if (!TextUtils.isDigitsOnly(postalCode)) {
            return ValidationState.INVALID;
        }

        return ValidationState.OK;
    }
}
