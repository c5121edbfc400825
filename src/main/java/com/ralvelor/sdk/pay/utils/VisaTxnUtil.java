/*
 * Reads tokens laid out like those that VISAUtils.createJWS builds. parseTxnData Base64url-decodes
 * the second dotted segment into an inner five-part JWE. It unwraps the content key with the RSA
 * private key held in the Android keystore, then decrypts the payload with AES-GCM using the
 * spongycastle engine. Failures in parseTxnData are logged and give null.
 */
package com.ralvelor.sdk.pay.utils;

import android.util.Base64;

import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.spongycastle.crypto.engines.AESFastEngine;
import org.spongycastle.crypto.modes.GCMBlockCipher;
import org.spongycastle.crypto.params.AEADParameters;
import org.spongycastle.crypto.params.KeyParameter;

public class VisaTxnUtil {

    private static Logger logger = ConsoleLogger.getNewLogger(VisaTxnUtil.class.getName());

    private static final String CRYPTO_RSA_ALGO = "RSA";
    private static final String RSA_ALGO = "RSA/ECB/PKCS1Padding";
    /**
     * GCMBlockCipher.init takes a forEncryption flag, so false selects decryption.
     */
    private static final boolean DECRYPT_MODE = false;

    private static final int AUTH_TAG_SIZE_BITS = 128;

    // Segment indexes of JWE data
    private final static int JWE_HEADER_INDEX = 0;
    private final static int JWE_ENC_KEY_INDEX = 1;
    private final static int JWE_IV_INDEX = 2;
    private final static int JWE_ENC_PAYLOAD_INDEX = 3;
    private final static int JWE_AUTH_TAG_INDEX = 4;

    private final static int JWS_HEADER_INDEX = 0;
    private final static int JWS_PAYLOAD_INDEX = 1;
    private final static int JWS_SIGNATURE_INDEX = 2;


    /**
     * Loads the RSA private key from the keystore entry CONFIDENTIALITY and turns keystore errors
     * into IOException. A missing entry returns null, which makes cipher.init in decrypt throw.
     */
    private static PrivateKey loadPrivateKey(String alias) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        PrivateKey key = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            key = (PrivateKey) keyStore.getKey("CONFIDENTIALITY", null);
        } catch (CertificateException | UnrecoverableKeyException | KeyStoreException e) {
            logger.severe("Exceptionn while loading Private Key : " + e);
            throw new IOException("Unable to load private key", e);
        }
        return key;
    }

    /**
     * Unwraps an RSA PKCS#1 v1.5 encrypted content key, the inverse of VISAUtils.encryptKey.
     */
    private static byte[] decrypt(byte[] encryptedContent) throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeySpecException, IOException, IllegalBlockSizeException,
            BadPaddingException, NoSuchProviderException {


        PrivateKey privateKey = loadPrivateKey("CONFIDENTIALITY");
        Cipher cipher = Cipher.getInstance(RSA_ALGO);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(encryptedContent);
    }

    /**
     * Decrypts AES-GCM with a 128-bit tag. The tag is appended to the ciphertext because this
     * cipher expects it at the end of its input when decrypting. doFinal checks the tag and throws
     * on a mismatch, which is rethrown unchecked. addiData must equal the additional data used at
     * encryption.
     */
    public static final byte[] decryptData(byte[] cek, byte[] iv, byte[] encContent, byte[] tag, byte[] addiData) {

        try {


            GCMBlockCipher cipher = new GCMBlockCipher(new AESFastEngine());
            AEADParameters params = new AEADParameters(new KeyParameter(cek), AUTH_TAG_SIZE_BITS, iv, addiData);
            cipher.init(DECRYPT_MODE, params);


            byte[] msg = new byte[encContent.length + tag.length];
            System.arraycopy(encContent, 0, msg, 0, encContent.length);
            System.arraycopy(tag, 0, msg, encContent.length,
                    tag.length);

            // getOutputSize subtracts the 16-byte tag, so 20 ciphertext bytes plus a 16-byte tag
            // give a 20-byte buffer.
            byte[] payload = new byte[cipher.getOutputSize(msg.length)];
            int processBytes = cipher.processBytes(msg, 0, msg.length, payload, 0);

            cipher.doFinal(payload, processBytes);
            return payload;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String parseTxnData(String data){
        String payload = null;
        try {
            // Needs at least two outer segments and five inner ones; index errors are caught like
            // any other failure and give null.
            String[] data1 = data.split("\\.");
            String UAToken = new String(Base64.decode(data1[1], 11));
            String[] uaTokenSet = UAToken.split("\\.");

			byte[] cepCEK = Base64.decode(uaTokenSet[1],11);
            byte[] cek = decrypt(cepCEK);
			byte[] dataSalt = Base64.decode(uaTokenSet[2],11);
			byte[] encPayload = Base64.decode(uaTokenSet[3],11);
			byte[] authtag = Base64.decode(uaTokenSet[4],11);

            // The header segment exactly as received, in ASCII, is the additional data, matching
            // what createJwe authenticates.
            byte[] decPayload = decryptData(cek,dataSalt,encPayload,authtag,uaTokenSet[0].getBytes(StandardCharsets.US_ASCII));
            // substring(1) drops the first character, which is the leading byte that createJwe
            // places before the body.
            payload = new String(decPayload).substring(1);
        } catch (Exception e) {
            logger.debug("Exception while parsing txn data " + e);
        }
        return payload;
    }
}
