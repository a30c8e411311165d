/*
 * Checks each input validator's result (TOO_SMALL, TOO_BIG, INVALID or OK) on boundary inputs. In
 * doing so it fixes the order in which each validator applies its rules. The password and username
 * validators reject on length before bad characters. The name validator rejects bad characters
 * first. The date-of-birth check is run with the default time zone moved west of UTC.
 */
package com.garmerex.arc.lib.validator;

import static org.junit.Assert.assertEquals;

import com.garmerex.arc.data.DateTimestamp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ValidatorsTest {

    @Test
    public void passwordChecksLengthBeforeWhitespace() {
        PasswordValidator validator = new PasswordValidator();
        assertEquals(ValidationState.TOO_SMALL, validator.validate(null));
        // "a b" contains a space yet gives TOO_SMALL, so length is checked first. Forty-seven
        // characters is already too long.
        assertEquals(ValidationState.TOO_SMALL, validator.validate("a b"));
        assertEquals(ValidationState.TOO_BIG, validator.validate("x".repeat(47)));
        // "pass word" is long enough, so only now does the space give INVALID.
        assertEquals(ValidationState.INVALID, validator.validate("pass word"));
        assertEquals(ValidationState.OK, validator.validate("password"));
    }

    @Test
    public void usernameAllowsPrintableAsciiOnly() {
        UsernameValidator validator = new UsernameValidator();
        // Five characters are too few. A space and the non-ASCII ö each give INVALID, while _ and
        // ! pass as printable ASCII.
        assertEquals(ValidationState.TOO_SMALL, validator.validate("abcde"));
        assertEquals(ValidationState.TOO_BIG, validator.validate("u".repeat(47)));
        assertEquals(ValidationState.INVALID, validator.validate("donor name"));
        assertEquals(ValidationState.INVALID, validator.validate("dönor1"));
        assertEquals(ValidationState.OK, validator.validate("donor_1!"));
    }

    @Test
    public void nameChecksCharactersBeforeLength() {
        NameSurnameValidator validator = new NameSurnameValidator();
        assertEquals(ValidationState.TOO_SMALL, validator.validate(null));
        // The apostrophe fails before any length check. " J " has only allowed characters but is
        // too short, and 51 letters is too long.
        assertEquals(ValidationState.INVALID, validator.validate("O'Neil"));
        assertEquals(ValidationState.TOO_SMALL, validator.validate(" J "));
        assertEquals(ValidationState.TOO_BIG, validator.validate("a".repeat(51)));
        assertEquals(ValidationState.OK, validator.validate(" Mary-Jane "));
    }

    @Test
    public void phoneNumberStripsSymbolsToTenDigits() {
        PhoneNumberValidator validator = new PhoneNumberValidator();
        // Parentheses, dashes, dots and the plus are stripped, leaving the ten digits 5551234567.
        // A space is not stripped, so the spaced form comes out TOO_BIG. "555-1234" leaves seven
        // digits, which is too few.
        assertEquals(ValidationState.OK, validator.validate("(555)123-4567"));
        assertEquals(ValidationState.OK, validator.validate("+555.123.4567"));
        assertEquals(ValidationState.TOO_BIG, validator.validate("(555) 123-4567"));
        assertEquals(ValidationState.TOO_SMALL, validator.validate("555-1234"));
        assertEquals(ValidationState.INVALID, validator.validate("555123456a"));
    }

    @Test
    public void donorIdNeedsAnyText() {
        DonorIdValidator validator = new DonorIdValidator();
        // Any non-empty text passes, even a single space. Empty and null give INVALID rather than
        // TOO_SMALL.
        assertEquals(ValidationState.INVALID, validator.validate(""));
        assertEquals(ValidationState.INVALID, validator.validate(null));
        assertEquals(ValidationState.OK, validator.validate(" "));
    }

    @Test
    public void emailNeedsWholeAddress() {
        EmailValidator validator = new EmailValidator();
        // Empty input is TOO_SMALL. A missing domain, or extra text after the address, gives
        // INVALID.
        assertEquals(ValidationState.TOO_SMALL, validator.validate(""));
        assertEquals(ValidationState.INVALID, validator.validate("donor@"));
        assertEquals(ValidationState.INVALID, validator.validate("donor@example.org more"));
        assertEquals(ValidationState.OK, validator.validate("donor.one@example.org"));
    }

    @Test
    public void postalCodeIsFiveDigits() {
        PostalCodeValidator validator = new PostalCodeValidator();
        // Null and four digits are TOO_SMALL, and the 10-character ZIP+4 form is TOO_BIG. A
        // leading zero counts as a digit, so 02134 passes.
        assertEquals(ValidationState.TOO_SMALL, validator.validate(null));
        assertEquals(ValidationState.TOO_SMALL, validator.validate("1234"));
        assertEquals(ValidationState.TOO_BIG, validator.validate("12345-6789"));
        assertEquals(ValidationState.INVALID, validator.validate("1234a"));
        assertEquals(ValidationState.OK, validator.validate("02134"));
    }

    @Test
    public void dateOfBirthNeedsSixteenYearsWestOfUtcToo() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is moved to New York, west of UTC, and is restored in finally so that
        // later tests see the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            DOBValidator validator = new DOBValidator();
            LocalDate sixteenYearsAgo = LocalDate.now().minusYears(DOBValidator.MINIMUM_VALID_AGE);
            // A birth date exactly MINIMUM_VALID_AGE years ago at midnight is OK; one day later it
            // is TOO_SMALL.
            assertEquals(ValidationState.OK, validator.validate(DateTimestamp.of(sixteenYearsAgo.atTime(0, 0, 0))));
            assertEquals(ValidationState.TOO_SMALL, validator.validate(DateTimestamp.of(sixteenYearsAgo.plusDays(1).atTime(0, 0, 0))));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
