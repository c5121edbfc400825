/*
 * Makes sure two RSA key pairs exist in the Android Keystore under fixed aliases, generating any
 * missing pair when the single shared instance is first created. It later reads those entries
 * back: the certificate or public key as hex strings, or the private key object. Every method
 * loads the keystore afresh. Generation failures are only logged, so getInstance still returns an
 * object; the string lookups then return null.
 */
package com.ralvelor.sdk.common.security;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.ralvelor.sdk.common.Utils;
import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

public class DeviceCertGenerator {

	private Logger logger = ConsoleLogger.getNewLogger(DeviceCertGenerator.class.getName());

	/**
	 * Set lazily by getInstance and kept for the life of the process.
	 */
	private static DeviceCertGenerator instance;

	private static final String ANDROID_KEYSTORE = "AndroidKeyStore";
	public static final String KEY_ALIAS_CONFIDENTIALITY = "CONFIDENTIALITY";
	public static final String KEY_ALIAS_INTEGRITY = "INTEGRITY";

	private DeviceCertGenerator() {
		// If the first alias fails, the exception skips generation for the second alias too.
		try {
			generateKeyPair(KEY_ALIAS_CONFIDENTIALITY);
			generateKeyPair(KEY_ALIAS_INTEGRITY);
		} catch (Exception e) {
			logger.severe("Exception while generating device certs " + e);
		}
	}

	public static DeviceCertGenerator getInstance() {
		// Only the first call runs the constructor, so the existence check and any key generation
		// happen once per process.
		if (null == instance) {
			instance = new DeviceCertGenerator();
		}
		return instance;
	}

	private void generateKeyPair(String alias) throws KeyStoreException, CertificateException, NoSuchAlgorithmException,
			IOException, UnrecoverableEntryException, NoSuchProviderException, InvalidAlgorithmParameterException {
		KeyStore ks = KeyStore.getInstance(ANDROID_KEYSTORE);
		// The AndroidKeyStore must be loaded with a null parameter before it can be queried.
		ks.load(null);
		// An existing pair is kept, so its certificate and public key stay the same across runs.
		if (!ks.containsAlias(alias)) {
			KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEYSTORE);
			// The pair may encrypt, decrypt, sign and verify with SHA-256 or SHA-512 digests; the
			// Keystore also stores a self-signed certificate for it, which getX509Certificate
			// reads.
			kpg.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT
					| KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
					.setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512).setKeySize(2048).build());
			kpg.generateKeyPair();
		}
	}

	public String getX509Certificate(String alias) {
		try {
			KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
			ks.load(null);
			// getCertificate returns null for an unknown alias; the resulting NullPointerException
			// is caught below and the method returns null.
			byte[] encoded = ks.getCertificate(alias).getEncoded();
			if (encoded != null) {
				return Utils.byteArrayToHexString(encoded);
			}
		} catch (Exception e) {
			logger.severe("Exception while fetching X509 cert " + e);
		}
		return null;
	}

	public Key getSecretKey(String alias)
			throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
		KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
		// the key store must be loaded before keys can be read from it
		try {
			ks.load(null);
		} catch (IOException | CertificateException e) {
			throw new KeyStoreException(e);
		}
		// For a key-pair alias this is the private key, which stays inside the Keystore; the null
		// password suits AndroidKeyStore, and an unknown alias returns null.
		return ks.getKey(alias, null);
	}

	public String getPublicKey(String alias) {
		try {
			KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
			ks.load(null);
			// The public key comes from the stored certificate; an unknown alias leads to the
			// caught exception and a null result.
			byte[] encoded = ks.getCertificate(alias).getPublicKey().getEncoded();
			if (encoded != null) {
				return Utils.byteArrayToHexString(encoded);
			}
		} catch (Exception e) {
			logger.severe("Exception while fetching PK " + e);
		}
		return null;
	}
}
