/*
 * Holds one recognition program read from data, where each field is a Text that pairs a fallback
 * value with a localization key. Lombok generates the accessors, equals, hashCode and an
 * all-fields constructor for both classes.
 */
package com.garmerex.arc.lib.util.recognition;

import android.text.TextUtils;

import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NonNull;

@Data
@AllArgsConstructor
public class RecognitionProgram {

    @NonNull
    private Text apiName;
    @NonNull
    private Text displayName;
    @NonNull
    private Text body;
    @NonNull
    private Text backgroundColor;
    @NonNull
    private Text tintColor;
    @NonNull
    private Text url;


    @Data
    @AllArgsConstructor
    public static class Text {

        @NonNull
        private String value;
        @NonNull
        private String localizationKey;

        /**
         * Returns the translation when it is non-empty and differs from the key itself; a lookup
         * that returns the key counts as missing. Otherwise each mapping fills its {KEY}
         * placeholder in value, so "Hi {NAME}" with NAME mapped to x gives "Hi x".
         */
        public String localizedValue(Mapping... mappings) {

            String localizedString = LocalisationHelper.localise(localizationKey, mappings);
            boolean localizationFound = !TextUtils.isEmpty(localizedString) && !localizedString.equals(localizationKey);
            if (localizationFound) {
                return localizedString;
            }

            String localizedValue = value;
            for (Mapping mapping : mappings) {
                localizedValue = localizedValue.replace("{" + mapping.getKey() + "}", mapping.getValue());
            }
            return localizedValue;
        }

    }

}
