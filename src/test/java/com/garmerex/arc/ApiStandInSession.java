package com.garmerex.arc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garmerex.arc.blood.MainApplication;
import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.User;
import com.garmerex.arc.stub.api.ApiServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.URI;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import dagger.hilt.EntryPoints;

/**
 * Test fixture: one API stand-in per JVM (started only if no other test set the URLs yet), and a
 * signed-in donor account in the running app's UserManager.
 */
public final class ApiStandInSession {

    /**
     * Null until a start succeeds in this copy of the class. After a BindException it stays null,
     * so later calls in that sandbox try again and return the same way.
     */
    private static ApiServer server;

    private ApiStandInSession() {
    }

    /**
     * Call from @BeforeClass. Starts the stand-in on the port of API_BLOOD_URL (set for the whole run
     * in pom.xml), or on a free port that the URLs are then set to.
     */
    public static synchronized void startServer() throws Exception {
        if (server != null) {
            return;
        }
        String url = System.getProperty("API_BLOOD_URL");
        try {
            // Port 0 lets the system pick any free port. A set API_BLOOD_URL must carry an
            // explicit port, because URI.getPort() gives -1 without one.
            server = ApiServer.start(url == null ? 0 : URI.create(url).getPort());
        } catch (BindException e) {
            // Test classes in another Robolectric sandbox (another graphics mode) have their own copy
            // of this class: the stand-in that one started in this JVM answers on the port already.
            return;
        }
        // Only a self-picked port needs publishing. With API_BLOOD_URL already set, the other URLs
        // are left as the run gave them.
        if (url == null) {
            System.setProperty("API_BLOOD_URL", server.baseUrl());
            System.setProperty("API_THUNDER_URL", server.baseUrl() + "api/");
            System.setProperty("API_PUSH_URL", server.baseUrl());
        }
    }

    public static UserManager userManager() {
        return EntryPoints.get(RuntimeEnvironment.getApplication(), MainApplication.ApplicationEntryPoint.class).userManager();
    }

    /**
     * Creates a new account, or for a donor id the one account that the stand-in links to it (made by
     * the first test that asks), signs it in and stores it in the app.
     */
    public static User signIn(String donorId) throws Exception {
        // A random name is "DONOR" plus the first 8 UUID characters in upper case, for example
        // "DONOR3F2A9C1B". A donor id gives a fixed name, so each later test reaches the same
        // account.
        String name = "DONOR" + (donorId != null ? donorId : UUID.randomUUID().toString().substring(0, 8).toUpperCase());
        JsonObject account = new JsonObject();
        account.addProperty("username", name);
        account.addProperty("password", "password1");
        account.addProperty("email", name.toLowerCase() + "@example.com");
        account.addProperty("firstName", "Test");
        account.addProperty("lastName", "Donor");
        if (donorId != null) account.addProperty("donorId", donorId);
        // Any answer of 300 or more throws here. For a donor id, that is read as the account
        // already existing from an earlier test, and sign-in goes on. For a random name it is a
        // real failure.
        try {
            call("POST", "v2.1/users", account.toString(), null);
        } catch (IllegalStateException alreadyLinked) {
            if (donorId == null) throw alreadyLinked;
        }
        JsonObject credentials = new JsonObject();
        credentials.addProperty("username", name);
        credentials.addProperty("password", "password1");
        String token = JsonParser.parseString(call("POST", "v2.1/authentication", credentials.toString(), null))
                .getAsJsonObject().get("token").getAsString();
        User user = GsonHelper.getBuilder().fromJson(call("GET", "v2.1/users/me", null, token), User.class);
        UserManager userManager = userManager();
        // Token, user, then save, so the stored state holds both together.
        userManager.setToken(token);
        userManager.setUser(user);
        userManager.save();
        return user;
    }

    public static String call(String method, String path, String json, String token) throws Exception {
        // The path is appended as given, so it must not start with "/" if the base URL ends with
        // one.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("API_BLOOD_URL") + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) connection.setRequestProperty("Authorization", "Local " + token);
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Throws before reading the body, so callers see one IllegalStateException with method,
        // path and status instead of an IOException from getInputStream. signIn depends on this
        // type.
        if (connection.getResponseCode() >= 300) {
            throw new IllegalStateException(method + " " + path + " gave " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            in.transferTo(buffer);
            return buffer.toString(StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds, for up to 10 seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time. The 20 ms sleeps give HTTP threads time to post their
        // answers to the looper.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle, so work posted when the condition turned true has run. A timeout does not
        // fail here; the caller's assertions must catch it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
