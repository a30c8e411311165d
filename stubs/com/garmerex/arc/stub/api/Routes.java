// Stand-in for the endpoints of the donor API (v2.1/...), the content API and the push-token
// service (v1.5/push/token) as lib/manager/APIManagerImpl calls them.
package com.garmerex.arc.stub.api;

import com.garmerex.arc.stub.api.ApiServer.ApiError;
import com.garmerex.arc.stub.api.ApiServer.Reply;
import com.garmerex.arc.stub.api.ApiServer.Request;
import com.garmerex.arc.stub.api.Store.Account;
import com.garmerex.arc.stub.api.Store.Appointment;
import com.garmerex.arc.stub.api.Store.Session;
import com.garmerex.arc.stub.api.Store.Team;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.Period;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

class Routes {

    private static final int MINIMUM_AGE = 17;
    private static final int NEAREST_GEOFENCES = 20;
    private static final int GEOFENCE_RADIUS = 200;
    private static final int NOTIFICATION_EXPIRY_DAYS = 30;
    /** How long a verification email's link works, in minutes as the app reads timeToLive. */
    private static final int VERIFICATION_MINUTES = 60;

    private final Store store;
    private final Supplier<String> baseUrl;

    Routes(Store store, Supplier<String> baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    Reply route(Request r) {
        synchronized (store) {
            if (r.path.startsWith("/v2.1/")) return donorApi(r, r.path.substring(6).split("/"));
            if (r.path.equals("/v1.5/push/token") && r.method.equals("POST")) return pushToken(r);
            if (r.path.startsWith("/avatars/") && r.method.equals("GET")) return avatarImage(r.path.substring(9));
            if (r.path.equals("/verify-email") && r.method.equals("GET")) return followVerificationLink(r);
            String path = r.path.startsWith("/api/") ? r.path.substring(4) : r.path;
            return contentApi(r, path.substring(1).split("/"));
        }
    }

    private static boolean is(Request r, String method, String[] s, String... pattern) {
        if (!r.method.equals(method) || s.length != pattern.length) return false;
        for (int i = 0; i < pattern.length; i++) {
            if (!pattern[i].equals("*") && !pattern[i].equals(s[i])) return false;
        }
        return true;
    }

    private static ApiError notFound() {
        return new ApiError(404, "request", "NOT_FOUND", "Not found");
    }

    // ---------------------------------------------------------------------------------------
    // Donor API

    private Reply donorApi(Request r, String[] s) {
        if (is(r, "POST", s, "authentication")) return authenticate(r);
        if (is(r, "POST", s, "users")) return createUser(r);
        if (is(r, "POST", s, "users", "exists")) return userExists(r);
        if (is(r, "POST", s, "users", "check-age")) return checkAge(r);
        if (is(r, "POST", s, "passwords")) return passwordReset(r);
        if (is(r, "GET", s, "health", "external")) return health();
        if (is(r, "POST", s, "drives", "search")) return driveSearch(r);
        if (is(r, "POST", s, "drives", "*", "share")) return shareDrive(s[1]);
        if (is(r, "GET", s, "drives", "*", "appointments")) return timeslots(r, s[1]);

        Session session = store.session(r.authorization);
        Account me = store.accounts.get(session.accountId);

        if (is(r, "GET", s, "users", "*")) return Reply.json(200, userJson(own(me, s[1]), session, inflate(r)));
        if (is(r, "PUT", s, "users", "*")) return updateUser(r, own(me, s[1]), session);
        if (is(r, "DELETE", s, "users", "me")) return deleteAccount(me);
        if (is(r, "POST", s, "users", "me", "password")) return changePassword(r, me);
        if (is(r, "POST", s, "users", "me", "verify_email")) return verifyEmail(me);
        if (is(r, "GET", s, "users", "me", "loyalty_points")) return loyaltyPoints(me);
        if (is(r, "PATCH", s, "users", "me", "device", "app_version")) return appVersion(r, me, session);
        if (is(r, "GET", s, "users", "me", "notifications")) return notifications(me);
        if (is(r, "GET", s, "users", "me", "push_notification_settings")) return Reply.json(200, pushSettings(me));
        if (is(r, "PATCH", s, "users", "me", "push_notification_settings")) return updatePushSettings(r, me);
        if (is(r, "GET", s, "users", "*", "check")) return eligibility(own(me, s[1]));
        if (is(r, "GET", s, "users", "*", "cloud_refreshed")) return Reply.json(200, cloud(own(me, s[1])));
        if (is(r, "PATCH", s, "users", "*", "cloud")) return updateCloud(r, own(me, s[1]));
        if (is(r, "GET", s, "users", "*", "donations")) return donationList(r, own(me, s[1]));
        if (is(r, "GET", s, "users", "*", "donations", "pdf")) return donationPdf(r, own(me, s[1]));
        if (is(r, "GET", s, "users", "*", "journeys")) return journeys(r, own(me, s[1]));
        if (is(r, "GET", s, "journeys", "*")) return journey(me, s[1]);
        if (is(r, "GET", s, "users", "*", "appointments")) return Reply.json(200, appointments(own(me, s[1])));
        if (is(r, "POST", s, "users", "*", "appointments")) return book(r, own(me, s[1]));
        if (is(r, "DELETE", s, "appointments", "*")) return cancel(me, s[1]);
        if (is(r, "POST", s, "users", "*", "avatar")) return uploadAvatar(r, own(me, s[1]));
        if (is(r, "POST", s, "users", "*", "card")) return requestCard(own(me, s[1]));
        if (is(r, "DELETE", s, "users", "*", "card")) return cancelCard(r, own(me, s[1]));
        if (is(r, "POST", s, "devices")) return registerDevice(r, me, session);
        if (is(r, "PATCH", s, "devices", "*")) return updateDevice(r, me, s[1]);
        if (is(r, "DELETE", s, "devices", "*")) return revokeDevice(me, s[1]);
        if (is(r, "POST", s, "webview", "generate")) return webviewToken(r, me);
        if (is(r, "GET", s, "donation-charts", "data")) return Reply.json(200, Donations.chartData(donations(me), !"false".equals(r.query.get("ebdrHemoglobin"))));
        if (is(r, "GET", s, "donation-charts", "config")) return Reply.json(200, store.data.content.get("chartConfig").deepCopy());
        if (is(r, "GET", s, "teams")) return teams(r);
        if (is(r, "POST", s, "teams")) return createTeam(r, me);
        if (is(r, "POST", s, "teams", "search")) return searchTeams(r);
        if (is(r, "GET", s, "teams", "*")) return Reply.json(200, teamJson(team(s[1]), true));
        if (is(r, "POST", s, "teams", "*", "invite")) return invite(me, s[1]);
        if (is(r, "GET", s, "geofences", "nearest")) return nearestGeofences(r);
        if (is(r, "POST", s, "geofences", "*", "crossed")) return geofenceCrossed(r, own(me, s[1]));
        throw notFound();
    }

    /** A user path segment must be the caller's own id or "me". */
    private static Account own(Account me, String id) {
        if (id.equals("me") || id.equals(me.id)) return me;
        throw new ApiError(403, "authorization", "FORBIDDEN", "That account is not yours");
    }

    private static List<String> inflate(Request r) {
        String inflate = r.query.get("inflate");
        return inflate == null ? List.of() : Arrays.asList(inflate.split(","));
    }

    private Reply authenticate(Request r) {
        JsonObject body = r.body();
        String username = Drives.str(body, "username");
        String password = Drives.str(body, "password");
        Account account = username == null ? null : store.byUsername(username);
        if (account == null && username != null) account = store.byEmail(username);
        if (account == null || !account.password.equals(password)) {
            throw new ApiError(401, "authentication", "INVALID_CREDENTIALS", "The username or password is incorrect");
        }
        Session session = new Session();
        session.token = store.newToken();
        session.accountId = account.id;
        store.sessions.put(session.token, session);
        JsonObject json = new JsonObject();
        json.addProperty("token", session.token);
        return Reply.json(200, json);
    }

    private Reply createUser(Request r) {
        JsonObject body = r.body().deepCopy();
        String username = Drives.str(body, "username");
        String password = Drives.str(body, "password");
        String email = Drives.str(body, "email");
        if (username == null || username.isBlank() || password == null || password.isEmpty()) {
            throw new ApiError(400, "user", "012", "A username and password are required");
        }
        if (store.byUsername(username) != null) throw new ApiError(409, "user", "013", "That username is already taken");
        if (email != null && store.byEmail(email) != null) throw new ApiError(409, "user", "013", "That email address is already registered");
        String donorId = Drives.str(body, "donorId");
        if (donorId != null && !donorId.isBlank()) {
            if (store.donations.donor(donorId) == null) throw new ApiError(400, "user", "011", "No donor has that donor id");
            if (store.byDonorId(donorId) != null) throw new ApiError(409, "user", "014", "That donor id belongs to another account");
        } else {
            donorId = null;
        }
        String dob = Drives.str(body, "dob");
        if (dob != null && age(dob) < MINIMUM_AGE) throw new ApiError(400, "user", "015", "Donors must be at least " + MINIMUM_AGE);

        Account account = new Account();
        account.id = store.newId();
        account.username = username;
        account.password = password;
        account.donorId = donorId;
        for (String key : List.of("id", "password", "donorId", "teamId", "history", "devices", "appointments", "cloud", "configuration", "avatar")) body.remove(key);
        account.profile = body;
        JsonObject cloud = new JsonObject();
        cloud.add("badges", new JsonArray());
        cloud.add("new", new JsonArray());
        account.cloud = cloud;
        for (String key : List.of("rewards", "appointment_reminders", "scheduling_reminders", "eligibility", "rapidpass_reminders",
                "blood_journeys", "recommended_drives", "urgent_need", "selfie", "geofences", "cancelled_appointments")) {
            account.pushSettings.addProperty(key, true);
        }
        store.accounts.put(account.id, account);
        store.notify(account, "Welcome! Your account has been created.");
        return Reply.json(201, userJson(account, null, List.of()));
    }

    private Reply userExists(Request r) {
        String email = Drives.str(r.body(), "email");
        return store.byEmail(email == null ? "" : email) != null ? Reply.empty() : Reply.json(404, new ApiError(404, "user", "NOT_FOUND", "No account uses that email address").body());
    }

    private static int age(String dob) {
        LocalDate born;
        try {
            born = LocalDate.parse(dob.length() > 10 ? dob.substring(0, 10) : dob);
        } catch (Exception e) {
            try {
                born = LocalDate.parse(dob, DateTimeFormatter.ofPattern("MM/dd/yyyy"));
            } catch (Exception e2) {
                throw new ApiError(400, "user", "INVALID_DOB", "Not a date of birth: " + dob);
            }
        }
        return Period.between(born, LocalDate.now()).getYears();
    }

    private Reply checkAge(Request r) {
        JsonObject body = r.body();
        String dob = Drives.str(body, "dob");
        if (dob == null) throw new ApiError(400, "user", "INVALID_DOB", "A date of birth is required");
        String zip = Drives.str(body, "zip");
        if (zip == null || !zip.matches("\\d{5}(-\\d{4})?")) throw new ApiError(400, "user", "INVALID_ZIP", "A 5-digit zip code is required");
        JsonObject json = new JsonObject();
        json.addProperty("eligible", age(dob) >= MINIMUM_AGE);
        return Reply.json(200, json);
    }

    private Reply passwordReset(Request r) {
        String email = Drives.str(r.body(), "email");
        if (email == null || !email.contains("@")) throw new ApiError(400, "password", "INVALID_EMAIL", "Enter a valid email address");
        Account account = store.byEmail(email);
        if (account != null) {
            JsonObject reset = new JsonObject();
            reset.addProperty("accountId", account.id);
            reset.addProperty("token", store.newToken());
            store.passwordResets.add(reset);
        }
        return Reply.empty();
    }

    private Reply health() {
        JsonObject json = new JsonObject();
        json.addProperty("siebel", store.data.donors.has("donors") ? 200 : 500);
        json.addProperty("facebook", 200);
        json.addProperty("amazon", true);
        return Reply.json(200, json);
    }

    private List<JsonObject> donations(Account account) {
        return store.donations.donations(account.donorId, account.id);
    }

    private JsonObject userJson(Account account, Session session, List<String> inflate) {
        JsonObject json = account.profile.deepCopy();
        json.addProperty("id", account.id);
        json.addProperty("username", account.username);
        json.addProperty("donorId", account.donorId);
        JsonObject donor = store.donations.donor(account.donorId);
        if (donor != null && donor.has("bloodType")) json.add("bloodType", donor.get("bloodType"));
        for (String key : List.of("loyalty", "loyaltyState")) if (donor != null && donor.has(key)) json.add(key, donor.get(key).deepCopy());
        if (account.teamId > 0) json.addProperty("teamId", account.teamId);
        else json.add("teamId", JsonNull.INSTANCE);
        json.add("avatar", account.avatar == null ? JsonNull.INSTANCE : account.avatar.deepCopy());
        json.addProperty("emailVerificationStatus", account.emailState);
        if (account.emailState.equals("pending_verification")) json.addProperty("verificationEmailTimeToLive", VERIFICATION_MINUTES);
        int unread = 0;
        for (JsonObject notification : account.notifications) if (notification.get("read_at").isJsonNull()) unread++;
        json.addProperty("unreadNotificationCount", unread);
        json.add("appointments", appointments(account));
        if (!json.has("settings") || json.get("settings").isJsonNull()) json.add("settings", store.data.content.get("defaultUserSettings").deepCopy());
        List<JsonObject> donations = donations(account);
        if (inflate.contains("history")) json.add("history", Donations.history(donations));
        if (inflate.contains("devices")) {
            JsonArray devices = new JsonArray();
            for (JsonObject device : account.devices) {
                JsonObject copy = device.deepCopy();
                copy.addProperty("current", session != null && device.get("id").getAsString().equals(session.deviceId));
                devices.add(copy);
            }
            json.add("devices", devices);
        }
        if (inflate.contains("configuration")) {
            boolean charts = !donations.isEmpty();
            JsonObject configuration = store.data.content.get("userConfiguration").deepCopy().getAsJsonObject();
            configuration.getAsJsonObject("charts").addProperty("showChartsTab", charts);
            configuration.getAsJsonObject("charts").addProperty("showChartData", charts);
            json.add("configuration", configuration);
        }
        if (inflate.contains("cloud")) json.add("cloud", cloud(account));
        return json;
    }

    private Reply updateUser(Request r, Account account, Session session) {
        JsonObject body = r.body();
        if (body.has("username") && !body.get("username").isJsonNull()) {
            String username = body.get("username").getAsString();
            Account holder = store.byUsername(username);
            if (holder != null && holder != account) throw new ApiError(409, "user", "013", "That username is already taken");
            account.username = username;
        }
        String email = Drives.str(body, "email");
        if (email != null) {
            Account holder = store.byEmail(email);
            if (holder != null && holder != account) throw new ApiError(409, "user", "013", "That email address is already registered");
            if (!email.equalsIgnoreCase(Drives.str(account.profile, "email"))) account.emailState = "not_verified";
        }
        if (body.has("teamId")) {
            JsonElement teamId = body.get("teamId");
            if (teamId.isJsonNull() || teamId.getAsInt() <= 0) {
                account.teamId = 0;
            } else {
                team(teamId.getAsString());
                account.teamId = teamId.getAsInt();
            }
        }
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (List.of("id", "username", "password", "donorId", "teamId", "history", "devices", "appointments", "cloud",
                    "configuration", "avatar", "emailVerificationStatus", "unreadNotificationCount", "bloodType").contains(entry.getKey())) continue;
            account.profile.add(entry.getKey(), entry.getValue());
        }
        return Reply.json(200, userJson(account, session, List.of("history", "devices", "configuration", "cloud")));
    }

