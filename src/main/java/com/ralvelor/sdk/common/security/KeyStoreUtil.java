/*
 * Encrypts and decrypts strings with an AES-GCM key held in the Android Keystore under one fixed
 * alias. createKey must have run before the first encryption so that the key exists. encryptData
 * packs the IV length, the IV and the ciphertext into one Base64 string, and decryptData unpacks
 * the same layout. If the keystore could not be loaded, both methods return their input unchanged;
 * "0" and the empty string also pass through, and crypto failures yield an empty string.
 */
package com.ralvelor.sdk.common.security;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class KeyStoreUtil {

	private static final String ALIAS = "NXP8588555111";

	private static final Logger logger = ConsoleLogger.getNewLogger(KeyStoreUtil.class.getName());

	private KeyStore keyStore;

	private Context context;

	/**
	 * On failure keyStore stays null, which encryptData and decryptData treat as pass-through
	 * mode; context is stored only when loading succeeds.
	 */
	public KeyStoreUtil(Context context1) {
		try {
			keyStore = KeyStore.getInstance("AndroidKeyStore");
			keyStore.load(null);
			context = context1;
		} catch (Exception e) {
			logger.severe("KeyStore intialization " + e);
			keyStore = null;
		}
	}

	public void createKey() {
		try {
			// A key already under the alias is kept, so data encrypted earlier stays decryptable.
			if (keyStore != null && !keyStore.containsAlias(ALIAS)) {
				KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
				// Randomised encryption makes the Keystore refuse caller-supplied IVs when
				// encrypting, so encryptData lets the cipher pick the IV and reads it back with
				// getIV.
				keyGenerator.init(new KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
						.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
						.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).setRandomizedEncryptionRequired(true).build());
				keyGenerator.generateKey();
			}
		} catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException
				| InvalidAlgorithmParameterException e) {
			logger.severe("Create Key: " + e);
		}
	}

	private Key getSecretKey()
			throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
		// Returns null if no key exists under the alias; cipher.init then throws
		// InvalidKeyException, which the callers catch.
		return keyStore.getKey(ALIAS, null);
	}

	public String encryptData(String text) {
		if (keyStore == null) {
			return text;
		}
		String encryptedResult = "";
		try {
			// decryptData passes the same two values through unchanged, so they round-trip as
			// themselves.
			if ("0".equals(text) || text.isEmpty()) {
				encryptedResult = text;
			} else {
				final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
				cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
				// The GCM cipher appends its 16-byte authentication tag to the returned
				// ciphertext.
				final byte[] ciphertext = cipher.doFinal(text.getBytes());
				final byte[] iv = cipher.getIV();

				// Layout is a 4-byte big-endian IV length, then the IV, then ciphertext and tag; a
				// 12-byte IV and 5 bytes of text give 4 + 12 + 5 + 16 = 37 bytes before Base64.
				final ByteBuffer byteBuffer = ByteBuffer
						.allocate(4 + iv.length + ciphertext.length);
				byteBuffer.putInt(iv.length);
				byteBuffer.put(iv);
				byteBuffer.put(ciphertext);

				// DEFAULT wraps lines and adds a trailing newline; decryptData decodes with the
				// same flag.
				encryptedResult = android.util.Base64.encodeToString(byteBuffer.array(),
						android.util.Base64.DEFAULT);
			}
		} catch (InvalidKeyException | KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException e) {
			logger.severe("Encrypt data: " + e);
			e.printStackTrace();
		}

		return encryptedResult;
	}

	public String decryptData(String encryptedData) {
		if (keyStore == null) {
			return encryptedData;
		}
		String dencryptedData = "";
		try {
			if ("0".equals(encryptedData) || encryptedData.isEmpty()) {
				dencryptedData = encryptedData;
			} else {
				final ByteBuffer byteBuffer = ByteBuffer
						.wrap(android.util.Base64.decode(encryptedData, android.util.Base64.DEFAULT));
				// Reads the first 4 bytes that encryptData wrote with putInt.
				int ivLength = byteBuffer.getInt();
				// Only lengths 12 to 15 get through; this IllegalArgumentException is not in the
				// catch list, so it reaches the caller instead of producing an empty string.
				if (ivLength < 12 || ivLength >= 16) { // check input parameter
					throw new IllegalArgumentException("invalid iv length");
				}
				byte[] iv = new byte[ivLength];
				byteBuffer.get(iv);
				// Everything after the IV is ciphertext plus the authentication tag.
				byte[] cipherText = new byte[byteBuffer.remaining()];
				byteBuffer.get(cipherText);

				final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
				// The 128-bit tag length matches the 16-byte tag appended at encryption; doFinal
				// checks it and throws a BadPaddingException subtype if the data or IV changed,
				// which ends in an empty result.
				cipher.init(Cipher.DECRYPT_MODE, (SecretKey)getSecretKey(), new GCMParameterSpec(128, iv));
				byte[] plaintext = cipher.doFinal(cipherText);
				dencryptedData = new String(plaintext, StandardCharsets.UTF_8);
			}
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | KeyStoreException | InvalidKeyException | InvalidAlgorithmParameterException | UnrecoverableKeyException | BadPaddingException | IllegalBlockSizeException e) {
			logger.severe("Decrypt data: " + e);
		}
		return dencryptedData;

	}
}
