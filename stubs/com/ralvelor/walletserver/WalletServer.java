/*
 * Stand-in for the wallet server that the wallet SDK talks to (none can be had here): a small HTTP
 * server on this machine (http://localhost:18480, as src/main/res/raw/app.properties names it)
 * that answers the SDK's operations in the JSON shapes its parsers read. It keeps what the calls
 * build up: the user's wallet (named after the login token's subject), the phones that logged in,
 * the wearables that cards were added on, the cards with their status, and the one-time activation
 * code it "sends" to the cardholder, which only that code verifies. Mastercard and DEK
 * certificates are made for the running server. A new card's applet comes with an INSTALL loader
 * script: a Mastercard's with card/prep-se, a Visa card's with card/prep-digitize. The server
 * signs the device's certificate requests, and a card's payments (reported by its network,
 * recordPayment) come back in its Visa history encrypted to the device's confidentiality
 * certificate, or a Mastercard's from its transaction-details host (TDS, https on a second port
 * with this machine's key): registration code 1 in its reply and code 2 by push, the
 * registration hash of the two for an authentication code, and that code for the history. It
 * holds notifications for the wallet (a card made ready) until a phone acknowledges them, and
 * pushes each through the push service's stand-in (com.ralvelor.push.Push). Transit downloads
 * (before their CREATE script goes out) and top-ups are charged through the billing stand-in
 * (Billing), which refuses unless a test set it to paid.
 */
package com.ralvelor.walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvelor.push.Push;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.jcajce.provider.digest.SHA256;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;

/**
 * Each request, on either listener, passes through handle, which trims the path, logs it, reads
 * any JSON body and hands both to the synchronized answer, which picks a branch by path and keeps
 * all state in the instance's maps until reset clears them. Only user/login works before a wallet
 * is named, apart from certificates/jwks paths. The key pair appears only once certificate() runs,
 * through certificates/pno or certificates/signed, so eligibility, issuing and the Visa history
 * need one of those first. A card is keyed by "TOKEN-" plus the reference from prep-se, and later
 * calls find it by that token.
 */
public class WalletServer {

    public static final int PORT = 18480;
    private static final String BASE = "/walletservice/";

    private static WalletServer running;

    private HttpServer server;
    private HttpsServer tds;
    private final SecureRandom random = new SecureRandom();
    private String certificate;
    private KeyPair keyPair;

    private String walletId;
    private final List<JsonObject> mobiles = new ArrayList<>();
    private final Map<String, JsonObject> wearables = new LinkedHashMap<>();
    private final Map<String, JsonObject> cards = new LinkedHashMap<>();
    private final Map<String, String> activationCodes = new LinkedHashMap<>();
    /** The last four digits of each card's number, by its token. */
    private final Map<String, String> accountSuffixes = new LinkedHashMap<>();
    private final Map<String, JsonObject> transitServices = new LinkedHashMap<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private int messageCount;
    private final List<String> operations = Collections.synchronizedList(new ArrayList<String>());
    /** Counted over the process, as by one server: a token never comes twice (the SDK keeps those that it is busy with). */
    private static int tokenCount;

    /** Starts the server once per process; later calls return the running one with its state cleared. */
    public static synchronized WalletServer start() throws IOException, NoSuchAlgorithmException {
        if (running == null) {
            running = new WalletServer();
            // Another run on this machine may hold the port for a while: wait for it.
            for (int attempt = 0; running.server == null; attempt++) {
                try {
                    running.server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
                } catch (java.net.BindException e) {
                    if (attempt == 600) {
                        throw e;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException interrupted) {
                        throw e;
                    }
                }
            }
            running.server.createContext(BASE, running::handle);
            running.server.start();
            // The card network's transaction-details host (TDS): https on a free port, with this machine's key (javax.net.ssl.keyStore).
            running.tds = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
            running.tds.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            running.tds.createContext("/tds/", running::handle);
            running.tds.start();
        }
        running.reset();
        return running;
    }

    /** Stops answering, as a server that cannot be reached; start() brings it back. */
    public static synchronized void stopServer() {
        if (running != null) {
            running.server.stop(0);
            running.tds.stop(0);
            running = null;
        }
    }

    public void stop() {
        stopServer();
    }

    public synchronized void reset() {
        walletId = null;
        mobiles.clear();
        wearables.clear();
        cards.clear();
        activationCodes.clear();
        accountSuffixes.clear();
        transitServices.clear();
        notifications.clear();
        operations.clear();
    }

