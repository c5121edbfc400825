/*
 * Wraps data (a one-time AES key) under the data-encryption-key certificate that the server handed
 * out with the payment networks' certificates.
 */
package com.ralvelor.sdk.pay.utils;

import com.ralvelor.sdk.common.security.AsymmetricCryptography;
import com.ralvelor.sdk.pay.store.PayDataStoreHelper;
import com.ralvelor.sdk.service.PaymentSDKService;

public class DEKUtil {

    public static byte[] encrypt(byte[] data) throws Exception {
        String certificate = new PayDataStoreHelper(PaymentSDKService.Instance().getAppContext()).getDEKCertificate();
        return new AsymmetricCryptography(certificate).getEncryptedBytes(data);
    }
}
