/*
 * Groups a person's donation record into one model: eligibility dates per donation kind, the
 * latest donation, yearly counts per kind, lifetime totals, a donation list and a pair of test
 * flags. Tag numbers drive Kryo tagged-field serialization, and Lombok generates the accessors.
 */
package com.garmerex.arc.model.models;

import com.garmerex.arc.data.Datestamp;
import com.garmerex.arc.data.DonationType;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;

@Data
public class DonationHistory extends Model {
    
    /**
     * Unlike the other fields, eligibility and latest have no initializer, so they stay null until
     * they are set or deserialized.
     */
    @Tag(10) protected DonationHistoryEligibility eligibility;
    @Tag(11) protected DonationHistoryLatest latest;
    @Tag(12) protected DonationYearHistory yearly = new DonationYearHistory();
    @Tag(13) protected DonationTotals totals = new DonationTotals();
    @Tag(14) protected ArrayList<Donation> donations = new ArrayList<>();
    @Tag(15) protected CovidTest covidTest = new CovidTest();
    
    @Data
    public static class DonationHistoryEligibility extends Model {
        /**
         * Each date defaults to the moment the object is built.
         */
        @Tag(10) protected Datestamp blood = Datestamp.now();
        @Tag(11) protected Datestamp platelets = Datestamp.now();
        /**
         * Maps the JSON key "double", since double is a Java keyword and cannot be a field name.
         */
        @Tag(12) @SerializedName("double") protected Datestamp doubleRed = Datestamp.now();
        @Tag(13) protected Datestamp plasma = Datestamp.now();

        /**
         * Returns the date for the given type; any other value, including null, falls back to
         * blood.
         */
        public Datestamp get(DonationType type) {
            if (type == DonationType.BLOOD) { return blood; }
            if (type == DonationType.PLATELETS) { return platelets; }
            if (type == DonationType.DOUBLE) { return doubleRed; }
            if (type == DonationType.PLASMA) { return plasma; }

            return blood;
        }
    }

    @Data
    public static class DonationHistoryLatest extends Model {
        @Tag(10) protected Datestamp timestamp;
        @Tag(11) protected DonationType type;
    }

    @Data
    public static class DonationYearHistory extends Model {
        @Tag(10) protected int blood = 0;
        @Tag(11) protected int platelets = 0;
        @Tag(12) @SerializedName("double") protected int doubleRed = 0;
        @Tag(13) protected int plasma = 0;

        /**
         * Adds the four counts; for example, 2 blood, 1 platelets, 0 double and 3 plasma give 6.
         */
        public int getSum() {
            return blood + platelets + doubleRed + plasma;
        }
    }

    @Data
    public static class DonationTotals extends Model {
        @Tag(10) protected int donations = 0;
        @Tag(11) protected int units = 0;
        @Tag(12) protected float gallons = 0;
    }

    @Data
    public static class CovidTest extends Model {
        @Tag(10) protected boolean hasHadTest = false;
        @Tag(11) protected boolean antiBodyResult = false;
    }
}