    private Reply deleteAccount(Account me) {
        store.accounts.remove(me.id);
        store.sessions.values().removeIf(session -> session.accountId.equals(me.id));
        store.appointments.values().removeIf(appointment -> appointment.accountId.equals(me.id));
        return Reply.json(200, new JsonObject());
    }

    private Reply changePassword(Request r, Account me) {
        JsonObject body = r.body();
        if (!me.password.equals(Drives.str(body, "old"))) throw new ApiError(400, "password", "INVALID_PASSWORD", "The current password is incorrect");
        String password = Drives.str(body, "new");
        if (password == null || password.length() < 6) throw new ApiError(400, "password", "WEAK_PASSWORD", "The new password must be at least 6 characters");
        me.password = password;
        return Reply.empty();
    }

    private Reply verifyEmail(Account me) {
        if (me.emailState.equals("verified")) throw new ApiError(409, "email", "ALREADY_VERIFIED", "The email address is already verified");
        me.emailState = "pending_verification";
        JsonObject json = new JsonObject();
        json.addProperty("message", "A verification email has been sent to " + Drives.str(me.profile, "email"));
        json.addProperty("timeToLive", VERIFICATION_MINUTES);
        return Reply.json(200, json);
    }

    /** The link in a verification email, /verify-email?user=ID&email=ADDRESS: verifies the address it was sent to. */
    private Reply followVerificationLink(Request r) {
        Account account = store.accounts.get(String.valueOf(r.query.get("user")));
        if (account == null || !account.emailState.equals("pending_verification")
                || !String.valueOf(r.query.get("email")).equalsIgnoreCase(Drives.str(account.profile, "email"))) throw notFound();
        account.emailState = "verified";
        return Reply.empty();
    }

