/*
 * Recovers the raw RSA block of a CRS signature using a CRS certificate's public key, and returns
 * it as a hex string. The certificate text is Base64-decoded into an X.509 certificate, and its
 * public key initialises a shared cipher in decrypt mode. One lazily created instance holds that
 * cipher, so every call re-initialises it before use.
 */
package com.ralvelor.sdk.pay.utils;

import android.util.Base64;

import com.ralvelor.sdk.common.Utils;
import com.ralvelor.sdk.pay.model.CRSCertificate;

import java.io.ByteArrayInputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CrsSignatureValidation {

    private static CrsSignatureValidation crsSignatureValidation;


    /**
     * Raw RSA with no padding, so no padding is checked or stripped. The caller parses the whole
     * recovered block itself.
     */
    private final Cipher rsaCipher;

    private CrsSignatureValidation() {
        try {
            rsaCipher = Cipher.getInstance("RSA/ECB/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public static CrsSignatureValidation getInstance() {

        if (crsSignatureValidation == null) {
            crsSignatureValidation = new CrsSignatureValidation();
        }

        return crsSignatureValidation;
    }

    public String decryptCertSignature(byte[] enc, CRSCertificate crsCertificate) throws SignatureException {

        /*Step 1: Convert CertificateBase64 to Certificate.*/
        final X509Certificate cert = getCertificateFromBase64(crsCertificate.getValue());

        /*Step 2: Decrypt Signature.*/
        try {
            // The cipher is shared, so it is re-initialised with this certificate's key on every
            // call. A key or input the cipher rejects surfaces as SignatureException.
            byte[] decryptedData;
            synchronized (rsaCipher) {
                rsaCipher.init(Cipher.DECRYPT_MODE, cert.getPublicKey());
                decryptedData = rsaCipher.doFinal(enc);
            }
            return Utils.byteArrayToHexString(decryptedData);
        } catch (InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            throw new SignatureException(e.getMessage());
        }
    }

    private X509Certificate getCertificateFromBase64(String certificateBase64) {
        try {
            // The text is decoded with the URL-safe Base64 alphabet. A malformed certificate
            // becomes an unchecked IllegalArgumentException.
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64.decode(certificateBase64, Base64.URL_SAFE)));
        } catch (CertificateException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }
}
