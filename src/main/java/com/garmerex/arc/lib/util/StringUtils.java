package com.garmerex.arc.lib.util;

import android.graphics.Typeface;
import android.location.Address;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.Nullable;

import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Collection;

public class StringUtils
{
    /**
     * Input shorter than 2 characters, including a single letter, gives "". Words are split on
     * single spaces, and only their first letter changes.
     */
    public static String capitalize(String string)
    {
        if(string == null || string.length() < 2) {
            return "";
        }

        String[] words = string.split(" ");

        for(int i = 0, len = words.length; i < len; i++) {
            // Consecutive spaces produce empty words, which join() drops anyway
            if(words[i].isEmpty()) {
                continue;
            }

            words[i] = Character.toUpperCase(words[i].charAt(0)) + words[i].substring(1);
        }

        return join(words, " ");
    }

    /**
     * Joins an array of something e.g. Strings or ints, which has had toString() called on it.
     * @param arr
     * @param glue
     */
    @SuppressWarnings("SameParameterValue")
    private static String join(Object[] arr, String glue)
    {
        StringBuilder stringBuilder = new StringBuilder();

        for(Object item : arr) {
            // Null or blank items are skipped, and kept items are trimmed, so no extra glue is
            // added.
            if(item == null || item.toString().trim().equals("")) {
                continue;
            }

            stringBuilder.append(item.toString().trim()).append(glue);
        }

        // Removes the trailing glue. For example, ["a","b"] with ", " builds "a, b, " and returns
        // "a, b".
        String text = stringBuilder.length() >= glue.length() ? new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - glue.length())).toString() : stringBuilder.toString();

        return text;
    }

    /**
     * Joins collection e.g. Strings or ints, which has had toString() called on it.
     * @param arr
     * @param glue
     */
    public static String join(Collection arr, String glue)
    {
        return join(arr.toArray(), glue);
    }


    /**
     * Pads a string to a specified size with the given string
     * @param str
     * @param maxSize
     * @param chr
     */
    public static String padTo(String str, int maxSize, String chr)
    {
        return padTo(str, maxSize, chr, false);
    }

    /**
     * Pads a string to a specified size with the given string
     * @param str
     * @param maxSize
     * @param chr
     * @param padLeft If true, pads to the left of the string
     */
    public static String padTo(String str, int maxSize, String chr, boolean padLeft)
    {
        // The padding can overshoot when chr is longer than one character, because the loop counts
        // repeats rather than characters.
        int strLen = str.length();

        if(strLen < maxSize) {
            StringBuilder padding = new StringBuilder();

            for(int i = 0; i < (maxSize - strLen); i++) {
                padding.append(chr);
            }

            if(padLeft) {
                return padding + str;
            }

            return str + padding;
        } else {
            return str;
        }
    }

    /**
     * Returns a "preview" of the given string, cut to the length given and followed by "..."
     * @param str
     * @param limitSize
     */
    public static String preview(String str, int limitSize)
    {
        if(str.length() > limitSize) {
            // Tries to cut at a space within 12 characters after the limit, and otherwise cuts at
            // the limit. Either way the result is the first limitSize characters followed by
            // "...".
            for(int i = limitSize; str.charAt(limitSize) != ' '; i++) {
                if(limitSize >= str.length() - 1) {
                    break;
                }

                if(i - limitSize == 12) {
                    return str.substring(0, limitSize) + "...";
                }
            }

            str = str.substring(0, limitSize) + "...";
        }

        return str;
    }

    public static boolean isEmpty(String str)
    {
        // Only a non-null empty string counts as empty here; null returns false.
        return (str != null && str.length() < 1);
    }

    /**
     * Returns the given string title-cased
     * @param str
     */
    public static String titleCaseText(String str)
    {
        if (str == null || str.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        char[] chars = str.toCharArray();
        boolean startOfWord = true;
        for (char c : chars) {
            // Spaces and hyphens start a new word, so "anne-marie" becomes "Anne-Marie".
            if (Character.isSpaceChar(c) || c == '-') {
                // Reset
                startOfWord = true;
                sb.append(c);
            } else {
                if (startOfWord) {
                    // Write the first letter of every word as uppercase
                    sb.append(Character.toTitleCase(c));
                    startOfWord = false;
                } else {
                    // Write other characters as lowercase.
                    sb.append(Character.toLowerCase(c));
                }
            }
        }

        return sb.toString();
    }

    /**
     * Returns a formatted address
     * @param address
     */
    public static String getFormattedAddress(Address address)
    {
        StringBuilder stringBuilder = new StringBuilder();

        if(!TextUtils.isEmpty(address.getLocality())) {
            stringBuilder.append(address.getLocality());
        }

        if(!TextUtils.isEmpty(address.getAdminArea())) {
            // Non-empty parts are joined with ", ", for example "Austin, Texas, United States".
            stringBuilder.append((stringBuilder.length() > 0 ? ", " : "")).append(address.getAdminArea());
        }

        if(!TextUtils.isEmpty(address.getCountryName())) {
            stringBuilder.append((stringBuilder.length() > 0 ? ", " : "")).append(address.getCountryName());
        }

        return stringBuilder.toString();
    }

    /**
     * Gets the best representation of the given location as a "city" name, if possible
     * @param address
     */
    @Nullable
    public static String getCityName(Address address)
    {
        if(!TextUtils.isEmpty(address.getLocality())) {
            return address.getLocality();
        } else if(!TextUtils.isEmpty(address.getAdminArea())) {
            return address.getAdminArea();
        } else {
            // May return null when the feature name is also missing.
            return address.getFeatureName();
        }
    }

    /**
     * Shortens numbers with K (4 to 6 digits) or M (7 or more digits) suffixes such as 237,942,221 - it shows 237.9M
     * @param num
     */
    public static String formatNumber(long num)
    {
        String digits = String.valueOf(num);

        // Integer division truncates, so 1,999 becomes 1.9K. Negative numbers count the minus sign
        // as a digit, so -100 shows as "-0.1K".
        if(digits.length() > 3 && digits.length() < 7) {
            return (num / 100) / 10d + "K";
        } else if(digits.length() > 6) {
            return (num / 100000) / 10d + "M";
        }

        return String.valueOf(num);
    }

    /**
     * Converts the string title in CMS to a more appropriate format for analytics events
     * @param name
     */
    public static String getAnalyticsEventFromStormPageTitle(String name)
    {
        if(!TextUtils.isEmpty(name)) {
            // Spaces are collapsed into hyphens, for example "Give Blood\nNow" becomes
            // "give-blood-now".
            return name.toLowerCase().trim().replaceAll("\\n", " ").replaceAll(" +", "-").replaceAll("-+", "-");
        }

        return "not_available_name";
    }

    /**
     * Underlines words.
     * @param text
     */
    public static SpannableString getUnderlinedText(String text)
    {
        if(!TextUtils.isEmpty(text)) {
            SpannableString spanString = new SpannableString(text);
            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
            return spanString;
        } else {
            return new SpannableString("");
        }
    }

    /**
     * Checks if there are whitespaces inside a string.
     * @param text
     */
    public static boolean containsWhiteSpaces(String text)
    {
        if(text == null) {
            return false;
        }

        char[] chars = text.toCharArray();

        for(char character : chars) {
            if(Character.isWhitespace(character)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Font's the first {x} characters in bold.
     * @param text
     * @param boldLimit
     * @return
     */
    public static SpannableString getPartlyBoldText(String text, int boldLimit) {
        if(!TextUtils.isEmpty(text)) {
            // Limits the bold span to the text length so setSpan does not go out of bounds.
            boldLimit = Math.min(boldLimit, text.length());
            SpannableString boldSpan = new SpannableString(text);
            boldSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, boldLimit,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return boldSpan;
        } else {
            return new SpannableString("");
        }
    }

    /**
     * Removes double spaces in the string given
     */
    public static String removeDoubleSpaces(String text) {
        // Replaces each pair of spaces with one space in a single pass, so three spaces become
        // two.
        return text.replaceAll(" {2}", " ");
    }

    public static String getUpdateButtonText(int updateType) {
        // Returns localisation keys rather than display text.
        if (updateType == UpdateAvailability.UPDATE_AVAILABLE) {
            return "_NEW_RELEASE_BANNER_CTA";
        }
        return "_NO_NEW_RELEASE_CTA";
    }

    public static String getUpdateBodyText(int updateType) {
        if (updateType == UpdateAvailability.UPDATE_AVAILABLE) {
            return "_NEW_RELEASE_BANNER_DESCRIPTION";
        }
        return "_NO_NEW_RELEASE_BANNER_DESCRIPTION";
    }

    /**
     * Checks if a string contains only numbers (no dots, no letters)
     */
    public static Boolean containsOnlyNumbers(String text) {
        // Accepts only ASCII-style digit runs; an empty string returns false.
        return text != null && text.matches("\\d+");
    }

    public static Boolean isEmptyOrNull(String text) {
        return text == null || text.isEmpty();
    }

    @Nullable
    public static Double getNumber(String text) {
        if (text == null) return null;
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return null;
        }
    }
}
