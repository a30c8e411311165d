/*
 * Checks that a date of birth is present and at least 16 years in the past.
 */
package com.garmerex.arc.lib.validator;

import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.Datestamp;

import org.threeten.bp.LocalDate;

public class DOBValidator implements Validation<DateTimestamp> {

    public static final int MINIMUM_VALID_AGE = 16;

    @Override
    public ValidationState validate(DateTimestamp dateTimestamp) {

        if (dateTimestamp == null) {
            return ValidationState.INVALID;
        }

        Datestamp dobDatestamp = Datestamp.ofMilliseconds(dateTimestamp.getMilliseconds());
        Datestamp minimumAgeDatestamp = Datestamp.of(LocalDate.now().minusYears(MINIMUM_VALID_AGE));

        // Compares calendar dates only: someone whose 16th birthday is today sits on the cutoff
        // and gets OK, while someone whose 16th birthday is tomorrow is after it and gets
        // TOO_SMALL.
        if (dobDatestamp.getLocalDate().isAfter(minimumAgeDatestamp.getLocalDate())) {
            return ValidationState.TOO_SMALL;
        } else {
            return ValidationState.OK;
        }
    }
}
