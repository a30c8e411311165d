// Stand-in for the donor API's and the content API's storage: accounts, log-in tokens, devices,
// appointments, teams, notifications and the content API's records, kept in memory.
package com.garmerex.arc.stub.api;

import com.garmerex.arc.stub.api.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {

    final Data data;
    final Drives drives;
    final Donations donations;

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Appointment> appointments = new LinkedHashMap<>();
    final Map<Integer, Team> teams = new LinkedHashMap<>();
    final Map<String, byte[]> avatars = new LinkedHashMap<>();
    final List<JsonObject> feedbackResponses = new ArrayList<>();
    final List<JsonObject> pushTokens = new ArrayList<>();
    final List<JsonObject> geofenceCrossings = new ArrayList<>();
    final List<JsonObject> teamInvites = new ArrayList<>();
    final List<JsonObject> passwordResets = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    Store(Data data) {
        this.data = data;
        this.drives = new Drives(data.drives);
        this.donations = new Donations(data.donors);
    }

    static class Account {
        String id;
        String username;
        String password;
        JsonObject profile = new JsonObject();
        String donorId;
        int teamId;
        final List<JsonObject> devices = new ArrayList<>();
        JsonObject cloud = new JsonObject();
        JsonObject pushSettings = new JsonObject();
        final List<JsonObject> notifications = new ArrayList<>();
        String emailState = "not_verified";
        String donorCard;
        JsonArray avatar;
        String appVersion;
    }

    static class Session {
        String token;
        String accountId;
        String deviceId;
    }

    static class Appointment {
        String id;
        String accountId;
        String slotId;
        JsonObject json;
    }

    static class Team {
        int id;
        String name;
        String createdBy;
        JsonArray avatar;
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    Account byUsername(String username) {
        for (Account account : accounts.values()) {
            if (account.username.equalsIgnoreCase(username)) return account;
        }
        return null;
    }

    Account byEmail(String email) {
        for (Account account : accounts.values()) {
            String own = Drives.str(account.profile, "email");
            if (own != null && own.equalsIgnoreCase(email)) return account;
        }
        return null;
    }

    Account byDonorId(String donorId) {
        for (Account account : accounts.values()) {
            if (donorId.equals(account.donorId)) return account;
        }
        return null;
    }

    /** The session of an "Authorization: Local <token>" header; 401 when missing or unknown. */
    Session session(String authorization) {
        String token = authorization != null && authorization.startsWith("Local ") ? authorization.substring(6).trim() : null;
        Session session = token == null ? null : sessions.get(token);
        if (session == null || !accounts.containsKey(session.accountId)) {
            throw new ApiError(401, "authentication", "INVALID_TOKEN", "Your session has expired, please log in again");
        }
        return session;
    }

    int bookedOn(String slotId) {
        int booked = 0;
        for (Appointment appointment : appointments.values()) {
            if (appointment.slotId.equals(slotId)) booked++;
        }
        return booked;
    }

    List<Account> members(int teamId) {
        List<Account> members = new ArrayList<>();
        for (Account account : accounts.values()) {
            if (account.teamId == teamId) members.add(account);
        }
        return members;
    }

    void notify(Account account, String message) {
        JsonObject notification = new JsonObject();
        notification.addProperty("id", newId());
        notification.addProperty("message", message);
        notification.addProperty("created_at", Drives.iso(java.time.OffsetDateTime.now()));
        notification.add("read_at", null);
        notification.addProperty("featured", false);
        account.notifications.add(0, notification);
    }
}
