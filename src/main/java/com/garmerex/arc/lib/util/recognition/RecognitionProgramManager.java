/*
 * Loads recognition programs from a raw JSON resource and finds the one whose API name matches a
 * given string, ignoring case. The file is reloaded on every lookup. A null name, a null load
 * result or no match returns null.
 */
package com.garmerex.arc.lib.util.recognition;

import android.content.Context;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.lib.util.JSONFileLoader;

public class RecognitionProgramManager {

    public static RecognitionProgram[] loadFromFile(Context context) {

        return JSONFileLoader.loadFromFile(RecognitionProgram[].class, context, R.raw.recognition_programs);
    }

    public static RecognitionProgram findRecognitionProgram(Context context, String recognitionCurrentYear) {

        if (recognitionCurrentYear == null) {

            return null;
        }

        RecognitionProgram[] programs = loadFromFile(context);

        if (programs == null) {

            return null;
        }

        // Both sides are lowercased, so "Gold" matches "gold".
        recognitionCurrentYear = recognitionCurrentYear.toLowerCase();

        for (RecognitionProgram program : programs) {

            // Matching uses apiName's localizedValue, so a translation of its key takes precedence
            // over the raw value; the first match wins.
            if (program.getApiName().localizedValue().toLowerCase().equals(recognitionCurrentYear)) {

                return program;
            }
        }

        return null;
    }

}
