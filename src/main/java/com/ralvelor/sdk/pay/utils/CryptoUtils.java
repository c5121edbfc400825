/*
 * Parses BER-TLV hex data and checks CRS signatures. parseTLV flattens every tag it meets into the
 * shared static tagData map, keyed by uppercase hex tag, so each caller clears the map, parses,
 * and reads its tags before the next parse. validateSignature decrypts a signature through
 * CrsSignatureValidation, rebuilds the signed TLV data, compares its SHA-1 digest with the one
 * carried in the signature, and returns the recovered public key. parsePullKeyResponse gathers LS
 * certificate and PKR parts across lines through four static fields. Other helpers cover hashing,
 * RSA encryption and certificate expiry.
 */
package com.ralvelor.sdk.pay.utils;

import com.ralvelor.sdk.common.Utils;
import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.pay.iso7816.tlv.TLV;
import com.ralvelor.sdk.pay.iso7816.tlv.TLVException;
import com.ralvelor.sdk.pay.model.CRSCertificate;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.security.spec.RSAPublicKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

public class CryptoUtils {

    /**
     * Scratch map filled by parseTLV, holding hex-string values. A later tag with the same key
     * overwrites an earlier one.
     */
    public static Map<String, String> tagData = new HashMap<>();
    /**
     * Parts gathered by parseTlvForLSKeys while one response is read. parsePullKeyResponse resets
     * them to null at its start.
     */
    private static String lsPkr1, lsPkr2;
    private static String lsCert1, lsCert2;
    private static Logger logger = ConsoleLogger.getNewLogger(CryptoUtils.class
            .getName());

    public static byte[] sha256(byte[] plainBytes) {

        MessageDigest md;
        try {

            md = MessageDigest.getInstance("SHA-256");
            return md.digest(plainBytes);

        } catch (NoSuchAlgorithmException e) {

            logger.severe("Execption in sha256 " + e);

        }

        // Reached only when SHA-256 is unavailable, so callers get null instead of an exception.
        return null;
    }

    public static void parseTLV(byte[] tlvData) throws TLVException {
        TLV tlv = new TLV(tlvData);
        for (TLV child : tlv.getChildren()) {
            // Tags are written without zero padding: tag 0x5F37 becomes "5F37" and 0x42 becomes
            // "42".
            tagData.put(Integer.toHexString(child.getTag()).toUpperCase(), Utils.byteArrayToHexString(child.getValue()));
            if (!child.getChildren().isEmpty()) {
                // A constructed child's value is parsed again as TLV data, so nested tags land in
                // the same flat map next to their parent.
                parseTLV(child.getValue());
            }
        }
    }

    public static byte[] rsaEncrypt(byte[] secret, String pubModulus,
                                    String pubExponent) throws Exception {

        BigInteger modulus = null;
        BigInteger publicExponent = null;
        RSAPublicKeySpec rsaPubKeySpec = null;
        PublicKey pubKey = null;
        Cipher cipher = null;

        // Both key parts are hex text, parsed as base-16 numbers.
        publicExponent = new BigInteger(pubExponent, 16);
        modulus = new BigInteger(pubModulus, 16);

        rsaPubKeySpec = new RSAPublicKeySpec(modulus, publicExponent);
        pubKey = KeyFactory.getInstance("RSA").generatePublic(rsaPubKeySpec);
        // PKCS#1 v1.5 padding takes 11 bytes, so secret can be at most the modulus length minus
        // 11; for a 2048-bit key that is 245 bytes.
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        byte cipherData[] = cipher.doFinal(secret);
        return cipherData;
    }

