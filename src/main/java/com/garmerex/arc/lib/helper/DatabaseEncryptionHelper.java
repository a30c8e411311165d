/*
 * Creates random database passphrases and stores, reads, checks and deletes them in encrypted Kryo
 * storage, one entry per base database and user. The entry name and the database file name are
 * both hashes of the user id and base name. They use different salts and opposite concatenation
 * order, so the same inputs yield two different names. Each two-argument overload derives the
 * entry name and delegates to the one-name overload.
 */
package com.garmerex.arc.lib.helper;

import android.util.Base64;

import com.garmerex.arc.lib.Constants;
import com.garmerex.arc.lib.manager.KryoManager;
import com.google.android.gms.common.util.Hex;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

public class DatabaseEncryptionHelper {

    private static final String PASSPHRASE_SALT = "DEGaRp4U";
    private static final String DATABASE_NAME_SALT = "tW5c/isx";

    /**
     * The length comes from Constants.PASSPHRASE_LENGTH, filled from a new SecureRandom on each
     * call.
     */
    public static byte[] generateSecurePassphrase() {
        final SecureRandom randomSecretPool = new SecureRandom();
        byte[] passphrase = new byte[Constants.PASSPHRASE_LENGTH];
        randomSecretPool.nextBytes(passphrase);
        return passphrase;
    }

    /**
     * Returns the lowercase hex of the digest of the UTF-8 bytes. If getting or running the digest
     * throws, it returns Base64 of the default-charset bytes, with '/' turned into '.' so the name
     * holds no path separator.
     */
    public static String getHashed(final String unhashed) {
        byte[] bytes = unhashed.getBytes(StandardCharsets.UTF_8);
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA256");
            digest.update(bytes, 0, bytes.length);
            bytes = digest.digest();
            final String hex = Hex.bytesToStringLowercase(bytes);
            return hex;
        } catch (Exception e) {
            final String b64 = Base64.encodeToString(unhashed.getBytes(), Base64.DEFAULT);
            return b64.replace('/', '.');
        }
    }

    /**
     * Concatenation order is base name, salt, user id.
     */
    static String getUserDatabasePassphraseName(String baseDatabaseName, String userId) {
        return getHashed(baseDatabaseName + PASSPHRASE_SALT + userId);
    }

    /**
     * Reverses the order to user id, salt, base name and uses the other salt, so the result
     * differs from the passphrase entry name.
     */
    public static String getUserDatabaseName(String baseDatabaseName, String userId) {
        return getHashed(userId + DATABASE_NAME_SALT + baseDatabaseName);
    }

    public static void storePassphrase(String baseDatabaseName, String userId, byte[] passphrase) {
        storePassphrase(getUserDatabasePassphraseName(baseDatabaseName, userId), passphrase);
    }

    public static void storePassphrase(String userDatabasePassphraseName, byte[] passphrase) {
        KryoManager.getInstance().writeEncrypted(userDatabasePassphraseName, passphrase);
    }

    public static byte[] readPassphrase(String baseDatabaseName, String userId) {
        return readPassphrase(getUserDatabasePassphraseName(baseDatabaseName, userId));
    }

    public static byte[] readPassphrase(String userDatabasePassphraseName) {
        return KryoManager.getInstance().readEncrypted(userDatabasePassphraseName, byte[].class);
    }

    public static boolean doesPassphraseExist(String baseDatabaseName, String userId) {
        return doesPassphraseExist(getUserDatabasePassphraseName(baseDatabaseName, userId));
    }

    public static boolean doesPassphraseExist(String userDatabasePassphraseName) {
        return KryoManager.getInstance().encryptedFileExists(userDatabasePassphraseName);
    }

    public static void deletePassphrase(String baseDatabaseName, String userId) {
        deletePassphrase(getUserDatabasePassphraseName(baseDatabaseName, userId));
    }

    public static void deletePassphrase(String userDatabasePassphraseName) {
        KryoManager.getInstance().removeEncrypted(userDatabasePassphraseName);
    }
}
