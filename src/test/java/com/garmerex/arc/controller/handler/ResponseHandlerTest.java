/*
 * Exercises the response handlers against the running API: each request is registered with
 * ResponseManager under a key together with a Result that records whichever callback fires, and
 * the tests check that HTTP outcomes arrive as content or as typed errors. The first test drives
 * real requests through APIManagerImpl in an order it needs: create a user, repeat it, log in
 * wrongly and then rightly, and store the token before the paged teams request. The second test
 * sets a handler's status code and finishes it before or after a screen is attached, showing the
 * error is delivered either way and that delivery removes the key.
 */
package com.garmerex.arc.controller.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.garmerex.arc.blood.MainApplication;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.NullContentError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.APIManagerImpl;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.User;
import com.garmerex.arc.ApiStandInSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import dagger.hilt.EntryPoints;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {

    @BeforeClass
    public static void startApi() throws Exception {
        // Runs once for the class, before either test.
        ApiStandInSession.startServer();
    }

    /** What a screen's Response receives: the result or the error. */
    private static class Result implements Response<Object> {
        /**
         * Holds whichever callback came last; null means nothing has arrived yet, which is what
         * await polls on, so a null content from handleResponse still reads as no callback.
         */
        final AtomicReference<Object> value = new AtomicReference<>();

        @Override
        public void handleResponse(Object content, boolean cached, String key) {
            value.set(content);
        }

        @Override
        public void handleError(ResponseError error) {
            value.set(error);
        }

        /**
         * Each pass runs the tasks queued on the main looper, so callbacks posted there can fire,
         * then sleeps 10 ms; it fails after 10 s of wall-clock time without a value.
         */
        Object await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10_000;
            while (value.get() == null) {
                if (System.currentTimeMillis() > deadline) throw new AssertionError("no callback");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return value.get();
        }
    }

    private static User newUser(String username) {
        User user = new User();
        user.setUsername(username);
        user.setPassword("password1");
        user.setEmail(username + "@example.org");
        return user;
    }

    @Test
    public void apiErrorStatusesBecomeTypedErrors() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Takes the app's UserManager from the Hilt entry point and gives APIManagerImpl a
        // supplier of it, so the token set on this same instance later is visible to it.
        UserManager userManager = EntryPoints.get(app, MainApplication.ApplicationEntryPoint.class).userManager();
        APIManager api = new APIManagerImpl(() -> userManager);

        Result created = new Result();
        UserResponseHandler createHandler = new UserResponseHandler();
        ResponseManager.getInstance().addResponse("create", createHandler, created);
        api.createUser(newUser("handlerdonor"), createHandler);
        assertTrue(created.await() instanceof User);
        // Once the result is delivered, the key is gone from ResponseManager, so the same key can
        // be registered again below.
        assertNull(ResponseManager.getInstance().getResponse("create"));

        // A 409 with a "client error" body: the body's code reaches the screen.
        Result duplicate = new Result();
        UserResponseHandler duplicateHandler = new UserResponseHandler();
        ResponseManager.getInstance().addResponse("create", duplicateHandler, duplicate);
        // The same username a second time is what produces the conflict.
        api.createUser(newUser("handlerdonor"), duplicateHandler);
        ResponseError conflict = (ResponseError) duplicate.await();
        assertTrue(conflict instanceof NullContentError);
        assertEquals("013", conflict.getClientError().getData().getCode());
        assertNull(ResponseManager.getInstance().getResponse("create"));

        Result badLogin = new Result();
        LoginResponseHandler badLoginHandler = new LoginResponseHandler();
        ResponseManager.getInstance().addResponse("login", badLoginHandler, badLogin);
        api.authenticate("handlerdonor", "wrong-password", badLoginHandler);
        // A wrong password must arrive as an InvalidLoginError, not as a generic error.
        assertTrue(badLogin.await() instanceof InvalidLoginError);

        Result login = new Result();
        LoginResponseHandler loginHandler = new LoginResponseHandler();
        ResponseManager.getInstance().addResponse("login", loginHandler, login);
        api.authenticate("handlerdonor", "password1", loginHandler);
        // A successful login delivers the token as a String; it must be stored before the teams
        // request that follows.
        userManager.setToken((String) login.await());

        // A page past the last team is answered 416: an error with no client error read.
        Result page = new Result();
        TeamsResponseHandler teamsHandler = new TeamsResponseHandler();
        ResponseManager.getInstance().addResponse("get_teams", teamsHandler, page);
        api.getTopTeamsLeaderboard(1000, teamsHandler);
        ResponseError range = (ResponseError) page.await();
        assertTrue(range instanceof NullContentError);
        assertNull(range.getClientError());
    }

    @Test
    public void serverAndConnectionFailuresWaitForTheScreen() {
        UserResponseHandler serverDown = new UserResponseHandler();
        // Setting the status directly and calling onFinish completes the handler as a 503 without
        // making any request.
        serverDown.getConnectionInfo().responseCode = 503;
        serverDown.onFinish();
        // Nothing is attached yet: the error reaches the screen once ResponseManager attaches it.
        Result profile = new Result();
        ResponseManager.getInstance().addResponse("profile_refresh", serverDown, profile);
        // Delivery happened inside addResponse itself, so the value is read directly without
        // await; the error carries the key it was registered under.
        ServerResponseError server = (ServerResponseError) profile.value.get();
        assertEquals("profile_refresh", server.getResponseKey());
        assertNull(ResponseManager.getInstance().getResponse("profile_refresh"));

        UserResponseHandler offline = new UserResponseHandler();
        Result noNetwork = new Result();
        ResponseManager.getInstance().addResponse("profile_refresh", offline, noNetwork);
        // No status code was set on this handler, so finishing it is expected to report a
        // connectivity error to the screen already attached.
        offline.onFinish();
        assertTrue(noNetwork.value.get() instanceof ConnectivityError);

        // The password reset, account deletion and email verification requests wait the same way.
        for (ResponseHandler handler : List.of(new PasswordResetResponseHandler(), new DeleteAccountResponseHandler(), new EmailVeficationResponseHandler())) {
            // Each pass reuses the key request, and its removal is checked after delivery, so the
            // next pass registers it afresh.
            handler.getConnectionInfo().responseCode = 503;
            handler.onFinish();
            Result screen = new Result();
            ResponseManager.getInstance().addResponse("request", handler, screen);
            assertTrue(screen.value.get() instanceof ServerResponseError);
            assertNull(ResponseManager.getInstance().getResponse("request"));
        }
    }
}
