// Stand-in for the device's Android Keystore, which Robolectric doesn't have: a JCA provider registered under the
// name "AndroidKeyStore" with a KeyStore that keeps secret keys in this process's memory, and an AES KeyGenerator
// that, as the device's does, stores each key it makes under the alias of its KeyGenParameterSpec. Keys are plain
// software keys; user authentication on a key is not enforced. The test run installs it (install()).
package com.garmerex.arc.stub.keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AndroidKeyStoreProvider extends Provider
{
	private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

	public AndroidKeyStoreProvider()
	{
		super("AndroidKeyStore", "1.0", "Stand-in for the Android Keystore");
		put("KeyStore.AndroidKeyStore", Store.class.getName());
		put("KeyGenerator.AES", AesGenerator.class.getName());
	}

	public static synchronized void install()
	{
		if (Security.getProvider("AndroidKeyStore") == null)
		{
			Security.addProvider(new AndroidKeyStoreProvider());
		}
	}

	public static class Store extends KeyStoreSpi
	{
		@Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
		@Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
		@Override public Certificate engineGetCertificate(String alias) { return null; }
		@Override public Date engineGetCreationDate(String alias) { return null; }
		@Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, (SecretKey) key); }
		@Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
		@Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
		@Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
		@Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
		@Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
		@Override public int engineSize() { return KEYS.size(); }
		@Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
		@Override public boolean engineIsCertificateEntry(String alias) { return false; }
		@Override public String engineGetCertificateAlias(Certificate cert) { return null; }
		/**
		 * Android's Keystore throws UnsupportedOperationException when asked to store itself to a
		 * stream, but this stub silently does nothing.
		 */
		@Override public void engineStore(OutputStream stream, char[] password) { }
		@Override public void engineStore(KeyStore.LoadStoreParameter param) { }
		/**
		 * Android's Keystore rejects a non-null stream with IllegalArgumentException, but this
		 * stub ignores the stream and the password.
		 */
		@Override public void engineLoad(InputStream stream, char[] password) { }
		@Override public void engineLoad(KeyStore.LoadStoreParameter param) { }
	}

	/** Takes Android's KeyGenParameterSpec, read by reflection as it comes from the Android classes. */
	public static class AesGenerator extends KeyGeneratorSpi
	{
		private String alias;
		private int keySize = 256;
		private SecureRandom random = new SecureRandom();

		@Override
		protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException
		{
			try
			{
				alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
				int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
				// This stub takes any positive key size, while Android's AES key generator accepts
				// only 128, 192 or 256 bits.
				keySize = size > 0 ? size : keySize;
			}
			catch (ReflectiveOperationException e)
			{
				throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is needed", e);
			}
			if (random != null)
			{
				this.random = random;
			}
		}

		@Override
		protected void engineInit(SecureRandom random)
		{
			throw new IllegalStateException("A KeyGenParameterSpec is needed");
		}

		@Override
		protected void engineInit(int keySize, SecureRandom random)
		{
			throw new IllegalStateException("A KeyGenParameterSpec is needed");
		}

		@Override
		protected SecretKey engineGenerateKey()
		{
			byte[] bytes = new byte[keySize / 8];
			random.nextBytes(bytes);
			// This gives a plain SecretKeySpec whose getEncoded returns the raw key bytes, while a
			// key from Android's Keystore cannot be exported and gives null.
			SecretKey key = new SecretKeySpec(bytes, "AES");
			KEYS.put(alias, key);
			return key;
		}
	}
}
