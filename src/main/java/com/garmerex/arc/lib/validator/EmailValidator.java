package com.garmerex.arc.lib.validator;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Empty input is TOO_SMALL; anything else must be a whole e-mail address.
 */
public class EmailValidator implements Validation<String> {

    @Override
    public ValidationState validate(String email) {
        // Null counts as TOO_SMALL as well.
        if (TextUtils.isEmpty(email)) {
            return ValidationState.TOO_SMALL;
        }

        // matches() needs the whole string to be an address, so surrounding spaces make it
        // INVALID.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return ValidationState.INVALID;
        }

        return ValidationState.OK;
    }
}
