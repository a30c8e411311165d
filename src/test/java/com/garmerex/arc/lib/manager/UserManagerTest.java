/*
 * Checks the sign-in state kept by the application's UserManager, taken from its Hilt entry point.
 * A user alone is not authenticated, but a user plus a token is. Logout clears the session but
 * leaves the stored encrypted credentials. Further tests check that save followed by initialise
 * restores a session, and that a user and token written as plain Kryo files are moved to encrypted
 * storage by initialise.
 */
package com.garmerex.arc.lib.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.garmerex.arc.blood.MainApplication;
import com.garmerex.arc.model.models.EncryptedDataWrapper;
import com.garmerex.arc.model.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dagger.hilt.EntryPoints;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    /**
     * Taken from the application's Hilt graph, so the test works on the same UserManager instance
     * the app uses.
     */
    private final UserManager userManager = EntryPoints.get(app, MainApplication.ApplicationEntryPoint.class).userManager();

    private static User donor() {
        User user = new User();
        user.setId("5001");
        user.setUsername("donor1");
        return user;
    }

    @Test
    public void signInNeedsUserAndTokenAndCredentialsOutliveLogout() {
        assertFalse(userManager.isAuthenticated());
        userManager.setUser(donor());
        assertFalse(userManager.isAuthenticated());
        userManager.setToken("token-1");
        assertTrue(userManager.isAuthenticated());
        // Set while signed in; the logout below must leave it in place.
        userManager.setEncryptedUserCredentials(new EncryptedDataWrapper("Mary Donor", "donor1", new byte[] {1, 2, 3}, new byte[] {9}));

        userManager.logout();
        assertFalse(userManager.isAuthenticated());
        // The stored credentials outlive the session, for the next biometric sign-in.
        EncryptedDataWrapper credentials = userManager.getEncryptedUserCredentials();
        assertEquals("donor1", credentials.getUsername());
        assertArrayEquals(new byte[] {1, 2, 3}, credentials.getPasswordCiphertext());
        assertArrayEquals(new byte[] {9}, credentials.getIv());
    }

    @Test
    public void savedSignInIsReadBackOnTheNextStartUntilLogout() {
        userManager.setUser(donor());
        userManager.setToken("token-1");
        userManager.save();

        User before = userManager.getUser();
        // initialise reads the saved data again, so the user comes back as a new object with the
        // same username and token.
        userManager.initialise(app);
        assertTrue(userManager.isAuthenticated());
        assertNotSame(before, userManager.getUser());
        assertEquals("donor1", userManager.getUser().getUsername());
        assertEquals("token-1", userManager.getToken());

        userManager.logout();
        // After logout, initialise finds no session to restore, so the next start is signed out.
        userManager.initialise(app);
        assertFalse(userManager.isAuthenticated());
    }

    @Test
    public void plainStoredUserMovesToEncryptedStorage() {
        // The user and token are written with plain write under user.bin and user_token.bin, the
        // files initialise moves from.
        KryoManager.getInstance().write("user.bin", donor());
        KryoManager.getInstance().write("user_token.bin", "token-2");

        userManager.initialise(app);

        assertTrue(userManager.isAuthenticated());
        assertEquals("token-2", userManager.getToken());
        // After initialise the plain files are gone, and user.bin reads back through readEncrypted
        // with the same id.
        assertFalse(KryoManager.getInstance().fileExists("user.bin"));
        assertFalse(KryoManager.getInstance().fileExists("user_token.bin"));
        assertEquals("5001", KryoManager.getInstance().readEncrypted("user.bin", User.class).getId());
    }
}