    public static List<String> parsePullKeyResponse(byte[] signature) {

        // Clears parts left from an earlier response, since parseTlvForLSKeys only fills fields
        // that are still null.
        lsPkr1 = lsPkr2 = lsCert1 = lsCert2 = null;

        List<String> list = new ArrayList<>();

        try {
            BufferedReader bufferedReader = null;
            ByteArrayInputStream stream = new ByteArrayInputStream(signature);
            bufferedReader = new BufferedReader(new InputStreamReader(stream));

            // Each line is one hex-encoded TLV message. An exception on any line jumps to the
            // catch before anything is added, so the method returns an empty list.
            while (bufferedReader.ready()) {
                parseTlvForLSKeys(bufferedReader.readLine());
            }

            if (lsCert1 != null) {
                if (lsCert2 != null) {

                    logger.debug("LS Cert " + lsCert1 + lsCert2);
                    // Two certificate parts are wrapped under tag 7F21 with a two-byte length
                    // counted in bytes. For example, two 300-character halves give 600 hex
                    // characters, 300 bytes, written as 012C.
                    list.add(String.format("7F2182%04X%s%s", ((lsCert1 + lsCert2).length() / 2), lsCert1, lsCert2));
                } else {
                    logger.debug("LS Cert " + lsCert1);
                    list.add(lsCert1);
                }
            }
            // The list holds the certificate first, then the PKR. Either is absent when no part of
            // it was seen.
            if (lsPkr1 != null) {
                if (lsPkr2 != null) {
                    logger.debug("LS PKR " + lsPkr1 + lsPkr2);
                    list.add(lsPkr1 + lsPkr2);
                } else {
                    logger.debug("LS PKR " + lsPkr1);
                    list.add(lsPkr1);
                }
            }
        } catch (Exception e) {
            logger.severe("Exception whil ereading LS Pull Key response file " + e);
        }
        return list;
    }

    // Collects the LS certificate and PKR parts from the tag 44 value of one response line
    private static void parseTlvForLSKeys(String line) throws TLVException {
        // Each line is parsed on a cleared map, so a tag 44 from an earlier line cannot be read
        // again.
        tagData.clear();
        parseTLV(Utils.hexStringToByteArray(line));
        String value = tagData.get("44");
        // Values of 50 hex characters or fewer are skipped. A value starting with 7F21 opens the
        // certificate, and the next long value is taken as its second part only when the first
        // starts with 7F218201. Any other value fills the PKR slots the same way, with a second
        // part only after a first starting with 8201.
        if (value != null && value.length() > 50) {
            // the last two bytes of each part are dropped
            if (lsCert1 == null && value.startsWith("7F21")) {
                lsCert1 = value.substring(0, value.length() - 4);
            } else if (lsCert2 == null && lsCert1 != null && lsCert1.startsWith("7F218201")) {
                lsCert2 = value.substring(0, value.length() - 4);
            } else {
                if (lsPkr1 == null) {
                    lsPkr1 = value.substring(0, value.length() - 4);
                } else if (lsPkr2 == null && lsPkr1.startsWith("8201")) {
                    lsPkr2 = value.substring(0, value.length() - 4);
                }
            }
        }
        tagData.clear();
    }