    private Reply loyaltyPoints(Account me) {
        JsonObject points = new JsonObject();
        points.addProperty("points", Donations.units(donations(me)) * 100);
        JsonObject json = new JsonObject();
        json.add("data", points);
        return Reply.json(200, json);
    }

    private Reply appVersion(Request r, Account me, Session session) {
        me.appVersion = Drives.str(r.body(), "app_version");
        for (JsonObject device : me.devices) {
            if (device.get("id").getAsString().equals(session.deviceId)) device.addProperty("appVersion", me.appVersion);
        }
        return Reply.empty();
    }

    private Reply notifications(Account me) {
        OffsetDateTime cutoff = OffsetDateTime.now().minusDays(NOTIFICATION_EXPIRY_DAYS);
        me.notifications.removeIf(n -> OffsetDateTime.parse(n.get("created_at").getAsString()).isBefore(cutoff));
        JsonArray data = new JsonArray();
        for (JsonObject notification : me.notifications) data.add(notification.deepCopy());
        String now = Drives.iso(OffsetDateTime.now());
        for (JsonObject notification : me.notifications) if (notification.get("read_at").isJsonNull()) notification.addProperty("read_at", now);
        JsonObject meta = new JsonObject();
        meta.addProperty("expiry_days", NOTIFICATION_EXPIRY_DAYS);
        JsonObject json = new JsonObject();
        json.add("data", data);
        json.add("meta", meta);
        return Reply.json(200, json);
    }

