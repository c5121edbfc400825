/*
 * Stand-in for the wallet's OpenID provider sign-in (no provider can be had here): signs in one
 * local user at once and answers with an access token in JWT form, subject "wallet-user", issued
 * now and valid for an hour, signed with a key made for this process.
 */
package com.ralvelor.wallet.openid;

import android.content.Context;

import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import java.security.SecureRandom;
import java.util.Date;

public class OpenIdSignIn {

    private static final byte[] KEY = new byte[32];

    static {
        new SecureRandom().nextBytes(KEY);
    }

    public static String signIn(Context context) {
        try {
            long now = System.currentTimeMillis() / 1000 * 1000;
            JWTClaimsSet claims = new JWTClaimsSet.Builder()
                    .subject("wallet-user")
                    .issuer(context.getPackageName())
                    .issueTime(new Date(now))
                    .expirationTime(new Date(now + 3600 * 1000L))
                    .build();
            SignedJWT jwt = new SignedJWT(new JWSHeader(JWSAlgorithm.HS256), claims);
            jwt.sign(new MACSigner(KEY));
            return jwt.serialize();
        } catch (Exception e) {
            return null;
        }
    }
}
