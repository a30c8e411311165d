/*
 * Wraps a location string from a link and classifies it as a zip code or a sponsor code using the
 * postal-code validator.
 */
package com.garmerex.arc.data.deeplink;

import com.garmerex.arc.lib.validator.PostalCodeValidator;
import com.garmerex.arc.lib.validator.ValidationState;

import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.experimental.Accessors;

@Getter
@RequiredArgsConstructor
@Accessors(prefix = {})
class DeepLinkLocation {

    // Lombok's @NonNull makes the generated constructor throw NullPointerException for a null
    // argument.
    @NonNull private final String location;
    @NonNull private final Type type;

    // Null is treated like empty, so null, empty and blank input all return null instead of a
    // location.
    static DeepLinkLocation parse(String location) {
        if (location == null) {
            location = "";
        }
        String trimmed = location.trim();
        if (trimmed.isEmpty()) {
            return null;
        }
        Type type;
        PostalCodeValidator postalCodeValidator = new PostalCodeValidator();
        // Validation runs on the untrimmed input, while the trimmed value is stored. Anything that
        // does not validate becomes a sponsor code.
        if (postalCodeValidator.validate(location) == ValidationState.OK) {
            type = Type.ZIP_CODE;
        } else {
            type = Type.SPONSOR_CODE;
        }
        return new DeepLinkLocation(trimmed, type);
    }

    boolean isSponsorCode() {
        return type == Type.SPONSOR_CODE;
    }

    enum Type {
        ZIP_CODE,
        SPONSOR_CODE
    }

}
