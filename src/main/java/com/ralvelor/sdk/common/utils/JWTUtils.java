/*
 * Checks JSON Web Tokens with the Nimbus JOSE library: validateSign verifies the signature against
 * an RSA key given as JWK JSON, validateExp reads the payload's time claims, and getSub extracts
 * the subject. None of them throws; each logs the failure and returns false or an empty string.
 */
package com.ralvelor.sdk.common.utils;

import android.util.Base64;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jwt.SignedJWT;
import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;

import java.text.ParseException;

import org.json.JSONObject;

public class JWTUtils {

    private static final Logger logger = ConsoleLogger.getNewLogger(JWTUtils.class.getName());

    /**
     * Parses the text as a single JWK and converts it through RSAKey.parse; a malformed key
     * throws, and validateSign turns that into false.
     */
    private static JWSVerifier getJWSVerifier(String jwkData) throws ParseException, JOSEException {
        JWK jwk = JWK.parse(jwkData);
        RSAKey rsaKey = RSAKey.parse(jwk.toJSONObject());
        return new RSASSAVerifier(rsaKey);
    }

    /**
     * Validates the signature of a JWT token
     *
     * @param token token to be validated
     * @param jwks  sets of signed keys
     * @return true or false
     */
    public static boolean validateSign(String token, String jwks) {
        // A malformed token, a bad key or a verifier error lands in the catch and returns false,
        // the same result as a wrong signature.
        try {
            SignedJWT signedJWT = SignedJWT.parse(token);
            JWSVerifier jwsVerifier = getJWSVerifier(jwks);
            return signedJWT.verify(jwsVerifier);
        } catch (Exception e) {
            logger.severe("" + "Exception while checking token signature validity " + e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Validate the expiration of a JWT token
     *
     * @param token token to be validated
     * @return true or false
     */
    public static boolean validateExp(String token) {
        // Decodes the middle Base64url payload segment without checking the signature; a missing
        // exp or iat, or a token with no dot, throws and gives false.
        try {
            String[] split_string = token.split("\\.");
            byte[] bytes = Base64.decode(split_string[1], Base64.URL_SAFE);
            JSONObject jsonObject = new JSONObject(new String(bytes));
            long exp = jsonObject.getLong("exp");
            long iat = jsonObject.getLong("iat");
            if (iat > System.currentTimeMillis() / 1000) return false;
            // Requires at least 60 seconds of validity left: with the clock at 1000 seconds, exp
            // 1060 passes and exp 1059 fails.
            return exp >= System.currentTimeMillis() / 1000 + 60;
        } catch (Exception e) {
            logger.severe("" + "Exception while checking token expiration validity " + e);
        }
        return false;
    }


    /**
     * Reads sub from the unverified payload; any failure, including a missing sub claim, returns
     * an empty string.
     */
    public static String getSub(String token) {
        try {
            String[] split_string = token.split("\\.");
            byte[] bytes = Base64.decode(split_string[1], Base64.URL_SAFE);
            JSONObject jsonObject = new JSONObject(new String(bytes));
            return jsonObject.getString("sub");
        } catch (Exception e) {
            logger.severe("" + "Exception while getting Sub value from token " + e);
        }
        return "";
    }
}