    private static JsonObject pushSettings(Account me) {
        JsonObject data = new JsonObject();
        data.addProperty("type", "push_notification_settings");
        data.add("attributes", me.pushSettings.deepCopy());
        JsonObject json = new JsonObject();
        json.add("data", data);
        return json;
    }

    private Reply updatePushSettings(Request r, Account me) {
        for (Map.Entry<String, JsonElement> entry : r.body().entrySet()) {
            if (!me.pushSettings.has(entry.getKey())) throw new ApiError(400, "settings", "UNKNOWN_SETTING", "Unknown setting " + entry.getKey());
            me.pushSettings.addProperty(entry.getKey(), entry.getValue().getAsBoolean());
        }
        return Reply.json(200, pushSettings(me));
    }

    private Reply eligibility(Account account) {
        List<JsonObject> donations = donations(account);
        JsonObject json = new JsonObject();
        for (String type : List.of("blood", "platelets", "double", "plasma")) {
            JsonObject entry = new JsonObject();
            LocalDate date = Donations.eligibleOn(donations, type);
            entry.addProperty("date", date.toString());
            entry.addProperty("eligible", !date.isAfter(LocalDate.now()));
            json.add(type, entry);
        }
        return Reply.json(200, json);
    }

    private static JsonObject cloud(Account account) {
        return account.cloud.deepCopy();
    }

    private Reply updateCloud(Request r, Account account) {
        for (Map.Entry<String, JsonElement> entry : r.body().entrySet()) {
            if (entry.getValue().isJsonArray() && account.cloud.has(entry.getKey()) && account.cloud.get(entry.getKey()).isJsonArray()) {
                JsonArray merged = account.cloud.getAsJsonArray(entry.getKey());
                if (entry.getKey().equals("new")) merged = new JsonArray();
                for (JsonElement item : entry.getValue().getAsJsonArray()) if (!merged.contains(item)) merged.add(item);
                account.cloud.add(entry.getKey(), merged);
            } else {
                account.cloud.add(entry.getKey(), entry.getValue());
            }
        }
        return Reply.json(200, cloud(account));
    }

    private Reply donationList(Request r, Account account) {
        int limit = r.query.containsKey("limit") ? Integer.parseInt(r.query.get("limit")) : Integer.MAX_VALUE;
        JsonArray json = new JsonArray();
        for (JsonObject donation : donations(account)) if (json.size() < limit) json.add(donation);
        return Reply.json(200, json);
    }

