/*
 * Builds the encrypted and signed tokens this SDK sends, and derives a device identifier.
 * createJWS loads a stored RSA public key and passes the body to createJwe. createJwe draws a
 * random 16-byte AES key and a 12-byte IV, wraps the key with RSA, encrypts the body with AES-GCM
 * using the encoded header as additional data, and joins five dot-separated parts. createJWS then
 * puts that JWE string inside a JWS signed by the keystore entry INTEGRITY. JWEHeader is the Gson
 * model for both headers, and JWEData splits a received JWE back into its parts.
 */
package com.ralvelor.sdk.pay.utils;

import android.util.Base64;

import com.google.gson.Gson;
import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.pay.model.DynamicCerts;
import com.ralvelor.sdk.pay.store.PayDataStoreHelper;
import com.ralvelor.sdk.service.PaymentSDKService;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import org.spongycastle.x509.X509V1CertificateGenerator;

public class VISAUtils
{
    public static final Charset utf8 = Charset.forName("UTF-8");
    private static Logger logger = ConsoleLogger.getNewLogger(VISAUtils.class.getName());

    /**
     * GCM tags are 128 bits, so the last 16 bytes of each doFinal output are the tag that
     * getCipherTextData splits off.
     */
    private final static int AUTH_TAG_SIZE_BITS = 128;
    private final static int AUTH_TAG_SIZE_BYTES = AUTH_TAG_SIZE_BITS / 8;
    /**
     * A 16-byte content key gives AES-128, which matches the A128GCM enc value written into the
     * JWE header.
     */
    private final static int CEK_SIZE_BYTES = 16;
    private final static int IV_SIZE_BYTES = 12;


    public static class JWTObject {
        private VISAUtils.JWTType type;

        public JWTObject(VISAUtils.JWTType type) {
            this.type = type;
        }

        public VISAUtils.JWTType getType() {
            return this.type;
        }
    }
    public enum JWTType {
        JWE("JWE"), JWS("JWS");

        private final String type;

        JWTType(String type) {
            this.type = type;
        }
    }
    /**
     * Holds the Base64url text of a ciphertext and of its separate GCM tag, with no padding and no
     * line breaks.
     */
    public static class CipherTextData
    {
        private String cipherText;
        private String authTag;

        public CipherTextData(String cipherTxt, String authTag) {
            this.cipherText = cipherTxt;
            this.authTag = authTag;
        }

        public CipherTextData(byte[] cipherTxt, byte[] authTag) {
            // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING, the encoding this class uses for every
            // token segment.
            this.cipherText = new String(Base64.encode(cipherTxt, 11),
                    utf8);
            this.authTag = new String(Base64.encode(authTag, 11),utf8);
        }

        public String getCipherText() {
            return cipherText;
        }

        public String getAuthTag() {
            return authTag;
        }
    }

    /**
     * Joins the segments in the order header, encrypted key, IV, ciphertext, tag; the encrypted
     * key's own empty tag is not emitted. If encryptedKey is null this throws, and createJwe
     * catches it and returns null.
     */
    private static String buildJwe(String jweEncodedHeader,
                                   CipherTextData encryptedKey,
                                   byte[] dataSalt,
                                   CipherTextData encryptedData) {
        StringBuilder sbuf = new StringBuilder();
        sbuf.append(jweEncodedHeader);
        sbuf.append(".");
        sbuf.append(encryptedKey.getCipherText());
        sbuf.append(".");
        sbuf.append( new String(Base64.encode(dataSalt, 11),utf8));
        sbuf.append(".");
        sbuf.append(encryptedData.getCipherText());
        sbuf.append(".");
        sbuf.append(encryptedData.getAuthTag());
        logger.debug("The created JWE: " + sbuf.toString());
        return sbuf.toString();
    }