    /** The paths asked for, in order (without the service prefix). */
    public List<String> getOperations() {
        return new ArrayList<>(operations);
    }

    /** The activation code last sent to the holder of the card with this token. */
    public synchronized String getActivationCode(String tokenUniqueReference) {
        return activationCodes.get(tokenUniqueReference);
    }

    /** The server's record of the card with this token, or null. */
    public synchronized JsonObject getCard(String tokenUniqueReference) {
        return cards.get(tokenUniqueReference);
    }

    public synchronized List<String> getCardTokens() {
        return new ArrayList<>(cards.keySet());
    }

    /** A purchase made with the card at a shop, as the card's network (Visa's or Mastercard's) reports it to the server. */
    public synchronized void recordPayment(String tokenUniqueReference, String merchantName, String amount, String currencyCode) {
        JsonObject card = cards.get(tokenUniqueReference);
        boolean mdes = "MDES".equals(text(card, "pnoType"));
        if (!card.has("transactions")) {
            card.add("transactions", new JsonArray());
        }
        JsonArray transactions = card.getAsJsonArray("transactions");
        JsonObject transaction = new JsonObject();
        transaction.addProperty(mdes ? "tokenUniqueReference" : "vProvisionedTokenID", tokenUniqueReference);
        transaction.addProperty(mdes ? "transactionIdentifier" : "transactionID", tokenUniqueReference + "-TXN-" + (transactions.size() + 1));
        transaction.addProperty("transactionType", mdes ? "PURCHASE" : "0");
        transaction.addProperty(mdes ? "authorizationStatus" : "transactionStatus", mdes ? "AUTHORIZED" : "1");
        transaction.addProperty(mdes ? "transactionTimestamp" : "transactionDate", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        transaction.addProperty("currencyCode", currencyCode);
        transaction.addProperty("merchantName", merchantName);
        transaction.addProperty("amount", amount);
        // The merchant's category code: eating places.
        transaction.addProperty(mdes ? "merchantType" : "industryCode", "5814");
        transactions.add(transaction);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The wallet service's operations, and the TDS host's as "tds/<operation>" (after its /tds/1/0/<payment app instance>).
        String path = exchange.getRequestURI().getPath().replaceFirst("^" + BASE + "|^/(tds)/1/0/[^/]+", "$1");
        operations.add(path);
        JsonObject request = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            if (body.size() > 0) {
                JsonElement element = JsonParser.parseString(body.toString("UTF-8"));
                if (element.isJsonObject()) {
                    request = element.getAsJsonObject();
                }
            }
        } catch (RuntimeException e) {
            // A body that is not JSON is treated as empty.
        }
        JsonObject reply;
        int code = 200;
        try {
            reply = answer(path, request, exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (RuntimeException e) {
            reply = status("1", "Server error: " + e);
        }
        if (reply == null) {
            code = 404;
            reply = status("1", "Unknown operation " + path);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject answer(String path, JsonObject request, String authorization) {
        if (path.equals("user/login")) {
            String subject = subjectOf(authorization);
            if (subject == null) {
                return status("PAY_AUTH_01", "Invalid access token");
            }
            walletId = "W-" + subject;
            if (request.has("deviceInfo")) {
                mobiles.add(request.getAsJsonObject("deviceInfo"));
            }
            JsonObject reply = ok();
            reply.addProperty("walletID", walletId);
            return reply;
        }
        if (walletId == null && !path.startsWith("certificates/jwks")) {
            return status("PAY_AUTH_02", "User name is invalid, please try again with valid user name.");
        }
        switch (path) {
            case "user/logout":
                return ok();
            case "user/delete":
                reset();
                return ok();
            case "wallet/ids": {
                JsonObject reply = ok();
                JsonArray ids = new JsonArray();
                ids.add(walletId);
                reply.add("walletIds", ids);
                return reply;
            }
            case "wallet/wearables": {
                if (wearables.isEmpty()) {
                    return status("PAY_DIGIT_0074", "No device found");
                }
                JsonObject reply = ok();
                JsonArray list = new JsonArray();
                for (JsonObject wearable : wearables.values()) {
                    list.add(wearable);
                }
                reply.add("wearableInfoList", list);
                return reply;
            }
            case "wallet/mobiles": {
                JsonObject reply = ok();
                JsonArray instances = new JsonArray();
                for (JsonObject mobile : mobiles) {
                    JsonObject instance = new JsonObject();
                    instance.addProperty("nickName", text(mobile, "deviceName"));
                    instance.add("deviceInfo", mobile);
                    JsonArray paired = new JsonArray();
                    for (JsonObject wearable : wearables.values()) {
                        paired.add(wearable);
                    }
                    instance.add("wearableInfoList", paired);
                    instances.add(instance);
                }
                reply.add("deviceInstances", instances);
                return reply;
            }
            case "wallet/factory-reset":
            case "wallet/unlink":
            case "wallet/clean-up": {
                String seId = seIdOf(request);
                cards.values().removeIf(card -> seId != null && seId.equals(text(card, "seId")));
                if (!path.equals("wallet/clean-up") && request.has("wearableInfo")) {
                    wearables.remove(text(request.getAsJsonObject("wearableInfo"), "serialNumber"));
                }
                JsonObject reply = ok();
                JsonArray scripts = new JsonArray();
                if (path.equals("wallet/factory-reset") && request.has("deviceConnected") && request.get("deviceConnected").getAsBoolean()) {
                    // The wallet leaves the connected SE: its CRS content (cards, the PIN) is deleted.
                    scripts.add(script("DELETE", "%%% SD_AID A000000151535041\n80E400800B4F09A00000015143525300\n"));
                }
                reply.add("lsScript", scripts);
                return reply;
            }
            case "certificates/pno": {
                JsonObject reply = ok();
                JsonArray certificates = new JsonArray();
                for (String pno : new String[]{"MDES", "VTS", "DEK"}) {
                    JsonObject certificate = new JsonObject();
                    certificate.addProperty("pno", pno);
                    certificate.addProperty("value", pno.equals("VTS") ? visaKey() : certificate());
                    certificates.add(certificate);
                }
                reply.add("certificates", certificates);
                return reply;
            }
            case "card/prep-se": {
                if (request.has("wearableInfo")) {
                    JsonObject wearable = request.getAsJsonObject("wearableInfo");
                    wearables.put(text(wearable, "serialNumber"), wearable);
                }
                String bin = text(request, "cardBINandExt");
                JsonObject reply = ok();
                reply.addProperty("pnoType", bin != null && bin.startsWith("4") ? "VTS" : "MDES");
                reply.addProperty("requestRefNumber", "REQ-" + (++tokenCount));
                // A Mastercard's applet is installed on the SE by a loader script now, a Visa card's after its terms.
                JsonArray scripts = new JsonArray();
                if (bin == null || !bin.startsWith("4")) {
                    scripts.add(installScript("A0000000041010AA" + String.format("%02X", tokenCount)));
                }
                reply.add("lsScript", scripts);
                return reply;
            }
            case "card/mdes/eligibility":
            case "card/vts/eligibility": {
                accountSuffixes.put("TOKEN-" + text(request, "requestRefNumber"), accountSuffix(request));
                JsonObject reply = ok();
                JsonObject receipt = new JsonObject();
                receipt.addProperty("value", "ELIGIBLE-" + text(request, "requestRefNumber"));
                receipt.addProperty("validForMinutes", 30);
                reply.add("eligibilityReceipt", receipt);
                reply.addProperty("termsAndConditionsAssetId", "TC-ASSET");
                return reply;
            }
            case "card/prep-digitize": {
                JsonObject reply = ok();
                JsonArray scripts = new JsonArray();
                String bin = text(request, "cardBINandExt");
                if (bin != null && bin.startsWith("4")) {
                    scripts.add(installScript("A0000000031010AA" + String.format("%02X", tokenCount)));
                }
                reply.add("lsScript", scripts);
                return reply;
            }
            case "card/assets": {
                JsonObject reply = ok();
                JsonArray contents = new JsonArray();
                JsonObject content = new JsonObject();
                if ("TERMS_CONDITION_ASSET".equals(text(request, "assetType"))) {
                    content.addProperty("type", "text/plain");
                    content.addProperty("data", Base64.getEncoder().encodeToString(
                            "Terms and conditions of the card issuer.".getBytes(StandardCharsets.UTF_8)));
                } else {
                    content.addProperty("type", "image/png");
                    content.addProperty("data", Base64.getEncoder().encodeToString(CARD_ART));
                }
                contents.add(content);
                reply.add("mediaContents", contents);
                return reply;
            }
            case "card/mdes/digitize":
            case "card/vts/digitize": {
                String token = "TOKEN-" + text(request, "requestRefNumber");
                JsonObject card = new JsonObject();
                card.addProperty("tokenUniqueReference", token);
                card.addProperty("pnoType", path.contains("mdes") ? "MDES" : "VTS");
                card.addProperty("status", "Pending");
                card.addProperty("seId", seIdOf(request));
                cards.put(token, card);
                JsonObject reply = ok();
                reply.addProperty("tokenUniqueReference", token);
                reply.addProperty("decision", "REQUIRE_ADDITIONAL_AUTHENTICATION");
                JsonArray methods = new JsonArray();
                JsonObject sms = new JsonObject();
                sms.addProperty("id", 1);
                sms.addProperty("type", "TEXT_TO_CARDHOLDER_NUMBER");
                sms.addProperty("value", "***-***-1234");
                methods.add(sms);
                reply.add("authenticationMethods", methods);
                reply.addProperty("tdsRegistrationUrl", "localhost:" + tds.getAddress().getPort());
                JsonObject tokenInfo = new JsonObject();
                tokenInfo.addProperty("tokenPanSuffix", "7890");
                tokenInfo.addProperty("tokenExpiry", "1230");
                reply.add("tokenInfo", tokenInfo);
                JsonObject productConfig = new JsonObject();
                productConfig.addProperty("issuerName", "Local Test Bank");
                productConfig.addProperty("shortDescription", "Test Debit");
                productConfig.addProperty("foregroundColor", "#FFFFFF");
                productConfig.addProperty("cardBackgroundCombinedAssetId", "ART-" + token);
                productConfig.addProperty("brandLogoAssetId", "0");
                productConfig.addProperty("issuerLogoAssetId", "0");
                productConfig.addProperty("iconAssetId", "0");
                productConfig.addProperty("isCoBranded", "false");
                reply.add("productConfig", productConfig);
                // A Visa card's art is the second of its card data.
                JsonObject cardMetaData = new JsonObject();
                cardMetaData.addProperty("shortDescription", "Test Debit");
                cardMetaData.addProperty("contactName", "Local Test Bank");
                JsonArray cardData = new JsonArray();
                for (String guid : new String[]{"0", "ART-" + token}) {
                    JsonObject data = new JsonObject();
                    data.addProperty("guid", guid);
                    cardData.add(data);
                }
                cardMetaData.add("cardData", cardData);
                reply.add("cardMetaData", cardMetaData);
                return reply;
            }
            case "card/mdes/provision":
            case "card/vts/provision": {
                JsonObject reply = ok();
                JsonArray apdus = new JsonArray();
                String[] commands = {"00A4040008A000000004101001", "80E2900003DF0100"};
                for (int i = 0; i < commands.length; i++) {
                    JsonObject apdu = new JsonObject();
                    apdu.addProperty("apduCommand", commands[i]);
                    apdu.addProperty("messageId", "apdu" + i);
                    apdus.add(apdu);
                }
                reply.add("apduCommands", apdus);
                return reply;
            }
            case "card/mdes/provision-status":
            case "card/vts/provision-status": {
                JsonObject card = cards.get(text(request, "tokenUniqueReference"));
                if (card == null) {
                    return status("PAY_DIGIT_0068", "Unknown token");
                }
                if (!"SUCCESS".equals(text(request, "status"))) {
                    cards.remove(text(request, "tokenUniqueReference"));
                }
                return ok();
            }
            case "card/activation-code": {
                JsonObject card = cards.get(text(request, "tokenUniqueReference"));
                if (card == null) {
                    return status("PAY_PNO_10", "Unknown token");
                }
                activationCodes.put(text(request, "tokenUniqueReference"), String.format("%06d", random.nextInt(1000000)));
                return ok();
            }
            case "card/activation-code/verify": {
                String token = text(request, "tokenUniqueReference");
                String expected = activationCodes.get(token);
                if (expected == null || !expected.equals(text(request, "authenticationCode"))) {
                    return status("PAY_PNO_06", "The activation code is not valid.");
                }
                activationCodes.remove(token);
                cards.get(token).addProperty("status", "Active");
                notifyWallet("ACTIVATE_CARD", "Card added", "Your card ending " + accountSuffixes.get(token) + " is ready to pay.");
                return ok();
            }
            case "certificates/signed": {
                // A certificate for the key of each of the device's signing requests, then the server's own as their root.
                String root = certificate();
                JsonArray signed = new JsonArray();
                for (JsonElement element : request.getAsJsonArray("signingDatas")) {
                    String pem = new String(Base64.getUrlDecoder().decode(text(element.getAsJsonObject(), "data")), StandardCharsets.US_ASCII);
                    try {
                        PKCS10CertificationRequest csr = new PKCS10CertificationRequest(Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", "")));
                        if (!csr.isSignatureValid(new JcaContentVerifierProviderBuilder().build(csr.getSubjectPublicKeyInfo()))) {
                            return status("PAY_CERT_01", "Invalid signing request");
                        }
                        signed.add(signingData(text(element.getAsJsonObject(), "type"), issue(csr.getSubject(), csr.getSubjectPublicKeyInfo())));
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
                signed.add(signingData("DEVICE_ROOT", root));
                JsonObject reply = ok();
                reply.add("signingDatas", signed);
                return reply;
            }
            case "card/payment-app-instance": {
                JsonObject reply = ok();
                reply.addProperty("paymentAppInstanceId", "PAI-" + seIdOf(request));
                return reply;
            }
            case "card/vts/transactions": {
                JsonObject card = cards.get(text(request, "tokenUniqueReference"));
                if (card == null) {
                    return status("PAY_PNO_10", "Unknown token");
                }
                JsonArray details = new JsonArray();
                if (card.has("transactions")) {
                    PublicKey key = confidentialityKey(request);
                    for (JsonElement transaction : card.getAsJsonArray("transactions")) {
                        JsonObject detail = new JsonObject();
                        detail.addProperty("encTransactionInfo", encryptTo(key, transaction.toString()));
                        details.add(detail);
                    }
                }
                JsonObject reply = ok();
                reply.add("transactionDetails", details);
                return reply;
            }
            case "tds/register": {
                // Registration code 1 in the reply; code 2 and the transaction address by the network's push alone (not held for the list).
                String token = text(request, "tokenUniqueReference");
                String code1 = String.format("%08d", random.nextInt(100000000));
                String code2 = String.format("%08d", random.nextInt(100000000));
                cards.get(token).addProperty("registrationHash", HexFormat.of().formatHex(new SHA256.Digest().digest((code1 + code2).getBytes(StandardCharsets.UTF_8))));
                JsonObject rnsData = new JsonObject();
                rnsData.addProperty("msgType", "NOTIFY_TRANSACTION");
                rnsData.addProperty("entityId", token);
                rnsData.addProperty("registrationCode2", code2);
                rnsData.addProperty("tdsUrl", "localhost:" + tds.getAddress().getPort());
                JsonObject notification = new JsonObject();
                notification.add("rnsData", rnsData);
                Push.send(notification.toString());
                JsonObject reply = ok();
                reply.addProperty("registrationCode1", code1);
                return reply;
            }
            case "tds/register/card": {
                JsonObject card = cards.get(text(request, "tokenUniqueReference"));
                if (!text(card, "registrationHash").equalsIgnoreCase(text(request, "registrationHash"))) {
                    return tdsError("INVALID_REGISTRATION_CODE", "Invalid Registration Code");
                }
                card.addProperty("authenticationCode", String.format("%08d", random.nextInt(100000000)));
                JsonObject reply = ok();
                reply.addProperty("authenticationCode", text(card, "authenticationCode"));
                reply.addProperty("tdsUrl", "localhost:" + tds.getAddress().getPort());
                return reply;
            }
            case "tds/transactions": {
                JsonObject card = cards.get(text(request, "tokenUniqueReference"));
                String code = text(card, "authenticationCode");
                if (code == null || !code.equals(text(request, "authenticationCode"))) {
                    return tdsError("INVALID_AUTHENTICATION_CODE", "Invalid Authentication Code");
                }
                JsonObject reply = ok();
                reply.addProperty("authenticationCode", code);
                reply.add("transactions", card.get("transactions"));
                return reply;
            }
            case "tds/unregister/card":
                cards.get(text(request, "tokenUniqueReference")).remove("authenticationCode");
                return ok();
            case "card/suspend":
            case "card/resume": {
                JsonObject card = cards.get(text(request, "tokenUniqueReference"));
                if (card == null) {
                    return status("PAY_PNO_10", "Unknown token");
                }
                card.addProperty("status", path.equals("card/suspend") ? "Suspended" : "Active");
                return ok();
            }
            case "card/delete": {
                if (cards.remove(text(request, "tokenUniqueReference")) == null) {
                    return status("PAY_PNO_10", "Unknown token");
                }
                JsonObject reply = ok();
                reply.add("lsScript", new JsonArray());
                return reply;
            }
            case "transit/providers": {
                JsonObject reply = ok();
                JsonArray providers = new JsonArray();
                String[][] list = {{"SP-1", "City Metro", "Tokyo"}, {"SP-2", "Harbour Ferries", "Yokohama"}};
                for (String[] item : list) {
                    JsonObject provider = new JsonObject();
                    provider.addProperty("serviceProviderID", item[0]);
                    provider.addProperty("serviceProviderName", item[1]);
                    JsonArray segments = new JsonArray();
                    segments.add("TRANSIT");
                    provider.add("serviceProviderSegments", segments);
                    JsonArray cities = new JsonArray();
                    JsonObject city = new JsonObject();
                    city.addProperty("name", item[2]);
                    cities.add(city);
                    provider.add("serviceProviderCities", cities);
                    providers.add(provider);
                }
                reply.add("serviceProviderList", providers);
                return reply;
            }
            default:
                if (path.startsWith("transit/") && path.endsWith("/initiate-download")) {
                    // The purchase is charged before the CREATE script that puts the card on the band.
                    if (!Billing.charge()) {
                        return status("MF_PAY_01", "The payment was refused.");
                    }
                    String serviceId = "SVC-" + (++tokenCount);
                    String widgetId = text(request, "widgetID");
                    JsonObject service = new JsonObject();
                    service.addProperty("serviceID", serviceId);
                    service.addProperty("widgetID", widgetId);
                    service.addProperty("status", "Pending");
                    transitServices.put(serviceId, service);
                    JsonObject reply = ok();
                    reply.addProperty("serviceID", serviceId);
                    JsonArray scripts = new JsonArray();
                    String aidTail = String.format("%02X", tokenCount);
                    scripts.add(script("CREATE", "%%% SD_AID A0000003965350" + aidTail + "\n"
                            + "%%% SM_AID A0000003965350FF" + aidTail + "\n"
                            + "%%% VCM_AID A000000396535011" + aidTail + "\n"
                            + "%%% KVN 01\n"
                            + "80E60C001807A0000003965350" + aidTail + "\n" + PULL_KEYS));
                    reply.add("lsScriptData", scripts);
                    return reply;
                }
                if (path.startsWith("transit/") && (path.endsWith("/download") || path.endsWith("/top-up") || path.endsWith("/status"))) {
                    String serviceId = text(request, "serviceID");
                    JsonObject service = transitServices.get(serviceId);
                    if (service == null) {
                        return status("MF_0001", "Unknown service");
                    }
                    if (path.endsWith("/status")) {
                        String newStatus = text(request, "newStatus");
                        if ("DELETE".equals(newStatus)) {
                            transitServices.remove(serviceId);
                        } else {
                            service.addProperty("status", "SUSPEND".equals(newStatus) ? "Suspended" : "Active");
                        }
                    } else if (path.endsWith("/top-up") && !Billing.charge()) {
                        return status("MF_PAY_01", "The payment was refused.");
                    } else {
                        service.addProperty("status", "Active");
                    }
                    JsonObject reply = ok();
                    reply.addProperty("serviceID", serviceId);
                    JsonArray apdus = new JsonArray();
                    JsonObject apdu = new JsonObject();
                    apdu.addProperty("apduCommand", "80E2000003DF0101");
                    apdus.add(apdu);
                    reply.add("apduCommands", apdus);
                    return reply;
                }
                if (path.startsWith("notifications/") && path.endsWith("/sync/")) {
                    JsonObject reply = ok();
                    JsonArray list = new JsonArray();
                    notifications.forEach(list::add);
                    reply.add("notificationList", list);
                    return reply;
                }
                if (path.startsWith("notifications/") && path.endsWith("/acknowledge/")) {
                    // The path ends with the Base64 of the message id.
                    notifications.removeIf(notification -> path.endsWith("/" + Base64.getEncoder().encodeToString(
                            text(notification, "messageId").getBytes(StandardCharsets.UTF_8)) + "/acknowledge/"));
                    return ok();
                }
                if (path.startsWith("transit/") && path.endsWith("/provision-status")) {
                    return ok();
                }
                if (path.startsWith("transit/") && path.endsWith("/services")) {
                    JsonObject reply = ok();
                    reply.add("provisionedServiceLists", new JsonArray());
                    return reply;
                }
                if (path.startsWith("transit/") && path.endsWith("/widgets")) {
                    JsonObject reply = ok();
                    JsonArray widgets = new JsonArray();
                    String provider = text(request, "serviceProviderID");
                    String[][] list = {{"WG-1", "Single ride", "2.50"}, {"WG-2", "Stored value card", "10.00"}};
                    for (String[] item : list) {
                        JsonObject widget = new JsonObject();
                        widget.addProperty("widgetID", provider + "-" + item[0]);
                        widget.addProperty("name", item[1]);
                        widget.addProperty("serviceProviderID", provider);
                        widget.addProperty("currency", "JPY");
                        widget.addProperty("price", Double.parseDouble(item[2]));
                        widget.addProperty("serviceType", "TRANSIT");
                        widget.addProperty("topupAllowed", item[0].equals("WG-2"));
                        widgets.add(widget);
                    }
                    reply.add("widgetList", widgets);
                    return reply;
                }
                return null;
        }
    }

    /**
     * The last four digits of the card number that an eligibility request carries encrypted to this
     * server's key: a Mastercard's in its funding account (an AES-CBC payload whose key is under
     * RSA-OAEP, in hex), a Visa card's in its card info (a signed token carrying a JWE whose
     * AES-GCM content key is under RSA and whose tag covers its header, its content after a header
     * byte).
     */
    private String accountSuffix(JsonObject request) {
        Base64.Decoder url = Base64.getUrlDecoder();
        HexFormat hex = HexFormat.of();
        try {
            Cipher rsa = Cipher.getInstance(request.has("cardInfo") ? "RSA/ECB/PKCS1Padding" : "RSA/ECB/OAEPWITHSHA-256ANDMGF1PADDING");
            rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            String plain;
            if (request.has("cardInfo")) {
                String[] jwe = new String(url.decode(text(request.getAsJsonObject("cardInfo"), "encryptedData").split("\\.")[1]), StandardCharsets.UTF_8).split("\\.");
                Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
                aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(rsa.doFinal(url.decode(jwe[1])), "AES"), new GCMParameterSpec(128, url.decode(jwe[2])));
                aes.updateAAD(jwe[0].getBytes(StandardCharsets.US_ASCII));
                aes.update(url.decode(jwe[3]));
                plain = new String(aes.doFinal(url.decode(jwe[4])), StandardCharsets.UTF_8);
            } else {
                JsonObject payload = request.getAsJsonObject("fundingAccountInfo").getAsJsonObject("encryptedPayload");
                Cipher aes = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(rsa.doFinal(hex.parseHex(text(payload, "encryptedKey"))), "AES"),
                        new IvParameterSpec(hex.parseHex(text(payload, "iv"))));
                plain = new String(aes.doFinal(hex.parseHex(text(payload, "encryptedData"))), StandardCharsets.UTF_8);
            }
            String number = plain.replaceAll("(?s).*\"accountNumber\":\"([^\"]*)\".*", "$1").replace(" ", "");
            return number.substring(number.length() - 4);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Holds a notification for the wallet's phones until one of them acknowledges it, and pushes it to them. */
    private void notifyWallet(String type, String subject, String body) {
        JsonObject notification = new JsonObject();
        notification.addProperty("messageId", "MSG-" + (++messageCount));
        notification.addProperty("walletId", walletId);
        notification.addProperty("subject", subject);
        notification.addProperty("body", body);
        JsonObject rnsData = new JsonObject();
        rnsData.addProperty("msgType", type);
        notification.add("rnsData", rnsData);
        notifications.add(notification);
        Push.send(notification.toString());
    }

    /** An INSTALL loader script: its metadata (security domain, card applet) and its commands. */
    private static JsonObject installScript(String cardAid) {
        return script("INSTALL", "%%% SD_AID A000000151535041\n"
                + "%%% CardAID " + cardAid + "\n"
                + "%%% KVN 01\n"
                + "%%% InitialCounterValue 0001\n"
                + "%%% AppletPackageVersion 0100\n"
                + "80E60C002107A000000004101008" + cardAid + "01000EC90CC40A" + cardAid + "00\n" + PULL_KEYS);
    }

    /** The commands a script ends with to pull the SE's keys: GET DATA of its LS certificate (7F21) and key record (7F49). */
    private static final String PULL_KEYS = "80CA7F2100\n80CA7F4900\n";

    /** A loader script for the given purpose; the script text travels as hex. */
    private static JsonObject script(String purpose, String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.US_ASCII)) {
            hex.append(String.format("%02X", b));
        }
        JsonObject script = new JsonObject();
        script.addProperty("purpose", purpose);
        script.addProperty("script", hex.toString());
        return script;
    }

    /** An error of the TDS host, in the fields that the SDK reads. */
    private static JsonObject tdsError(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errorCode", code);
        reply.addProperty("errorMessage", message);
        return reply;
    }

    private static JsonObject ok() {
        return status("0", "SUCCESS");
    }

    private static JsonObject status(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", code);
        reply.addProperty("statusMessage", message);
        return reply;
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object == null ? null : object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String seIdOf(JsonObject request) {
        return request.has("seInfo") ? text(request.getAsJsonObject("seInfo"), "seId") : null;
    }

    /** The subject of a bearer token in JWT form, or null when there is none. */
    private static String subjectOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String[] parts = authorization.substring(7).split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return text(payload, "sub");
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A self-signed RSA certificate made once for this server, URL-safe Base64 of its DER form. */
    private String certificate() {
        if (certificate == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keyPair = generator.generateKeyPair();
                certificate = issue(ISSUER, SubjectPublicKeyInfo.getInstance(keyPair.getPublic().getEncoded()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return certificate;
    }

    private static final X500Name ISSUER = new X500Name("CN=wallet server stand-in");

    /** A certificate of this server for the subject's key, a year long, URL-safe Base64 of its DER form. */
    private String issue(X500Name subject, SubjectPublicKeyInfo key) throws Exception {
        Date now = new Date();
        X509v3CertificateBuilder builder = new X509v3CertificateBuilder(ISSUER, new BigInteger(64, random),
                new Date(now.getTime() - 86400000L), new Date(now.getTime() + 365L * 86400000L), subject, key);
        byte[] der = builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())).getEncoded();
        return Base64.getUrlEncoder().encodeToString(der);
    }

    /** The server's public key as the Visa path reads it: Base64 of its PEM text. */
    private String visaKey() {
        certificate();
        Base64.Encoder base64 = Base64.getEncoder();
        return base64.encodeToString(("-----BEGIN PUBLIC KEY-----" + base64.encodeToString(keyPair.getPublic().getEncoded())
                + "-----END PUBLIC KEY-----").getBytes(StandardCharsets.US_ASCII));
    }

    private static JsonObject signingData(String type, String data) {
        JsonObject signingData = new JsonObject();
        signingData.addProperty("type", type);
        signingData.addProperty("data", data);
        return signingData;
    }

    /** The key of the confidentiality certificate that the request carries, once its signature shows this server issued it. */
    private PublicKey confidentialityKey(JsonObject request) {
        for (JsonElement element : request.getAsJsonObject("channelSecurityContext").getAsJsonArray("deviceCerts")) {
            if ("CONFIDENTIALITY".equals(text(element.getAsJsonObject(), "certUsage"))) {
                try {
                    X509Certificate device = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                            new ByteArrayInputStream(Base64.getUrlDecoder().decode(text(element.getAsJsonObject(), "certValue"))));
                    device.verify(keyPair.getPublic());
                    return device.getPublicKey();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No confidentiality certificate");
    }

    /**
     * A transaction as the network sends it: a signed token carrying a JWE whose AES-GCM content
     * key is encrypted to the device's key and whose tag covers its header; the content starts
     * with its header byte (0x15).
     */
    private String encryptTo(PublicKey key, String json) {
        Base64.Encoder url = Base64.getUrlEncoder().withoutPadding();
        byte[] contentKey = new byte[32];
        byte[] iv = new byte[12];
        random.nextBytes(contentKey);
        random.nextBytes(iv);
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, key);
            Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(contentKey, "AES"), new GCMParameterSpec(128, iv));
            String header = url.encodeToString("{\"alg\":\"RSA1_5\",\"enc\":\"A256GCM\"}".getBytes(StandardCharsets.UTF_8));
            aes.updateAAD(header.getBytes(StandardCharsets.US_ASCII));
            byte[] sealed = aes.doFinal(("\u0015" + json).getBytes(StandardCharsets.UTF_8));
            int tag = sealed.length - 16;
            String jwe = header + "." + url.encodeToString(rsa.doFinal(contentKey)) + "." + url.encodeToString(iv)
                    + "." + url.encodeToString(java.util.Arrays.copyOf(sealed, tag))
                    + "." + url.encodeToString(java.util.Arrays.copyOfRange(sealed, tag, sealed.length));
            String token = url.encodeToString("{\"alg\":\"RS256\",\"typ\":\"JOSE\"}".getBytes(StandardCharsets.UTF_8))
                    + "." + url.encodeToString(jwe.getBytes(StandardCharsets.UTF_8));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(keyPair.getPrivate());
            signature.update(token.getBytes(StandardCharsets.UTF_8));
            return token + "." + url.encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Card art: a 2x1 PNG in the issuer's blue. */
    private static final byte[] CARD_ART = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAABCAYAAAD0In+KAAAADklEQVR42mMQTT3wH4QBEPEEcx9iJ70AAAAASUVORK5CYII=");
}