    private Reply donationPdf(Request r, Account account) {
        LocalDate end = LocalDate.now();
        LocalDate start;
        if (r.query.containsKey("timeframe")) {
            start = end.minusMonths(Integer.parseInt(r.query.get("timeframe")));
        } else if (r.query.containsKey("start_date") && r.query.containsKey("end_date")) {
            start = LocalDate.parse(r.query.get("start_date"));
            end = LocalDate.parse(r.query.get("end_date"));
        } else {
            throw new ApiError(400, "pdf", "INVALID_RANGE", "A timeframe or a start and end date is required");
        }
        if (end.isBefore(start)) throw new ApiError(400, "pdf", "INVALID_RANGE", "The range ends before it starts");
        List<String> lines = new ArrayList<>();
        lines.add("Donation history");
        String name = (Drives.str(account.profile, "firstName") == null ? "" : Drives.str(account.profile, "firstName") + " ")
                + (Drives.str(account.profile, "lastName") == null ? "" : Drives.str(account.profile, "lastName"));
        lines.add("Donor: " + (name.isBlank() ? account.username : name.trim()) + (account.donorId == null ? "" : "  (donor id " + account.donorId + ")"));
        lines.add("From " + start + " to " + end);
        lines.add("");
        int count = 0;
        for (JsonObject donation : donations(account)) {
            LocalDate date = Donations.timestamp(donation).toLocalDate();
            if (date.isBefore(start) || date.isAfter(end)) continue;
            count++;
            JsonObject vitals = donation.getAsJsonObject("vitals");
            lines.add(date + "  " + Drives.str(donation, "type") + "  " + Drives.str(donation, "location"));
            lines.add("    hemoglobin " + (Drives.str(vitals, "hemoglobinLabel") == null ? "-" : Drives.str(vitals, "hemoglobinLabel") + " g/dL")
                    + ", blood pressure " + (Drives.str(vitals, "bloodPressure") == null ? "-" : Drives.str(vitals, "bloodPressure"))
                    + ", pulse " + (Drives.str(vitals, "pulse") == null ? "-" : Drives.str(vitals, "pulse")));
        }
        lines.add("");
        lines.add(count + (count == 1 ? " donation" : " donations"));
        return Reply.bytes("application/pdf", Pdf.write(lines));
    }

    private Reply journeys(Request r, Account account) {
        int limit = r.query.containsKey("limit") ? Integer.parseInt(r.query.get("limit")) : Integer.MAX_VALUE;
        boolean deactivated = "true".equals(r.query.get("includeDeactivated"));
        return Reply.json(200, store.donations.journeys(account.donorId, donations(account), deactivated, limit));
    }

    private Reply journey(Account me, String id) {
        for (JsonObject donation : donations(me)) {
            if (("J" + donation.get("id").getAsString()).equals(id)) return Reply.json(200, store.donations.journey(me.donorId, donation));
        }
        throw notFound();
    }

    private JsonArray appointments(Account account) {
        List<Appointment> own = new ArrayList<>();
        for (Appointment appointment : store.appointments.values()) if (appointment.accountId.equals(account.id)) own.add(appointment);
        own.sort(Comparator.comparing(a -> OffsetDateTime.parse(a.json.get("timestamp").getAsString())));
        JsonArray json = new JsonArray();
        for (Appointment appointment : own) json.add(appointment.json.deepCopy());
        return json;
    }

    private Reply book(Request r, Account account) {
        JsonObject body = r.body();
        Drives.Slot slot = store.drives.slot(Drives.str(body, "timeSlotId"));
        String type = Drives.str(body, "type");
        if (type != null && !type.equals(slot.type)) throw new ApiError(400, "appointment", "INVALID_TYPE", "The timeslot is for " + slot.type);
        if (Drives.beds(slot.opening.drive, slot.type) - store.bookedOn(slot.id) <= 0) {
            throw new ApiError(400, "appointment", "SLOT_FULL", "That timeslot is full, please choose another");
        }
        LocalDate eligible = Donations.eligibleOn(donations(account), slot.type);
        if (slot.start.toLocalDate().isBefore(eligible)) {
            throw new ApiError(400, "appointment", "INELIGIBLE", "You are eligible to give " + slot.type + " from " + eligible);
        }
        for (Appointment appointment : store.appointments.values()) {
            if (appointment.accountId.equals(account.id) && ZonedDateTime.parse(appointment.json.get("timestamp").getAsString()).toLocalDate().equals(slot.start.toLocalDate())) {
                throw new ApiError(400, "appointment", "ALREADY_BOOKED", "You already have an appointment that day");
            }
        }
        Appointment appointment = new Appointment();
        appointment.id = store.newId();
        appointment.accountId = account.id;
        appointment.slotId = slot.id;
        JsonObject drive = slot.opening.drive;
        JsonObject json = new JsonObject();
        json.addProperty("id", appointment.id);
        json.addProperty("timestamp", Drives.iso(slot.start.toOffsetDateTime()));
        json.addProperty("name", Drives.str(drive, "name"));
        json.addProperty("type", slot.type);
        json.add("address", drive.get("address").deepCopy());
        json.add("marker", Drives.marker(drive));
        appointment.json = json;
        store.appointments.put(appointment.id, appointment);
        store.notify(account, "Your " + slot.type + " appointment at " + Drives.str(drive, "name") + " is booked for " + slot.start.toLocalDate() + " " + slot.start.toLocalTime() + ".");
        return Reply.json(201, json);
    }