    private static String buildJweEncodedHeader(String kid) {
        // iat is in whole seconds since the epoch, not milliseconds.
        long timenow = System.currentTimeMillis() / 1000L;

        JWEHeader hobj = new JWEHeader();
        hobj.setAlg("RSA1_5");
        hobj.setChannelSecurityContext("RSA_PKI");
        hobj.setEnc("A128GCM");
        hobj.setTyp("JOSE");
        hobj.setKid(kid);
        hobj.setIat(String.valueOf(timenow));
        // Gson leaves out null fields, so the unset tag, iv, cty and jti fields do not appear in
        // the header JSON.
        String jweEncodedHeader = new Gson().toJson(hobj);
        jweEncodedHeader = new String(Base64.encode(jweEncodedHeader.getBytes(utf8), 11), utf8);

        return jweEncodedHeader;
    }

    /**
     * Encrypts payload with AES-GCM, using salt as the IV and aad, when it is not null, as
     * authenticated data that is not encrypted. Any failure is rethrown unchecked. The result
     * keeps the tag apart from the ciphertext.
     */
    public static final CipherTextData encryptData(byte[] rawCEK, byte[] salt, byte[] payload, byte[] aad)
    {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(rawCEK, 0, rawCEK.length, "AES");

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            GCMParameterSpec params = new GCMParameterSpec(AUTH_TAG_SIZE_BITS, salt);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, params);
            if (aad != null) {
                cipher.updateAAD(aad);
            }

            return getCipherTextData(cipher.doFinal(payload),AUTH_TAG_SIZE_BYTES);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * The JCE GCM cipher appends the tag to the ciphertext, so the last authTagLengthBytes bytes
     * are the tag. For example, a 20-byte payload yields 36 bytes, split into 20 and 16. Input
     * shorter than the tag gives a negative array size and throws.
     */
    private static CipherTextData getCipherTextData(byte[] cipherTextBytes,
                                                    int authTagLengthBytes)
    {

        int cipherTextLenth = cipherTextBytes.length - authTagLengthBytes;
        byte[] cipherTextPart = new byte[cipherTextLenth];
        byte[] authTagPart = new byte[authTagLengthBytes];
        System.arraycopy(cipherTextBytes, 0, cipherTextPart, 0, cipherTextLenth);
        System.arraycopy(cipherTextBytes, cipherTextLenth, authTagPart, 0, authTagLengthBytes);
        return new CipherTextData(cipherTextPart, authTagPart);
    }

    /**
     * Overwrites the array with zeros; a null array is ignored.
     */
    private static void clean(byte[] cleanText) {
        if (cleanText != null) {
            Arrays.fill(cleanText, (byte) 0);
        }
    }

    /**
     * Returns keyLength random bytes; a length of 0 gives an empty array, and a negative length
     * throws.
     */
    public static final byte[] generateKey(int keyLength) throws NoSuchAlgorithmException {
        SecureRandom rng = SecureRandom.getInstance("SHA1PRNG");
        byte[] key = new byte[keyLength];
        rng.nextBytes(key);
        return key;
    }


