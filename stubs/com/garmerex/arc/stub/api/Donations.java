// Stand-in for the donor API's donation records: donors.json holds each donor id's donations
// (date, type, site, vitals); from them come the donation list, the donation history summary,
// the chart data, the blood journeys and the donor-history PDF.
package com.garmerex.arc.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Donations {

    /** Days before the next donation of any type, by the type given last. */
    private static final Map<String, Integer> RECOVERY_DAYS = Map.of("blood", 56, "double", 112, "platelets", 7, "plasma", 28);
    private static final Map<String, Integer> UNITS = Map.of("blood", 1, "double", 2, "platelets", 1, "plasma", 1);
    private static final String[] TYPES = {"blood", "platelets", "double", "plasma"};
    /** Journeys older than this are deactivated. */
    private static final int JOURNEY_ACTIVE_DAYS = 42;

    private final JsonObject data;

    Donations(JsonObject data) {
        this.data = data;
    }

    JsonObject donor(String donorId) {
        if (donorId == null) return null;
        for (JsonElement element : data.getAsJsonArray("donors")) {
            if (donorId.equals(element.getAsJsonObject().get("donorId").getAsString())) return element.getAsJsonObject();
        }
        return null;
    }

    /** The donor's donations in the app's Donation shape, newest first. */
    List<JsonObject> donations(String donorId, String userId) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject donor = donor(donorId);
        if (donor == null) return list;
        JsonArray records = donor.getAsJsonArray("donations");
        for (int i = 0; i < records.size(); i++) {
            JsonObject record = records.get(i).getAsJsonObject();
            JsonObject donation = new JsonObject();
            donation.addProperty("id", donorId + "-" + (i + 1));
            donation.addProperty("userId", userId);
            donation.addProperty("timestamp", Drives.iso(date(record)));
            donation.addProperty("location", Drives.str(record, "site"));
            donation.add("address", record.has("address") ? record.get("address").deepCopy() : null);
            donation.addProperty("donation", 1);
            donation.addProperty("type", Drives.str(record, "type"));
            donation.addProperty("sponsorCode", Drives.str(record, "sponsorCode"));
            JsonObject vitals = record.has("vitals") ? record.getAsJsonObject("vitals").deepCopy() : new JsonObject();
            if (vitals.has("hemoglobin")) vitals.addProperty("hemoglobinLabel", vitals.get("hemoglobin").getAsString());
            donation.add("vitals", vitals);
            donation.addProperty("drawn", true);
            donation.add("covidResults", null);
            donation.add("a1cResults", record.has("a1c") ? record.get("a1c") : null);
            list.add(donation);
        }
        list.sort(Comparator.comparing((JsonObject d) -> OffsetDateTime.parse(d.get("timestamp").getAsString())).reversed());
        return list;
    }

    /** A record's date: a fixed "date", or "daysAgo" (with an optional "time") before today. */
    static OffsetDateTime date(JsonObject record) {
        if (record.has("date")) return OffsetDateTime.parse(record.get("date").getAsString());
        LocalTime time = record.has("time") ? LocalTime.parse(record.get("time").getAsString()) : LocalTime.of(10, 0);
        LocalDate day = LocalDate.now().minusDays(record.get("daysAgo").getAsInt());
        return day.atTime(time).atZone(ZoneId.systemDefault()).toOffsetDateTime();
    }

    static OffsetDateTime timestamp(JsonObject donation) {
        return OffsetDateTime.parse(donation.get("timestamp").getAsString());
    }

    /** The next date each type may be given, from the latest donations. */
    static LocalDate eligibleOn(List<JsonObject> donations, String type) {
        LocalDate date = LocalDate.now();
        for (JsonObject donation : donations) {
            Integer days = RECOVERY_DAYS.get(Drives.str(donation, "type"));
            if (days == null) continue;
            LocalDate next = timestamp(donation).toLocalDate().plusDays(days);
            if (next.isAfter(date)) date = next;
        }
        return date;
    }

    static int units(List<JsonObject> donations) {
        int units = 0;
        for (JsonObject donation : donations) units += UNITS.getOrDefault(Drives.str(donation, "type"), 1);
        return units;
    }

    /** The DonationHistory shape: eligibility, latest, this year's counts, totals, donations. */
    static JsonObject history(List<JsonObject> donations) {
        JsonObject history = new JsonObject();
        JsonObject eligibility = new JsonObject();
        for (String type : TYPES) eligibility.addProperty(type, eligibleOn(donations, type).toString());
        history.add("eligibility", eligibility);
        if (donations.isEmpty()) {
            history.add("latest", null);
        } else {
            JsonObject latest = new JsonObject();
            latest.addProperty("timestamp", timestamp(donations.get(0)).toLocalDate().toString());
            latest.addProperty("type", Drives.str(donations.get(0), "type"));
            history.add("latest", latest);
        }
        JsonObject yearly = new JsonObject();
        for (String type : TYPES) yearly.addProperty(type, 0);
        int year = LocalDate.now().getYear();
        for (JsonObject donation : donations) {
            String type = Drives.str(donation, "type");
            if (timestamp(donation).getYear() == year && yearly.has(type)) yearly.addProperty(type, yearly.get(type).getAsInt() + 1);
        }
        history.add("yearly", yearly);
        JsonObject totals = new JsonObject();
        int units = units(donations);
        totals.addProperty("donations", donations.size());
        totals.addProperty("units", units);
        totals.addProperty("gallons", units / 8f);
        history.add("totals", totals);
        JsonArray list = new JsonArray();
        donations.forEach(list::add);
        history.add("donations", list);
        JsonObject covid = new JsonObject();
        covid.addProperty("hasHadTest", false);
        covid.addProperty("antiBodyResult", false);
        history.add("covidTest", covid);
        return history;
    }

    /** The ChartData shape: hemoglobin, blood pressure and A1C series with their extremes. */
    static JsonObject chartData(List<JsonObject> donations, boolean hemoglobin) {
        JsonArray hemoglobins = new JsonArray();
        JsonArray pressures = new JsonArray();
        JsonArray a1cs = new JsonArray();
        float[] max = {0, 0, 0, 0};
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        List<JsonObject> oldestFirst = new ArrayList<>(donations);
        java.util.Collections.reverse(oldestFirst);
        for (JsonObject donation : oldestFirst) {
            String date = timestamp(donation).toLocalDate().toString();
            JsonObject vitals = donation.getAsJsonObject("vitals");
            if (hemoglobin && vitals.has("hemoglobin")) {
                float value = vitals.get("hemoglobin").getAsFloat();
                JsonObject point = new JsonObject();
                point.addProperty("date", date);
                point.addProperty("hemoglobin", value);
                point.addProperty("hemoglobinLabel", Drives.str(vitals, "hemoglobinLabel"));
                hemoglobins.add(point);
                max[2] = Math.max(max[2], value);
                min[2] = Math.min(min[2], value);
            }
            String pressure = Drives.str(vitals, "bloodPressure");
            if (pressure != null && pressure.contains("/")) {
                float systolic = Float.parseFloat(pressure.split("/")[0].trim());
                float diastolic = Float.parseFloat(pressure.split("/")[1].trim());
                JsonObject point = new JsonObject();
                point.addProperty("date", date);
                point.addProperty("systolic", systolic);
                point.addProperty("diastolic", diastolic);
                pressures.add(point);
                max[0] = Math.max(max[0], systolic);
                min[0] = Math.min(min[0], systolic);
                max[1] = Math.max(max[1], diastolic);
                min[1] = Math.min(min[1], diastolic);
            }
            if (donation.has("a1cResults") && !donation.get("a1cResults").isJsonNull()) {
                float value = donation.get("a1cResults").getAsFloat();
                JsonObject point = new JsonObject();
                point.addProperty("date", date);
                point.addProperty("a1c", value);
                a1cs.add(point);
                max[3] = Math.max(max[3], value);
                min[3] = Math.min(min[3], value);
            }
        }
        JsonObject series = new JsonObject();
        series.add("hemoglobin", hemoglobins);
        series.add("blood_pressure", pressures);
        series.add("a1c", a1cs);
        JsonObject summary = new JsonObject();
        summary.add("max_values", combined(max));
        summary.add("min_values", combined(min));
        JsonObject chart = new JsonObject();
        chart.add("data", series);
        chart.add("summary", summary);
        return chart;
    }

    /** Values in order systolic, diastolic, hemoglobin, a1c; an unset minimum becomes 0. */
    private static JsonObject combined(float[] values) {
        String[] names = {"systolic", "diastolic", "hemoglobin", "a1c"};
        JsonObject combined = new JsonObject();
        for (int i = 0; i < names.length; i++) combined.addProperty(names[i], values[i] == Float.MAX_VALUE ? 0 : values[i]);
        return combined;
    }

    /**
     * One journey per donation. Its state steps through donation (1), processing (2), testing (3),
     * storage (4) and completion (5) as days pass; completion names the hospital of the record.
     */
    JsonArray journeys(String donorId, List<JsonObject> donations, boolean includeDeactivated, int limit) {
        JsonArray journeys = new JsonArray();
        for (JsonObject donation : donations) {
            if (journeys.size() >= limit) break;
            JsonObject journey = journey(donorId, donation);
            long days = ChronoUnit.DAYS.between(timestamp(donation).toLocalDate(), LocalDate.now());
            if (!includeDeactivated && days > JOURNEY_ACTIVE_DAYS) continue;
            journeys.add(journey);
        }
        return journeys;
    }

    JsonObject journey(String donorId, JsonObject donation) {
        long days = ChronoUnit.DAYS.between(timestamp(donation).toLocalDate(), LocalDate.now());
        int state = days < 1 ? 1 : days < 2 ? 2 : days < 3 ? 3 : days < 7 ? 4 : 5;
        JsonObject journey = new JsonObject();
        journey.addProperty("id", "J" + donation.get("id").getAsString());
        JsonArray hospitals = new JsonArray();
        JsonObject record = record(donorId, donation.get("id").getAsString());
        if (state == 5 && record != null && record.has("hospital")) {
            JsonObject source = record.getAsJsonObject("hospital");
            JsonObject hospital = new JsonObject();
            hospital.addProperty("name", Drives.str(source, "name"));
            if (record.has("coordinates")) {
                hospital.addProperty("distance", Math.round(Drives.metres(Drives.lngLat(record.getAsJsonArray("coordinates")), Drives.lngLat(source.getAsJsonArray("coordinates")))));
            }
            hospital.add("address", source.get("address").deepCopy());
            JsonObject marker = new JsonObject();
            marker.addProperty("type", "Point");
            marker.add("coordinates", source.get("coordinates").deepCopy());
            hospital.add("marker", marker);
            hospitals.add(hospital);
        }
        journey.add("hospitals", hospitals);
        journey.add("timestamp", donation.get("timestamp"));
        journey.add("type", donation.get("type"));
        journey.addProperty("state", state);
        journey.add("donation", donation);
        journey.addProperty("phlebotomyStatus", "complete");
        return journey;
    }

    private JsonObject record(String donorId, String donationId) {
        JsonObject donor = donor(donorId);
        if (donor == null) return null;
        int index = Integer.parseInt(donationId.substring(donationId.lastIndexOf('-') + 1)) - 1;
        JsonArray records = donor.getAsJsonArray("donations");
        return index >= 0 && index < records.size() ? records.get(index).getAsJsonObject() : null;
    }
}