    public static boolean checkForExpiry(X509Certificate certificate, int days) {
        String dateFormat = "ddMMyyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // Formatting to day precision and parsing back drops the time of day. Both dates fall at
        // midnight, so the difference is whole days.
        String expiryDate = sdf.format(certificate.getNotAfter());
        String currentDate = sdf.format(new Date());
        try {
            Date expiredDate = sdf.parse(expiryDate);
            Date curDate = sdf.parse(currentDate);
            long diff = expiredDate.getTime() - curDate.getTime();
            int expireInDays = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            logger.info("Cert Expiration Days: " + expireInDays);
            // Returns false only when at least days whole days remain. For example, notAfter on
            // the 10th and today the 8th give 2, so days 30 returns true. A parse failure also
            // returns true.
            if (expireInDays >= days) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static final HashMap<String, String> validateSignature(byte[] signature, List<CRSCertificate> crsCertificateList) throws SignatureException {
       boolean isValid = false;
       HashMap<String, String> pkMap = null;
       // Certificates are tried in list order, and the first whose check passes supplies the key.
       // An empty list or no match throws.
       for (CRSCertificate certificate : crsCertificateList) {
            try {
                pkMap = validateSignature(signature, certificate);
                isValid = true;
                logger.debug("Valid certificate: "+certificate.getFabKey());
                break;
            } catch (SignatureException e) {
                logger.debug("Signature failed with certificate: "+certificate.getFabKey());
            }

       }
       if(!isValid) {
           throw new SignatureException("No matching certificate for signature found");
       } else {
           return pkMap;
       }
    }

    /**
     * Verifies the CRS signature and returns the recovered public key exponent and modulus.
     */
    public static final HashMap<String, String> validateSignature(byte[] signature, CRSCertificate crsCertificate) throws SignatureException {

        HashMap<String, String> pkMap = new HashMap<>();

        try {
            // tagData is shared, so it is cleared before the outer signature is parsed. Each tag
            // read below must be present, since its length is taken when the data is rebuilt.
            tagData.clear();
            CryptoUtils.parseTLV(signature);
            String digitalSig = tagData.get("5F37");
            String pkModSigPart2 = tagData.get("5F38");
            String cardVer = tagData.get("93");
            String pkModSpr = tagData.get("42");
            String lid = tagData.get("5F20");
            String afl = tagData.get("5F24");
            String corData = tagData.get("95");
            String dGI00A6 = tagData.get("45");
            String dgi0101 = tagData.get("53");
            String pk_exp = "", pk_mod, ppk_mod;

            /*Step 1: Decrypt Signature.*/
            String sig = CrsSignatureValidation.getInstance().decryptCertSignature(Utils.hexStringToByteArray(digitalSig), crsCertificate);

            // Remove first and last byte
            String trimmerDecSignature = sig.substring(2, sig.length() - 2);

            logger.debug("trimmerDecSignature "+trimmerDecSignature);
            tagData.clear();
            // The trimmed block is itself TLV data. Its 7F49 value is parsed again to reach the
            // exponent under tag 82 and the modulus field under tag 81.
            CryptoUtils.parseTLV(Utils.hexStringToByteArray(trimmerDecSignature));
            String value7f49 = tagData.get("7F49");
            tagData.clear();
            CryptoUtils.parseTLV(Utils.hexStringToByteArray(value7f49));
            pk_exp = tagData.get("82");
            pk_mod = tagData.get("81");
            // The last 40 hex characters of the modulus field are a 20-byte SHA-1 digest. The rest
            // is the first modulus part, which the 5F38 value completes to give the full modulus.
            ppk_mod = pk_mod.substring(0, pk_mod.length() - 40);
            String pk_mod_signature = pk_mod.substring(pk_mod.length() - 40, pk_mod.length());
            pk_mod = ppk_mod + pkModSigPart2;
            tagData.clear();
            /* PK RECOVERY DATA */
            String pk_exp_recover = String.format("82%02X%s", (pk_exp.length() / 2), pk_exp);
            String pk_mod_recover = String.format("8181%02X%s", pk_mod.length() / 2, pk_mod);
            String tag7f49_new = (pk_exp_recover + pk_mod_recover);
            String pkMod = String.format("7F4981%02X%s", (tag7f49_new.length() / 2), tag7f49_new);
            String cardVerTag = String.format("93%02X%s", (cardVer.length() / 2), cardVer);
            String pkModSprTag = String.format("42%02X%s", (pkModSpr.length() / 2), pkModSpr);
            String lidTag = String.format("5F20%02X%s", (lid.length() / 2), lid);
            String aflTag = String.format("5F24%02X%s", (afl.length() / 2), afl);
            String corDataTag = String.format("95%02X%s", (corData.length() / 2), corData);
            String dGI00A6Tag = String.format("45%02X%s", (dGI00A6.length() / 2), dGI00A6);
            String dgi0101Tag = String.format("53%02X%s", (dgi0101.length() / 2), dgi0101);
            String apduData = pkMod + cardVerTag + pkModSprTag + lidTag + aflTag + corDataTag + dGI00A6Tag + dgi0101Tag;

            MessageDigest sha1 = null;
            sha1 = MessageDigest.getInstance("SHA-1");
            // The byte count is half the hex length, which covers the whole decoded array.
            sha1.update(Utils.hexStringToByteArray(apduData), 0, apduData.length() / 2);
            String expectedSig = Utils.byteArrayToHexString(sha1.digest());

            logger.info("hashReference " + pk_mod_signature);
            logger.info("expectedHash " + expectedSig);


            // Compared ignoring case, so upper- and lower-case hex digits match.
            if (pk_mod_signature.equalsIgnoreCase(expectedSig)) {
                logger.info("Signature verified !!!!!");
            } else {
                logger.info("CRS signature verification failed with: "+crsCertificate.getFabKey());
                throw new SignatureException("Invalid Signature");
            }

            logger.debug("PK EXP : " + pk_exp);
            logger.debug("PK Modulus : " + pk_mod);

            // The map holds the exponent and the completed modulus as hex, not the modulus field
            // that carries the digest.
            pkMap.put("pkExp", pk_exp);
            pkMap.put("pkModulus", pk_mod);
            return pkMap;

        } catch (TLVException | NoSuchAlgorithmException e) {
            logger.severe("Decrypted signature is invalid " + e);
            throw new SignatureException(e.getMessage(), e);
        }
    }
}
