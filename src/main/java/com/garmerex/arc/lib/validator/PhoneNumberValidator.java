/*
 * Accepts a phone number that has exactly 10 digits once common formatting symbols are removed.
 */
package com.garmerex.arc.lib.validator;

import android.text.TextUtils;

public class PhoneNumberValidator implements Validation<String> {

    public static final int MINIMUM_VALID_VALUE = 10;
    public static final int MAXIMUM_VALID_VALUE = 10;

    /**
     * Used as a list of single characters, not as a regex; each one is removed literally.
     */
    private static final String REMOVE_PHONE_NUMBER_SYMBOLS_REGEX = "+-.()_*/";


    @Override
    public ValidationState validate(String phoneNumber) {

        if (phoneNumber != null) {
            // Strip each of the formatting symbols individually
            for (char symbol : REMOVE_PHONE_NUMBER_SYMBOLS_REGEX.toCharArray()) {
                phoneNumber = phoneNumber.replace(String.valueOf(symbol), "");
            }
        }

        // Spaces are not stripped, so "(123) 456-7890" becomes "123 4567890", which is 11
        // characters and gets TOO_BIG, while "123.456.7890" becomes "1234567890" and passes; null
        // gives TOO_SMALL.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < MINIMUM_VALID_VALUE) {
            return ValidationState.TOO_SMALL;
        }

        if (phoneNumber.length() > MAXIMUM_VALID_VALUE) {
            return ValidationState.TOO_BIG;
        }

        // Reached only at length 10, so any leftover letter or space here gives INVALID.
        if(!TextUtils.isDigitsOnly(phoneNumber)) {
            return ValidationState.INVALID;
        }

        return ValidationState.OK;
    }
}
