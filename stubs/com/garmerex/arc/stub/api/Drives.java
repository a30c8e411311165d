// Stand-in for the donor API's drive search and timeslots: drives from drives.json, each open on
// its weekdays; searches filter and order the openings, timeslots come from the opening hours less
// the appointments booked.
package com.garmerex.arc.stub.api;

import com.garmerex.arc.stub.api.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Drives {

    private static final DateTimeFormatter SLOT_DATE = DateTimeFormatter.BASIC_ISO_DATE;
    private static final DateTimeFormatter SLOT_TIME = DateTimeFormatter.ofPattern("HHmm");
    private static final int DAYS_AHEAD = 30;

    private final JsonObject data;

    Drives(JsonObject data) {
        this.data = data;
    }

    JsonObject drive(String id) {
        for (JsonElement element : data.getAsJsonArray("drives")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        return null;
    }

    /** [lng, lat] of a postal code, from the drives' own addresses or the postal code table. */
    double[] postalCode(String postalCode) {
        if (postalCode == null) return null;
        JsonObject table = data.getAsJsonObject("postalCodes");
        if (table != null && table.has(postalCode)) return lngLat(table.getAsJsonArray(postalCode));
        for (JsonElement element : data.getAsJsonArray("drives")) {
            JsonObject drive = element.getAsJsonObject();
            if (postalCode.equals(str(drive.getAsJsonObject("address"), "postalCode"))) return lngLat(drive.getAsJsonArray("coordinates"));
        }
        return null;
    }

    /** One opening of a drive on one day. */
    static class Opening {
        JsonObject drive;
        LocalDate date;
        ZonedDateTime from;
        ZonedDateTime to;
        double distance = -1;
    }

    Opening opening(JsonObject drive, LocalDate date) {
        List<String> days = new ArrayList<>();
        for (JsonElement day : drive.getAsJsonArray("days")) days.add(day.getAsString().toUpperCase());
        if (!days.contains(date.getDayOfWeek().name())) return null;
        ZoneId zone = ZoneId.of(drive.get("zone").getAsString());
        Opening opening = new Opening();
        opening.drive = drive;
        opening.date = date;
        opening.from = date.atTime(LocalTime.parse(drive.get("opens").getAsString())).atZone(zone);
        opening.to = date.atTime(LocalTime.parse(drive.get("closes").getAsString())).atZone(zone);
        return opening;
    }

    /** The search body of searchDrivesByPoint / ByPostalCode / ByCityState / BySponsorCode. */
    JsonArray search(JsonObject body, Store store) {
        String type = str(body, "type");
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime from = now;
        LocalDateTime to = now.toLocalDate().plusDays(DAYS_AHEAD).atTime(LocalTime.MAX);
        if (body.has("range") && body.get("range").isJsonObject()) {
            JsonObject range = body.getAsJsonObject("range");
            if (str(range, "from") != null) from = parseDateTime(str(range, "from"));
            if (str(range, "to") != null) to = parseDateTime(str(range, "to"));
        }
        if (to.isBefore(from)) throw new ApiError(400, "search", "INVALID_RANGE", "The range ends before it starts");

        double[] center = null;
        double radius = -1;
        double[] box = null;
        JsonObject address = body.has("address") && body.get("address").isJsonObject() ? body.getAsJsonObject("address") : null;
        if (body.has("bounds") && body.get("bounds").isJsonObject()) {
            JsonObject bounds = body.getAsJsonObject("bounds");
            if (bounds.has("geometry") && bounds.get("geometry").isJsonObject()) bounds = bounds.getAsJsonObject("geometry");
            JsonArray coordinates = bounds.getAsJsonArray("coordinates");
            List<double[]> points = new ArrayList<>();
            collectPoints(coordinates, points);
            if (points.size() == 1) {
                center = points.get(0);
            } else if (!points.isEmpty()) {
                box = new double[]{Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
                for (double[] point : points) {
                    box[0] = Math.min(box[0], point[0]);
                    box[1] = Math.min(box[1], point[1]);
                    box[2] = Math.max(box[2], point[0]);
                    box[3] = Math.max(box[3], point[1]);
                }
                center = new double[]{(box[0] + box[2]) / 2, (box[1] + box[3]) / 2};
            }
            radius = number(bounds, "radius");
            if (radius < 0 && bounds.has("properties") && bounds.get("properties").isJsonObject()) radius = number(bounds.getAsJsonObject("properties"), "radius");
        }
        if (address != null && str(address, "postalCode") != null) {
            center = postalCode(str(address, "postalCode"));
            if (center == null) return new JsonArray();
            radius = number(body, "distance");
        }
        String city = address == null ? null : str(address, "city");
        String state = address == null ? null : str(address, "state");
        String sponsor = str(body, "sponsor");
        int limit = body.has("limit") ? body.get("limit").getAsInt() : 100;

        List<Opening> openings = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("drives")) {
            JsonObject drive = element.getAsJsonObject();
            if (type != null && beds(drive, type) <= 0) continue;
            if (sponsor != null && !sponsor.isEmpty() && !sponsor.equalsIgnoreCase(str(drive, "sponsorCode"))) continue;
            JsonObject driveAddress = drive.getAsJsonObject("address");
            if (city != null && !city.equalsIgnoreCase(str(driveAddress, "city"))) continue;
            if (state != null && !state.equalsIgnoreCase(str(driveAddress, "state"))) continue;
            double[] point = lngLat(drive.getAsJsonArray("coordinates"));
            if (box != null && (point[0] < box[0] || point[0] > box[2] || point[1] < box[1] || point[1] > box[3])) continue;
            double distance = center == null ? -1 : metres(center, point);
            if (radius > 0 && distance > radius) continue;
            for (LocalDate date = from.toLocalDate(); !date.isAfter(to.toLocalDate()); date = date.plusDays(1)) {
                Opening opening = opening(drive, date);
                if (opening == null) continue;
                LocalDateTime opens = opening.from.toLocalDateTime();
                LocalDateTime closes = opening.to.toLocalDateTime();
                if (!closes.isAfter(from) || opens.isAfter(to)) continue;
                if (!opening.to.isAfter(ZonedDateTime.now())) continue;
                opening.distance = distance;
                openings.add(opening);
            }
        }
        Comparator<Opening> byDistance = Comparator.comparingDouble(o -> o.distance);
        Comparator<Opening> byDate = Comparator.comparing(o -> o.from.toInstant());
        openings.sort("date".equals(str(body, "sort")) ? byDate.thenComparing(byDistance) : byDistance.thenComparing(byDate));

        JsonArray result = new JsonArray();
        for (Opening opening : openings) {
            if (result.size() >= limit) break;
            result.add(toJson(opening, type, store));
        }
        return result;
    }

    JsonObject toJson(Opening opening, String type, Store store) {
        JsonObject drive = opening.drive;
        JsonObject json = new JsonObject();
        json.addProperty("id", drive.get("id").getAsString());
        json.addProperty("name", str(drive, "name"));
        json.add("address", drive.get("address").deepCopy());
        json.addProperty("notes", str(drive, "notes") == null ? "" : str(drive, "notes"));
        // A search with no point (by sponsor code) measures from nowhere: every drive is 0 m away.
        json.addProperty("distance", Math.round(Math.max(opening.distance, 0)));
        JsonObject open = new JsonObject();
        open.addProperty("from", iso(opening.from.toOffsetDateTime()));
        open.addProperty("to", iso(opening.to.toOffsetDateTime()));
        json.add("open", open);
        json.add("timeslots", null);
        json.add("marker", marker(drive));
        int capacity = 0;
        int available = 0;
        JsonArray slots = timeslots(opening, store);
        for (JsonElement slot : slots) {
            JsonObject timeslot = slot.getAsJsonObject();
            capacity += beds(drive, str(timeslot, "type"));
            if (type == null || type.equals(str(timeslot, "type"))) available += timeslot.get("availability").getAsInt();
        }
        json.addProperty("capacity", capacity);
        json.addProperty("searchedProcedureTypeAvailableSlots", available);
        JsonObject recommended = null;
        for (JsonElement slot : slots) {
            JsonObject timeslot = slot.getAsJsonObject();
            if ((type == null || type.equals(str(timeslot, "type"))) && timeslot.get("availability").getAsInt() > 0) {
                recommended = timeslot;
                break;
            }
        }
        json.add("recommendedSlot", recommended);
        json.addProperty("type", str(drive, "type") == null ? "fixed" : str(drive, "type"));
        json.addProperty("sponsorName", str(drive, "sponsorName"));
        double[] point = lngLat(drive.getAsJsonArray("coordinates"));
        json.addProperty("siteLatitude", String.valueOf(point[1]));
        json.addProperty("siteLongitude", String.valueOf(point[0]));
        return json;
    }

    static JsonObject marker(JsonObject drive) {
        JsonObject marker = new JsonObject();
        marker.addProperty("type", "Point");
        marker.add("coordinates", drive.getAsJsonArray("coordinates").deepCopy());
        return marker;
    }

    /** The drive's slots on the opening's day, every type it offers, less what is booked. */
    JsonArray timeslots(Opening opening, Store store) {
        JsonObject drive = opening.drive;
        int step = drive.has("slotMinutes") ? drive.get("slotMinutes").getAsInt() : 30;
        ZonedDateTime now = ZonedDateTime.now();
        JsonArray slots = new JsonArray();
        for (ZonedDateTime time = opening.from; time.plusMinutes(step).compareTo(opening.to) <= 0; time = time.plusMinutes(step)) {
            if (time.isBefore(now)) continue;
            for (Map.Entry<String, JsonElement> bed : drive.getAsJsonObject("beds").entrySet()) {
                int beds = bed.getValue().getAsInt();
                if (beds <= 0) continue;
                String id = slotId(drive.get("id").getAsString(), opening.date, time.toLocalTime(), bed.getKey());
                JsonObject slot = new JsonObject();
                slot.addProperty("id", id);
                slot.addProperty("time", time.toLocalTime().format(DateTimeFormatter.ISO_LOCAL_TIME));
                slot.addProperty("type", bed.getKey());
                slot.addProperty("availability", beds - store.bookedOn(id));
                slot.add("notes", null);
                slots.add(slot);
            }
        }
        return slots;
    }

    static String slotId(String driveId, LocalDate date, LocalTime time, String type) {
        return driveId + "_" + date.format(SLOT_DATE) + "_" + time.format(SLOT_TIME) + "_" + type;
    }

    /** A booked slot: the drive, its opening and the slot's start, or an error if there is none. */
    static class Slot {
        Opening opening;
        ZonedDateTime start;
        String type;
        String id;
    }

    Slot slot(String id) {
        String[] parts = id == null ? new String[0] : id.split("_");
        if (parts.length != 4) throw new ApiError(400, "appointment", "INVALID_TIMESLOT", "Unknown timeslot");
        JsonObject drive = drive(parts[0]);
        if (drive == null) throw new ApiError(400, "appointment", "INVALID_TIMESLOT", "Unknown drive");
        Opening opening;
        LocalTime time;
        try {
            opening = opening(drive, LocalDate.parse(parts[1], SLOT_DATE));
            time = LocalTime.parse(parts[2], SLOT_TIME);
        } catch (Exception e) {
            throw new ApiError(400, "appointment", "INVALID_TIMESLOT", "Unknown timeslot");
        }
        if (opening == null || beds(drive, parts[3]) <= 0) throw new ApiError(400, "appointment", "INVALID_TIMESLOT", "The drive has no such timeslot");
        Slot slot = new Slot();
        slot.opening = opening;
        slot.start = opening.date.atTime(time).atZone(opening.from.getZone());
        slot.type = parts[3];
        slot.id = id;
        int step = drive.has("slotMinutes") ? drive.get("slotMinutes").getAsInt() : 30;
        boolean onGrid = java.time.Duration.between(opening.from, slot.start).toMinutes() % step == 0;
        if (slot.start.isBefore(opening.from) || slot.start.plusMinutes(step).isAfter(opening.to) || !onGrid) {
            throw new ApiError(400, "appointment", "INVALID_TIMESLOT", "The drive is closed at that time");
        }
        if (slot.start.isBefore(ZonedDateTime.now())) throw new ApiError(400, "appointment", "SLOT_PASSED", "That timeslot has passed");
        return slot;
    }

    static int beds(JsonObject drive, String type) {
        JsonObject beds = drive.getAsJsonObject("beds");
        return type != null && beds.has(type) ? beds.get(type).getAsInt() : 0;
    }

    static LocalDateTime parseDateTime(String text) {
        try {
            return OffsetDateTime.parse(text).toLocalDateTime();
        } catch (Exception ignored) {
        }
        try {
            return LocalDateTime.parse(text);
        } catch (Exception ignored) {
        }
        try {
            return LocalDate.parse(text).atStartOfDay();
        } catch (Exception e) {
            throw new ApiError(400, "request", "INVALID_DATE", "Not a date: " + text);
        }
    }

    private static void collectPoints(JsonElement element, List<double[]> into) {
        if (element == null || !element.isJsonArray()) return;
        JsonArray array = element.getAsJsonArray();
        if (array.size() >= 2 && array.get(0).isJsonPrimitive()) {
            into.add(lngLat(array));
            return;
        }
        for (JsonElement child : array) collectPoints(child, into);
    }

    static double[] lngLat(JsonArray array) {
        return new double[]{array.get(0).getAsDouble(), array.get(1).getAsDouble()};
    }

    /** Great-circle distance in metres between two [lng, lat] points. */
    static double metres(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** A date-time with its offset, seconds always written. */
    static String iso(OffsetDateTime dateTime) {
        return dateTime.withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    static String str(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) return null;
        JsonElement element = object.get(key);
        return element.isJsonPrimitive() ? element.getAsString() : null;
    }

    static double number(JsonObject object, String key) {
        if (object == null || !object.has(key) || !object.get(key).isJsonPrimitive()) return -1;
        try {
            return object.get(key).getAsDouble();
        } catch (Exception e) {
            return -1;
        }
    }
}
