/*
 * Wraps the Android Keystore for AES-GCM encryption: keys are looked up by alias and generated on
 * first use, then bound into a Cipher built from the AES/GCM/NoPadding transformation. Byte-level
 * callers use encryptData and decryptData, which put the IV in front of the ciphertext and split
 * it off again, so both directions must use the same alias. Credential callers instead get an
 * already initialised Cipher and pass it to the String/Cipher overloads. Failures are logged,
 * reported to Crashlytics and returned as null rather than thrown.
 */
package com.garmerex.arc.lib.manager;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.Nullable;

import com.garmerex.arc.model.models.EncryptedDataWrapper;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class CryptoManager
{
    /**
     * Filled by getCipher with algorithm, block mode and padding, in that order.
     */
    public final static String TRANSFORMATION_FORMAT = "%s/%s/%s";

    public static final String ENCRYPTION_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES;
    public static final String ENCRYPTION_BLOCK_MODE = KeyProperties.BLOCK_MODE_GCM;
    public static final String ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_NONE;
    public static final int KEY_SIZE = 256;

    private final UserManager userManager;

    public CryptoManager (UserManager userManager)
    {
        this.userManager = userManager;
    }

    /**
     * Uses the one-argument key lookup, so a key created here requires user authentication.
     * Returns null if no cipher exists or init fails, for example when the key could not be made.
     */
    public Cipher getInitializedCipherForEncryption(String keyName)
    {
        Cipher cipher = getCipher();
        if (cipher != null)
        {
            SecretKey secretKey = getOrCreateSecretKey(keyName);

            try
            {
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            }
            catch (Exception e)
            {
                Debug.out(e);
                FirebaseCrashlytics.getInstance().recordException(e);
                cipher = null;
            }
        }
        return cipher;
    }

    /**
     * The flag only affects a newly generated key and is ignored when the alias already exists.
     * Encrypt mode without parameters lets the provider pick a fresh IV, which encryptData reads
     * back through getIV.
     */
    public static Cipher getInitializedCipherForEncryption(String keyName, boolean requireAuthentication)
    {
        Cipher cipher = getCipher();
        if (cipher != null)
        {
            SecretKey secretKey = getOrCreateSecretKey(keyName, requireAuthentication);

            try
            {
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            }
            catch (Exception e)
            {
                Debug.out(e);
                FirebaseCrashlytics.getInstance().recordException(e);
                cipher = null;
            }
        }
        return cipher;
    }

    /**
     * Deletes the alias only when it is present, so the next lookup generates a new key and data
     * encrypted with the old one can no longer be decrypted. Errors are only printed, not sent to
     * Crashlytics.
     */
    public static void removeKeyStore(String keyName)
    {
        try
        {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (keyStore.containsAlias(keyName))
            {
                keyStore.deleteEntry(keyName);
                keyStore.store(null);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * iv must be the exact IV produced at encryption, and the GCM tag length is fixed at 128 bits.
     * A missing alias is generated with authentication required, and a fresh key cannot open older
     * data, so doFinal then fails.
     */
    public static Cipher getInitializedCipherForDecryption(String keyName, byte[] iv)
    {
        Cipher cipher = getCipher();
        if (cipher != null)
        {
            SecretKey secretKey = getOrCreateSecretKey(keyName);

            try
            {
                cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
            }
            catch (Exception e)
            {
                Debug.out(e);
                FirebaseCrashlytics.getInstance().recordException(e);
                cipher = null;
            }
        }
        return cipher;
    }

    /**
     * The output is the IV followed by the cipher output. For example, a 12-byte IV and 40 bytes
     * of output give a 52-byte array. Returns null when the cipher cannot be set up or encryption
     * throws.
     */
    public static byte[] encryptData(byte[] data, String keyName, boolean requireAuthentication)
    {
        byte[] encryptedZipWithIv = null;

        Cipher cipher = getInitializedCipherForEncryption(keyName, requireAuthentication);
        if (cipher != null)
        {
            try
            {
                byte[] iv = cipher.getIV();
                byte[] encryptedZip = cipher.doFinal(data);

                encryptedZipWithIv = new byte[iv.length + encryptedZip.length];
                System.arraycopy(iv, 0, encryptedZipWithIv, 0, iv.length);
                System.arraycopy(encryptedZip, 0, encryptedZipWithIv, iv.length, encryptedZip.length);
            }
            catch (Exception e)
            {
                Debug.out(e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        return encryptedZipWithIv;
    }

    /**
     * ivSize must equal the IV length used by the byte encryptData. With ivSize 12, a 12-byte
     * input returns null before any cipher work, and a 52-byte input splits into a 12-byte IV and
     * 40 bytes of ciphertext. A wrong key or altered data fails GCM verification in doFinal and
     * yields null.
     */
    public static byte[] decryptData(byte[] encryptedDataWithIv, String keyName, int ivSize)
    {
        if (encryptedDataWithIv.length <= ivSize)
        {
            return null;
        }

        byte[] iv = new byte[ivSize];
        byte[] encryptedData = new byte[encryptedDataWithIv.length - ivSize];

        System.arraycopy(encryptedDataWithIv, 0, iv, 0, iv.length);
        System.arraycopy(encryptedDataWithIv, iv.length, encryptedData, 0, encryptedData.length);

        Cipher cipher = getInitializedCipherForDecryption(keyName, iv);
        if (cipher != null)
        {
            try
            {
                byte[] data = cipher.doFinal(encryptedData);
                return data;
            }
            catch (Exception e)
            {
                Debug.out(e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return null;
    }

    /**
     * The cipher must already be initialised for encryption, since its IV is stored in the wrapper
     * for later decryption. If doFinal fails, the wrapper is still built with null bytes. The name
     * is recased so that "eXAMPLE" becomes "Example". First and last name must be non-empty,
     * because substring(0, 1) throws on an empty string.
     */
    @Nullable
    public EncryptedDataWrapper encryptData(String username, String password, Cipher cipher)
    {
        byte[] encodedBytes = null;
        try
        {
            encodedBytes = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
        }
        catch (Exception e)
        {
            Debug.out(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        User user = userManager.getUser();

        String firstName = user.getFirstName().toLowerCase(Locale.ROOT);
        String lastName = user.getLastName().toLowerCase(Locale.ROOT);
        firstName = firstName.substring(0, 1).toUpperCase(Locale.ROOT) + firstName.substring(1);
        lastName = lastName.substring(0, 1).toUpperCase(Locale.ROOT) + lastName.substring(1);
        String fullName = firstName + " " + lastName;

        EncryptedDataWrapper encryptedDataWrapper = new EncryptedDataWrapper(fullName, username, encodedBytes, cipher.getIV());

        return encryptedDataWrapper;
    }

    /**
     * The cipher must be in decrypt mode with the IV from the matching encryption. Any failure
     * returns null.
     */
    @Nullable
    public static String decryptData(byte[] ciphertext, Cipher cipher)
    {
        byte[] bytes = null;
        try
        {
            bytes = cipher.doFinal(ciphertext);
        }
        catch (Exception e)
        {
            Debug.out(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        if (bytes == null)
        {
            return null;
        }

        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static Cipher getCipher()
    {
        // With the keystore constants this gives "AES/GCM/NoPadding". Returns null if no provider
        // offers it.
        final String transformation = String.format(TRANSFORMATION_FORMAT, ENCRYPTION_ALGORITHM, ENCRYPTION_BLOCK_MODE, ENCRYPTION_PADDING);
        Cipher cipher = null;
        try
        {
            cipher = Cipher.getInstance(transformation);
        }
        catch (Exception e)
        {
            Debug.out(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return cipher;
    }

    private static SecretKey getOrCreateSecretKey(String keyName)
    {
        return getOrCreateSecretKey(keyName, true);
    }

    /**
     * A stored entry that is not a SecretKey, or a failed lookup, falls through to generating a
     * key under the same alias. If generation fails this returns null, and the caller's
     * cipher.init then throws and becomes a null cipher.
     */
    private static SecretKey getOrCreateSecretKey(String keyName, boolean requireAuthentication)
    {
        try
        {
            // If we have already generated the key, retrieve it from the key store.
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Key key = keyStore.getKey(keyName, null);
            if (key instanceof SecretKey)
            {
                return (SecretKey) key;
            }
        }
        catch (Exception e)
        {
            Debug.out(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // If we have not yet generated the key, generate it.
        final KeyGenParameterSpec.Builder builder
                = new KeyGenParameterSpec.Builder(keyName,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);

        // The key is restricted to these settings, so they must match the transformation in
        // getCipher or init rejects the key.
        builder.setBlockModes(ENCRYPTION_BLOCK_MODE);
        builder.setEncryptionPaddings(ENCRYPTION_PADDING);
        builder.setKeySize(KEY_SIZE);

        if (requireAuthentication)
        {
            // Require the user to authenticate to authorize use of the key
            builder.setUserAuthenticationRequired(true);
        }

        KeyGenParameterSpec keySpec = builder.build();

        try
        {
            final KeyGenerator keyGenerator
                    = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore");

            keyGenerator.init(keySpec);
            return keyGenerator.generateKey();
        }
        catch (Exception e)
        {
            Debug.out(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }
}