    private Reply cancel(Account me, String id) {
        Appointment appointment = store.appointments.get(id);
        if (appointment == null || !appointment.accountId.equals(me.id)) throw notFound();
        store.appointments.remove(id);
        store.notify(me, "Your appointment at " + Drives.str(appointment.json, "name") + " has been cancelled.");
        return Reply.empty();
    }

    private Reply uploadAvatar(Request r, Account account) {
        byte[] image = multipartFile(r, "media");
        int width = 0;
        int height = 0;
        try {
            BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(image));
            if (decoded != null) {
                width = decoded.getWidth();
                height = decoded.getHeight();
            }
        } catch (Exception ignored) {
        }
        if (width == 0) throw new ApiError(400, "avatar", "INVALID_IMAGE", "The image could not be read");
        String id = store.newId();
        store.avatars.put(id + ".jpg", image);
        JsonObject dimensions = new JsonObject();
        dimensions.addProperty("width", width);
        dimensions.addProperty("height", height);
        JsonObject avatar = new JsonObject();
        avatar.addProperty("id", id);
        avatar.addProperty("mime", "image/jpeg");
        avatar.add("dimensions", dimensions);
        avatar.addProperty("src", baseUrl.get() + "avatars/" + id + ".jpg");
        JsonArray avatars = new JsonArray();
        avatars.add(avatar);
        account.avatar = avatars;
        return Reply.json(200, avatars);
    }

    private Reply avatarImage(String name) {
        byte[] image = store.avatars.get(name);
        if (image == null) throw notFound();
        return Reply.bytes("image/jpeg", image);
    }

    /** The bytes of the named part of a multipart/form-data body. */
    private static byte[] multipartFile(Request r, String name) {
        String type = r.contentType == null ? "" : r.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) throw new ApiError(400, "request", "400", "A multipart body is required");
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0 || !part.substring(0, headersEnd).contains("name=\"" + name + "\"")) continue;
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        throw new ApiError(400, "request", "400", "The part \"" + name + "\" is missing");
    }

    private Reply requestCard(Account account) {
        if (account.donorId == null) throw new ApiError(400, "card", "NO_DONOR_ID", "A donor id is needed for a donor card");
        if (account.donorCard == null) account.donorCard = account.donorId + "-" + store.newToken().substring(0, 8).toUpperCase();
        JsonObject json = new JsonObject();
        json.addProperty("code", account.donorCard);
        return Reply.json(200, json);
    }

    private Reply cancelCard(Request r, Account account) {
        String code = Drives.str(r.body(), "code");
        if (account.donorCard == null || !account.donorCard.equals(code)) throw notFound();
        account.donorCard = null;
        return Reply.empty();
    }

    private Reply registerDevice(Request r, Account me, Session session) {
        JsonObject body = r.body();
        JsonObject device = null;
        for (JsonObject existing : me.devices) {
            if (existing.get("id").getAsString().equals(session.deviceId)) device = existing;
        }
        if (device == null) {
            device = new JsonObject();
            device.addProperty("id", store.newId());
            device.addProperty("system", "android");
            device.addProperty("ip", "127.0.0.1");
            device.add("location", null);
            device.addProperty("expires", Drives.iso(OffsetDateTime.now().plusYears(1)));
            me.devices.add(device);
            session.deviceId = device.get("id").getAsString();
        }
        device.addProperty("seen", Drives.iso(OffsetDateTime.now()));
        device.add("name", body.get("name"));
        device.add("idiom", body.get("idiom"));
        device.add("token", body.get("token"));
        device.addProperty("appVersion", me.appVersion);
        JsonObject json = device.deepCopy();
        json.addProperty("current", true);
        return Reply.json(201, json);
    }

    private JsonObject device(Account me, String id) {
        for (JsonObject device : me.devices) if (device.get("id").getAsString().equals(id)) return device;
        throw notFound();
    }

    private Reply updateDevice(Request r, Account me, String id) {
        JsonObject device = device(me, id);
        device.add("token", r.body().get("token"));
        device.addProperty("seen", Drives.iso(OffsetDateTime.now()));
        return Reply.json(200, device.deepCopy());
    }

    private Reply revokeDevice(Account me, String id) {
        me.devices.remove(device(me, id));
        store.sessions.values().removeIf(session -> id.equals(session.deviceId));
        return Reply.empty();
    }

    private Reply webviewToken(Request r, Account me) {
        String deviceId = java.net.URLDecoder.decode(String.valueOf(Drives.str(r.body(), "deviceId")), StandardCharsets.UTF_8);
        device(me, deviceId);
        JsonObject json = new JsonObject();
        json.addProperty("token", store.newToken());
        return Reply.json(200, json);
    }

    /** A sponsor code that matches no drive gets no content. */
    private Reply driveSearch(Request r) {
        JsonArray drives = store.drives.search(r.body(), store);
        String sponsor = Drives.str(r.body(), "sponsor");
        return drives.isEmpty() && sponsor != null && !sponsor.isEmpty() ? Reply.empty() : Reply.json(200, drives);
    }

    private Reply shareDrive(String zip) {
        if (store.drives.postalCode(zip) == null) throw notFound();
        JsonObject json = new JsonObject();
        json.addProperty("branch_deep_link", store.data.content.get("shareLink").getAsString() + "?zip=" + zip);
        return Reply.json(200, json);
    }

    private Reply timeslots(Request r, String driveId) {
        JsonObject drive = store.drives.drive(driveId);
        if (drive == null) throw notFound();
        String date = r.query.get("date");
        LocalDate day;
        try {
            day = date == null ? LocalDate.now() : LocalDate.parse(date);
        } catch (Exception e) {
            throw new ApiError(400, "request", "INVALID_DATE", "Not a date: " + date);
        }
        Drives.Opening opening = store.drives.opening(drive, day);
        for (int i = 0; date == null && opening == null && i < 7; i++) opening = store.drives.opening(drive, day = day.plusDays(1));
        return Reply.json(200, opening == null ? new JsonArray() : store.drives.timeslots(opening, store));
    }

    // Teams

    private Team team(String id) {
        try {
            Team team = store.teams.get(Integer.parseInt(id));
            if (team != null) return team;
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError(404, "team", "TEAM_NOT_FOUND", "No team has that id");
    }

    private JsonObject teamJson(Team team, boolean withUsers) {
        List<Account> members = store.members(team.id);
        int donations = 0;
        int units = 0;
        JsonArray users = new JsonArray();
        for (Account member : members) {
            List<JsonObject> list = donations(member);
            donations += list.size();
            units += Donations.units(list);
            JsonObject user = new JsonObject();
            String first = Drives.str(member.profile, "firstName");
            String last = Drives.str(member.profile, "lastName");
            user.addProperty("name", first == null ? member.username : first + (last == null ? "" : " " + last.charAt(0) + "."));
            user.add("avatar", member.avatar == null ? JsonNull.INSTANCE : member.avatar.deepCopy());
            users.add(user);
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("users", members.size());
        totals.addProperty("donations", donations);
        totals.addProperty("units", units);
        totals.addProperty("gallons", units / 8f);
        totals.addProperty("lives", units * 3);
        JsonObject json = new JsonObject();
        json.addProperty("id", team.id);
        json.addProperty("name", team.name);
        json.add("avatar", team.avatar == null ? JsonNull.INSTANCE : team.avatar.deepCopy());
        json.add("totals", totals);
        if (withUsers) json.add("users", users);
        return json;
    }

    /** Every team, most lives saved first; a "Range: indices=a-b" header asks for one page. */
    private List<JsonObject> leaderboard() {
        List<JsonObject> teams = new ArrayList<>();
        for (Team team : store.teams.values()) teams.add(teamJson(team, false));
        teams.sort(Comparator.comparingInt((JsonObject t) -> -t.getAsJsonObject("totals").get("lives").getAsInt())
                .thenComparing(t -> t.get("name").getAsString()));
        return teams;
    }

    private Reply teams(Request r) {
        List<JsonObject> teams = leaderboard();
        int start = 0;
        int end = teams.size() - 1;
        if (r.range != null && r.range.startsWith("indices=")) {
            String[] bounds = r.range.substring(8).split("-");
            start = Integer.parseInt(bounds[0].trim());
            end = Math.min(end, Integer.parseInt(bounds[1].trim()));
            if (start >= teams.size() && start > 0) throw new ApiError(416, "team", "RANGE", "No teams in that range");
        }
        JsonArray page = new JsonArray();
        for (int i = start; i <= end; i++) page.add(teams.get(i));
        Reply reply = Reply.json(200, page);
        if (!teams.isEmpty()) reply.headers.put("Content-Range", "indices " + start + "-" + end + "/" + teams.size());
        return reply;
    }

    private Reply createTeam(Request r, Account me) {
        String name = Drives.str(r.body(), "name");
        if (name == null || name.isBlank()) throw new ApiError(400, "team", "INVALID_NAME", "A team name is required");
        for (Team team : store.teams.values()) {
            if (team.name.equalsIgnoreCase(name.trim())) throw new ApiError(409, "team", "TEAM_EXISTS", "A team with that name already exists");
        }
        Team team = new Team();
        team.id = Integer.parseInt(store.newId());
        team.name = name.trim();
        team.createdBy = me.id;
        store.teams.put(team.id, team);
        me.teamId = team.id;
        return Reply.json(201, teamJson(team, true));
    }

    private Reply searchTeams(Request r) {
        String term = r.query.get("term");
        if (term == null && r.json != null && r.json.isJsonObject()) term = Drives.str(r.json.getAsJsonObject(), "term");
        if (term == null || term.isBlank()) throw new ApiError(400, "team", "INVALID_TERM", "A search term is required");
        JsonArray found = new JsonArray();
        for (JsonObject team : leaderboard()) {
            if (team.get("name").getAsString().toLowerCase().contains(term.trim().toLowerCase())) found.add(team);
        }
        JsonObject json = new JsonObject();
        json.add("teams", found);
        json.add("pages", new JsonArray());
        return Reply.json(200, json);
    }

    private Reply invite(Account me, String id) {
        Team team = team(id);
        if (me.teamId != team.id) throw new ApiError(403, "team", "NOT_A_MEMBER", "Only team members can invite");
        JsonObject invite = new JsonObject();
        invite.addProperty("teamId", team.id);
        invite.addProperty("from", me.id);
        invite.addProperty("sent", Drives.iso(OffsetDateTime.now()));
        store.teamInvites.add(invite);
        JsonObject json = new JsonObject();
        json.addProperty("branch_deep_link", store.data.content.get("teamLink").getAsString() + "?team_id=" + team.id);
        return Reply.json(200, json);
    }

    // Geofences: a circle around each sponsored drive.

    private Reply nearestGeofences(Request r) {
        double[] here;
        try {
            here = new double[]{Double.parseDouble(r.query.get("lng")), Double.parseDouble(r.query.get("lat"))};
        } catch (Exception e) {
            throw new ApiError(400, "geofence", "INVALID_LOCATION", "lat and lng are required");
        }
        List<JsonObject> fences = new ArrayList<>();
        for (JsonElement element : store.data.drives.getAsJsonArray("drives")) {
            JsonObject drive = element.getAsJsonObject();
            if (Drives.str(drive, "sponsorCode") == null) continue;
            double[] point = Drives.lngLat(drive.getAsJsonArray("coordinates"));
            JsonObject geometry = new JsonObject();
            geometry.addProperty("lat", point[1]);
            geometry.addProperty("lng", point[0]);
            geometry.addProperty("radius", GEOFENCE_RADIUS);
            JsonObject fence = new JsonObject();
            fence.addProperty("id", "G" + drive.get("id").getAsString());
            fence.addProperty("sponsorCode", Drives.str(drive, "sponsorCode"));
            fence.add("geometry", geometry);
            fence.addProperty("distance", Drives.metres(here, point));
            fences.add(fence);
        }
        fences.sort(Comparator.comparingDouble(f -> f.get("distance").getAsDouble()));
        JsonArray json = new JsonArray();
        for (JsonObject fence : fences) {
            if (json.size() >= NEAREST_GEOFENCES) break;
            fence.remove("distance");
            json.add(fence);
        }
        return Reply.json(200, json);
    }

    private Reply geofenceCrossed(Request r, Account account) {
        JsonObject crossing = r.body().deepCopy();
        crossing.addProperty("userId", account.id);
        crossing.addProperty("at", Drives.iso(OffsetDateTime.now()));
        store.geofenceCrossings.add(crossing);
        return Reply.empty();
    }

    // ---------------------------------------------------------------------------------------
    // Push-token service

    private Reply pushToken(Request r) {
        JsonObject body = r.body();
        if (Drives.str(body, "token") == null || Drives.str(body, "appId") == null) throw new ApiError(400, "push", "400", "appId and token are required");
        store.pushTokens.removeIf(t -> Drives.str(t, "token").equals(Drives.str(body, "token")));
        store.pushTokens.add(body.deepCopy());
        return Reply.json(200, new JsonObject());
    }

    // ---------------------------------------------------------------------------------------
    // Content API

    private Reply contentApi(Request r, String[] s) {
        JsonObject content = store.data.content;
        if (is(r, "GET", s, "agreements", "*")) return Reply.json(200, data(shownOn(content.getAsJsonArray("agreements"), List.of(LocalDate.parse(s[1])))));
        if (is(r, "POST", s, "agreements", "dates")) {
            List<LocalDate> dates = new ArrayList<>();
            for (JsonElement date : r.body().getAsJsonArray("dates")) dates.add(LocalDate.parse(date.getAsString()));
            return Reply.json(200, data(shownOn(content.getAsJsonArray("agreements"), dates)));
        }
        if (is(r, "GET", s, "promotions", "today")) {
            LocalDate day = r.query.containsKey("date") ? LocalDate.parse(r.query.get("date")) : LocalDate.now();
            return Reply.json(200, data(shownOn(content.getAsJsonArray("promotions"), List.of(day))));
        }
        if (is(r, "GET", s, "feedback-options")) return Reply.json(200, data(content.getAsJsonArray("feedbackOptions").deepCopy()));
        if (is(r, "POST", s, "feedback-options", "*", "responses")) {
            boolean known = false;
            for (JsonElement option : content.getAsJsonArray("feedbackOptions")) known |= option.getAsJsonObject().get("id").getAsString().equals(s[1]);
            if (!known) throw notFound();
            JsonObject response = r.body().deepCopy();
            response.addProperty("optionId", s[1]);
            store.feedbackResponses.add(response);
            return Reply.json(201, response);
        }
        if (is(r, "GET", s, "setting")) {
            String key = r.query.get("setting");
            JsonObject settings = content.getAsJsonObject("settings");
            if (key == null || !settings.has(key)) throw notFound();
            JsonObject value = new JsonObject();
            value.addProperty("key", key);
            value.add("value", settings.get(key));
            JsonObject json = new JsonObject();
            json.add("data", value);
            return Reply.json(200, json);
        }
        throw notFound();
    }

    private static JsonObject data(JsonArray array) {
        JsonObject json = new JsonObject();
        json.add("data", array);
        return json;
    }

    /** The entries whose "show" {from, until} covers any of the days, each once. */
    private static JsonArray shownOn(JsonArray entries, List<LocalDate> days) {
        JsonArray shown = new JsonArray();
        for (JsonElement element : entries) {
            JsonObject show = element.getAsJsonObject().getAsJsonObject("show");
            LocalDate from = show.has("from") && !show.get("from").isJsonNull() ? Drives.parseDateTime(show.get("from").getAsString()).toLocalDate() : LocalDate.MIN;
            LocalDate until = show.has("until") && !show.get("until").isJsonNull() ? Drives.parseDateTime(show.get("until").getAsString()).toLocalDate() : LocalDate.MAX;
            for (LocalDate day : days) {
                if (!day.isBefore(from) && !day.isAfter(until)) {
                    shown.add(element.deepCopy());
                    break;
                }
            }
        }
        return shown;
    }
}
