/*
 * Accepts any non-null, non-empty donor ID; whitespace-only text such as " " also passes, because
 * only length is checked.
 */
package com.garmerex.arc.lib.validator;

import android.text.TextUtils;

public class DonorIdValidator implements Validation<String> {

    @Override
    public ValidationState validate(String donorId) {
        if(!TextUtils.isEmpty(donorId)) {
            return  ValidationState.OK;
        }

        return ValidationState.INVALID;
    }
}
