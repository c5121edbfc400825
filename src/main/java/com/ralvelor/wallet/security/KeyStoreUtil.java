/*
 * Encrypts and decrypts strings with an AES-GCM key kept in the Android Keystore under ALIAS. The
 * constructor loads the keystore and createKey generates the key once if it is absent. encryptData
 * and decryptData then fetch the key on each call, so createKey must run before either. Ciphertext
 * is stored as Base64 of a random 12-byte IV followed by the GCM output. decryptData also accepts
 * values stored without a leading IV, and both methods pass "0" and the empty string through
 * unchanged.
 */
package com.ralvelor.wallet.security;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class KeyStoreUtil
{
    /**
     * Handle to the Android Keystore, loaded in the constructor. It is set to null if loading
     * fails.
     */
    KeyStore                 keyStore;
    Context                  context;
    private static final Logger logger = ConsoleLogger.getNewLogger(KeyStoreUtil.class.getName());
    private static final String FIXED_IV = "012345678901";
    /**
     * The GCM IV length used by both methods. decryptData splits a decoded value at this offset.
     */
    private static final int IV_LENGTH = 12;
    /**
     * One generator, shared by all instances, supplies a fresh IV for every encryption.
     */
    private static final SecureRandom secureRandom = new SecureRandom();

    public static final String ALIAS = "OEM" + "0123456789";

    public KeyStoreUtil(Context context)
    {

        try
        {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android Keystore provider is opened with load(null). It takes no file or
            // password.
            keyStore.load(null);
            this.context = context;
        }
        catch (Exception exp)
        {
            logger.severe("KeyStore intialization " + exp);
            keyStore = null;
        }
    }

    public void createKey()
    {
        try
        {
            // Checking the alias first keeps the same key across runs. A new key would leave every
            // value encrypted earlier undecryptable.
            if (!keyStore.containsAlias("OEM" + "0123456789"))
            {
                // Create new key if needed
                KeyGenerator keyGenerator = null;
                keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                // With setRandomizedEncryptionRequired(false), encryptData can pass its own IV to
                // init. With the default setting, the keystore rejects caller-supplied IVs for
                // encryption.
                KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .build();
                keyGenerator.init(keySpec);
                keyGenerator.generateKey();
            }
        }
        catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e)
        {
            logger.severe("Create Key: " + e);
        }
    }

    private Key getSecretKey() throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
    {
        // Android Keystore entries have no password, hence null. getKey returns null when the
        // alias is absent.
        return keyStore.getKey("OEM" + "0123456789", null);
    }

    public String encryptData(String inputString)
    {
        String cypherString = null;
        try
        {
            // "0" and the empty string are stored as plain text. This is why DataStoreHelper's
            // default login value stays readable without ever being encrypted.
            if( "0".equals(inputString) || inputString.isEmpty())
            {
                return inputString;
            }

            byte[] iv = new byte[IV_LENGTH];
            secureRandom.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(),
                new GCMParameterSpec(128, iv));

            // Encodes with the platform default charset, which is UTF-8 on Android and matches the
            // UTF-8 decoding in decryptData.
            byte[] encrypted = cipher.doFinal(inputString.getBytes());
            // The GCM output is the input plus a 16-byte tag. For a 5-byte input: 5 + 16 = 21
            // bytes, so combined is 12 + 21 = 33 bytes before Base64.
            byte[] combined = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, combined, 0, iv.length);
            System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);
            // Base64.DEFAULT inserts line breaks, and Base64.decode in decryptData accepts them.
            cypherString = Base64.encodeToString(combined,Base64.DEFAULT);
        }
        catch (InvalidKeyException | InvalidAlgorithmParameterException | KeyStoreException
            | NoSuchAlgorithmException | UnrecoverableKeyException | BadPaddingException
            | IllegalBlockSizeException | NoSuchPaddingException e)
        {
            logger.severe("Encrypt data: " + e);
        }
        // Null whenever one of the caught exceptions occurred.
        return cypherString;
    }

    public String decryptData(String encryptedText)
    {
        String clearText = null;
        try
        {
            if( "0".equals(encryptedText) || encryptedText.isEmpty())
            {
                return encryptedText;
            }
            byte[] encryptedBytes = Base64.decode(encryptedText, Base64.DEFAULT);
            byte[] decryptedBytes = null;
            // A decoded value of 12 bytes or fewer cannot contain an IV followed by ciphertext, so
            // it goes straight to the path below.
            if (encryptedBytes.length > IV_LENGTH)
            {
                try
                {
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    cipher.init(Cipher.DECRYPT_MODE, (SecretKey)getSecretKey(),
                        new GCMParameterSpec(128, encryptedBytes, 0, IV_LENGTH));
                    decryptedBytes = cipher.doFinal(encryptedBytes, IV_LENGTH, encryptedBytes.length - IV_LENGTH);
                }
                catch (AEADBadTagException e)
                {
                    // A tag mismatch means the value is not in IV-prefixed form, so decryption is
                    // retried below instead of failing here.
                    decryptedBytes = null;
                }
            }
            if (decryptedBytes == null)
            {
                // Values written without a leading IV use the fixed IV
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, (SecretKey)getSecretKey(),
                    new GCMParameterSpec(128, FIXED_IV.getBytes()));
                // Here the whole decoded value is ciphertext. A tag mismatch now throws
                // AEADBadTagException, a subclass of BadPaddingException, which the outer catch
                // turns into a null result.
                decryptedBytes = cipher.doFinal(encryptedBytes);
            }
            clearText = new String(decryptedBytes, "UTF-8");
        }
        catch (NoSuchAlgorithmException| NoSuchPaddingException| KeyStoreException
            | InvalidKeyException | InvalidAlgorithmParameterException| UnrecoverableKeyException
            | BadPaddingException | IllegalBlockSizeException | UnsupportedEncodingException e)
        {
            logger.severe("Decrypt data: " + e);
        }
        return clearText;
    }
}