    /**
     * Works the same way as generateKey; createJwe uses it for the 12-byte GCM IV.
     */
    public static final byte[] generateSalt(int saltLength) throws NoSuchAlgorithmException {
        SecureRandom rng = SecureRandom.getInstance("SHA1PRNG");
        byte[] salt = new byte[saltLength];
        rng.nextBytes(salt);
        return salt;
    }
    /**
     * Returns a compact JWS made of the header, the Base64url of the whole JWE string, and the
     * signature. It returns null if any step throws, because the exception is only printed.
     */
    public static final String createJWS(String body,String kid) {
        String jws = null;
        try {
            // The stored value decodes to PEM-style key text. Removing the markers and line breaks
            // leaves Base64 that decodes to an X.509 SubjectPublicKeyInfo.
            byte[] vdt = Base64.decode(new PayDataStoreHelper(PaymentSDKService.Instance().getAppContext()).getVISACertificate(),0);
            String base64EncodedPublicKey = new String(vdt).
                    replaceAll("\\r", "").
                    replaceAll("\\n", "").
                    replace("-----BEGIN RSA PUBLIC KEY-----", "").
                    replace("-----END PUBLIC KEY-----", "").
                    replace("-----BEGIN PUBLIC KEY-----", "").
                    replace("-----END RSA PUBLIC KEY-----", "");

            X509EncodedKeySpec spec =
                    new X509EncodedKeySpec(Base64.decode(base64EncodedPublicKey,0));
            KeyFactory kf = KeyFactory.getInstance("RSA");
            RSAPublicKey rsaKey = (RSAPublicKey) kf.generatePublic(spec);
            String vjwe = createJwe(body, kid,rsaKey);
            String jwsEncodedHeader  = buildJwsEncodedHeader(kid);
            // If the INTEGRITY entry is missing, getKey returns null, initSign then throws, and
            // the method ends with null.
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            PrivateKey privateKey  = (PrivateKey) keyStore.getKey("INTEGRITY",null);
            String jwsSignaturePart = computeSignature(vjwe,jwsEncodedHeader,privateKey);
            jws = buildJws(jwsEncodedHeader,vjwe,jwsSignaturePart);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return jws;
    }

    /**
     * Signs the text header + "." + Base64url(JWE) with SHA256withRSA and returns the Base64url
     * signature. buildJws must encode the payload the same way, so the signed input matches the
     * token's first two segments.
     */
    private static String computeSignature(String vjwe,String jwsEncodedHeader,PrivateKey privateKey) {
        String sign = null;
        try
        {
            String jwsSignatureInput = jwsEncodedHeader+"."+ new String(Base64.encode(vjwe.getBytes(), 11),utf8);
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(privateKey);
            sig.update(jwsSignatureInput.getBytes());
            sign =  new String(Base64.encode(sig.sign(), 11),utf8);
        }
        catch (Exception e)
        {
            logger.severe("Exception in computeSignature " + e);
            throw new RuntimeException(e);
        }
        return sign;
    }

    private static String buildJws(String headerStr,String body, String signature) {
        return headerStr + "." + new String(Base64.encode( body.getBytes(),11),utf8) +
                "." + signature;
    }
    /**
     * This is the outer header: RS256 for the signature, with cty JWE marking that the payload is
     * itself a JWE. No iat is set here.
     */
    private static String buildJwsEncodedHeader(String kid) {
        JWEHeader hobj = new JWEHeader();
        hobj.setTyp("JOSE");
        hobj.setAlg("RS256");
        hobj.setCty("JWE");
        hobj.setKid(kid);
        String jwsEncodedHeader = new Gson().toJson(hobj);
       return  new String( Base64.encode(jwsEncodedHeader.getBytes(utf8),11),utf8);
    }

    /**
     * Wraps the content key with RSA PKCS#1 v1.5, which matches RSA1_5 in the JWE header; the
     * result carries an empty tag. On failure it logs and returns null.
     */
    private static CipherTextData encryptKey(RSAPublicKey key,byte[] rawCEK) {
        CipherTextData ktoken = null;
        try
        {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encryptedKey = cipher.doFinal(rawCEK);
            ktoken= new CipherTextData(encryptedKey,"".getBytes());
        }
        catch (Exception e)
        {
           logger.severe("Exception in encryptKey RSA " +e );
        }
        return ktoken;
    }

    private final static byte SAD_HEADER_BODY = (byte) 0x15;

    /**
     * Builds a compact JWE for bodyStr, or returns null if any step fails. The plaintext is
     * SAD_HEADER_BODY followed by the body bytes, so a 3-byte body encrypts 4 bytes. A new key and
     * IV are drawn on each call.
     */
    public static final String createJwe(String bodyStr,String kid,RSAPublicKey key, Boolean sad){
        String jwe = null;
        try
        {
            byte[ ] rawCEK 					= generateKey(CEK_SIZE_BYTES);
            CipherTextData cipherKeyData 	= encryptKey(key, rawCEK);
            String jweEncodedHeader 		= buildJweEncodedHeader(kid);
            byte[] exBody 			= new byte[bodyStr.getBytes().length + 1];

            //add sad header hex 15
            byte[] hex15 	= {SAD_HEADER_BODY};
            System.arraycopy(hex15, 0, exBody, 0, 1);
            System.arraycopy(bodyStr.getBytes(), 0, exBody, 1, bodyStr.getBytes().length);
            byte[] dsalt 	        = generateSalt(IV_SIZE_BYTES);
            // The ASCII bytes of the encoded header are the GCM additional data, so any change to
            // the header makes tag checking fail on decryption.
            CipherTextData cipherData 	= encryptData(rawCEK,dsalt,exBody,jweEncodedHeader.getBytes(Charset.forName("ASCII")));
            jwe 					= buildJwe(jweEncodedHeader,cipherKeyData,dsalt,cipherData);
        }
        catch (Exception e)
        {
            logger.severe("Exception in createJwe " +e );
        }
        return jwe;
    }

    /**
     * Same as the four-argument form, with sad set to false.
     */
    public static final String createJwe(String bodyStr,String kid,RSAPublicKey key){
        return VISAUtils.createJwe(bodyStr,kid,key,false);
    }

    /**
     * Returns the stored certificate text for this alias and type, with any trailing '=' padding
     * removed; for example "abc==" becomes "abc". Any other type, or an exception while reading,
     * gives null.
     */
    public static String getBase64Urlx509Cert(String type,String alias)
    {
        String xcert = null;
        try {
            DynamicCerts data = (new PayDataStoreHelper(PaymentSDKService.Instance().getAppContext())).getDynCertificates(alias);
            if (type.equals("CONFIDENTIALITY"))
            {
                xcert = data.getConfidentiality().replaceFirst("=*$","");
            }
            else if (type.equals("INTEGRITY"))
            {
                xcert = data.getIntegrity().replaceFirst("=*$","");
            }
            else if (type.equals("DEVICE_ROOT"))
            {
                xcert = data.getDeviceroot().replaceFirst("=*$","");
            }
        }
        catch (Exception e)
        {
            logger.severe("Exception while reading x509 cert " + e);
        }

        return xcert;
    }
    /**
     * Creates a self-signed version 1 certificate for CN=cn over a new 2048-bit RSA key pair. It
     * is valid from one day before now until 730 days after now (3600000 ms × 24 × 365 × 2), and
     * its serial number is the current time in milliseconds. It returns null on the caught
     * exceptions, and only the certificate leaves the method.
     */
    public static X509Certificate generateCertificate(String cn)
    {
        X509Certificate cf = null;
        try {
            Date validityBeginDate = new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24);
            Date validityEndDate = new Date(System.currentTimeMillis() + 3600000L * 24 * 365 * 2);

            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
            kpg.initialize(2048, new SecureRandom());
            KeyPair keyPair = kpg.generateKeyPair();

            X509V1CertificateGenerator v1CertGen = new X509V1CertificateGenerator();
            X500Principal dnName = new X500Principal("CN=" + cn);

            v1CertGen.setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()));
            v1CertGen.setSubjectDN(dnName);
            v1CertGen.setIssuerDN(dnName); // use the same
            v1CertGen.setNotBefore(validityBeginDate);
            v1CertGen.setNotAfter(validityEndDate);
            v1CertGen.setPublicKey(keyPair.getPublic());
            v1CertGen.setSignatureAlgorithm("SHA256WithRSAEncryption");
            cf = v1CertGen.generate(keyPair.getPrivate());
        }catch (NoSuchAlgorithmException | CertificateEncodingException | SignatureException | InvalidKeyException e)
        {
            logger.severe("Exception while generating certificate " +e );
        }
        return  cf;
    }
    /**
     * Splits a compact JWE into its five Base64url parts and decodes the header. The split uses
     * limit -1, so trailing empty parts are kept. Fewer than five parts, bad Base64 or bad JSON
     * make the constructor throw unchecked. Every part except the header stays encoded.
     */
    public static class JWEData extends JWTObject {
        private JWEHeader header;
        private String headerJsonEncoded;
        private String cek;
        private String dataSalt;
        private String cipherText;
        private String dataAuthTag;

        public JWEData(String jweToken) {
            super(JWTType.JWE);
            try {
                String[] jweParts = jweToken.split("\\.",-1);
                cek = jweParts[1];
                dataSalt = jweParts[2];
                cipherText = jweParts[3];
                dataAuthTag = jweParts[4];
                headerJsonEncoded = jweParts[0];
                byte[] headerJson = Base64.decode(headerJsonEncoded,11);
                header = new Gson().fromJson(new String(headerJson, utf8),VISAUtils.JWEHeader.class);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        public JWEHeader getHeader() {
            return header;
        }

        public String getHeaderJsonEncoded() {
            return headerJsonEncoded;
        }

        /**
         * Decodes the header again on each call, so each call returns a new array.
         */
        public byte[] getHeaderJsonBytes() {
            return Base64.decode(headerJsonEncoded,11);
        }

        public String getCek() {
            return cek;
        }

        public String getDataSalt() {
            return dataSalt;
        }

        public String getCipherText() {
            return cipherText;
        }

        public String getDataAuthTag() {
            return dataAuthTag;
        }
    }

    /**
     * Gson model shared by the JWE and JWS headers; field names are the JSON keys, and only fields
     * that were set are written.
     */
    public static class JWEHeader{

        private String kid;
        private String typ;
        private String enc;
        private String tag;
        private String channelSecurityContext;
        private String iv;
        private String alg;
        private String iat;
        private String cty;
        private String jti;

        public String getKid() {
            return kid;
        }

        public void setKid(String kid) {
            this.kid = kid;
        }

        public String getTyp() {
            return typ;
        }

        public void setTyp(String typ) {
            this.typ = typ;
        }

        public String getEnc() {
            return enc;
        }

        public void setEnc(String enc) {
            this.enc = enc;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getChannelSecurityContext() {
            return channelSecurityContext;
        }

        public void setChannelSecurityContext(String channelSecurityContext) {
            this.channelSecurityContext = channelSecurityContext;
        }

        public String getIv() {
            return iv;
        }

        public void setIv(String iv) {
            this.iv = iv;
        }

        public String getAlg() {
            return alg;
        }

        public void setAlg(String alg) {
            this.alg = alg;
        }

        public String getIat() {
            return iat;
        }

        public void setIat(String iat) {
            this.iat = iat;
        }

        public String getCty() {
            return cty;
        }

        public void setCty(String cty) {
            this.cty = cty;
        }

        public String getJti() {
            return jti;
        }

        public void setJti(String jti) {
            this.jti = jti;
        }
    }
    /**
     * Derives a 24-character identifier from the SHA-256 of the three inputs plus "VISA". Each of
     * the first 24 hash bytes maps through a 64-character table (a–z, A–Z, 0–9, '_', '-'). The
     * method returns null only when SHA-256 is unavailable.
     */
    public static String getClientDeviceId(String dsrpCert, String tand_text, String panId){

        char[] digits = new char[64];
        for(int i=0; i< 26; i++)
        {
            digits[i] = (char) (('a'+i));
        }

        for(int i=26; i< 52; i++)
        {
            digits[i] = (char) (('A'+(i-26)));
        }

        for(int i=52; i< 62; i++)
        {
            digits[i] = (char) (('0'+(i-52)));
        }

        digits[62] = '_';
        digits[63]= '-';
        // Java string concatenation turns a null argument into the text "null", so null inputs
        // still hash.
        String payload = dsrpCert+tand_text+panId+"VISA";
        String  encodedData = null;
        try
        {
            byte[] hsh = getSHA256Hash(payload);
            StringBuilder sBuf = new StringBuilder();
            for(int i=0; i < 24; i++)
            {
                // Masking with 0x3F keeps the low 6 bits, which also maps negative bytes into
                // 0–63. For example, 0xC5 gives 5 ('f') and 0xFF gives 63 ('-').
                sBuf.append(digits[hsh[i]&0x3F]);
            }

            encodedData = sBuf.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }

        return encodedData;
    }

    /**
     * Hashes the UTF-8 bytes of data.
     */
    private static byte[] getSHA256Hash(String data) throws NoSuchAlgorithmException  {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return digest.digest(data.getBytes(StandardCharsets.UTF_8));
    }
}
