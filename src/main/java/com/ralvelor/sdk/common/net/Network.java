/*
 * Static helpers that turn an operation name into a server URL and open HttpURLConnections for it.
 * getUrl picks a base URL from the server profile in the wallet configuration and appends an
 * endpoint path from ApplicationProperties; completeURL adds Base64 path parameters for two
 * notification operations. upload opens the connection through getConnection, sets auth headers,
 * writes any body and connects, leaving the caller to read the response with readResponse.
 * Timeouts and access tokens are read from SdkPreferenceStorage on every call.
 */
package com.ralvelor.sdk.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.ralvelor.sdk.common.Constants;
import com.ralvelor.sdk.common.enums.ServerProfile;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.common.model.SynchronizeNotificationRequest;
import com.ralvelor.sdk.common.storage.SdkPreferenceStorage;
import com.ralvelor.sdk.common.storage.UrlPreferenceStorage;
import com.ralvelor.sdk.pay.model.AcknowledgeNotificationRequest;
import com.ralvelor.sdk.service.PaymentSDKService;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class Network implements Constants {

    private static Logger logger = Logger.getNewLogger(Network.class.getName());
    // Application properties names
    private static String UAT_SERVER_URL = "uat_server_url";
    /**
     * These are property keys, not URLs: each names the base URL entry for one server profile in
     * the loaded properties.
     */
    private static String QA_SERVER_URL = "qa_server_url";
    private static String DEV_SERVER_URL = "dev_server_url";
    private static String PROD_SERVER_URL = "prod_server_url";

    private static final String CONTENT_TYPE = "Content-Type";
    private static final String APPLICATION_JSON = "application/json";
    private static final String AUTHORIZATION = "Authorization";
    private static final String ACCEPT = "Accept";

    /**
     * upload passes name() of these values to setRequestMethod, so the constant names must stay
     * exactly the HTTP verbs.
     */
    public enum HttpMethod {
        POST,
        PUT,
        GET,
        DELETE
    }

    /**
     * Delegates each check to the platform default verifier, so HTTPS connections get the same
     * host name matching as without it.
     */
    private static HostnameVerifier hostnameVerifier = new HostnameVerifier() {

        @Override
        public boolean verify(final String hostname, final SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Returns response timeout value in milliseconds
     * Default timeout 30 seconds unless the preference contains configured value
     *
     * @return timeout in milliseconds
     *
     */
    public static int getTimeout() {
        // Get the configured timeout
        int timeOut = SdkPreferenceStorage.getWalletConfig().getServerCommsTimeout();
        // Configured seconds outside 1 to 59 fall back to 30; for example 45 gives 45000 ms, while
        // 0, -5 or 60 all give 30000 ms.
        if (timeOut <= 0 || timeOut >= 60) {
            // Use default timeout
            timeOut = 30;
        }
        // Timeouts are configured in seconds but used in milliseconds
        return timeOut * 1000;
    }

    /**
     * This method fetches the server url specific to server profile from applications property file.
     * <p>
     * For the QA server profile, the url can be replaced by a user setting found in UrlPreferenceStorage.
     *
     * @param key Key to the property of the url
     * @param oemId OEM id
     * @return url
     */
    public static String getUrl(final String key, final String oemId) {

        String serverURL;

        // The profile decides which base URL property is read; any profile not listed below uses
        // the QA entry.
        final ServerProfile serverProfile = SdkPreferenceStorage.getWalletConfig().getServerProfile();

        switch (serverProfile) {
            case UAT:
                serverURL = ApplicationProperties.getInstance().getProperty(UAT_SERVER_URL);
                break;
            case DEV:
                serverURL = ApplicationProperties.getInstance().getProperty(DEV_SERVER_URL);
                break;
            case QA:
                serverURL = ApplicationProperties.getInstance().getProperty(QA_SERVER_URL);
                try {
                    String urlFromStore = UrlPreferenceStorage.getQAURL(
                            PaymentSDKService.Instance().getAppContext());
                    if (null != urlFromStore
                            && (urlFromStore.startsWith("http://") || urlFromStore.startsWith("https://"))) {
                        serverURL = UrlPreferenceStorage.getQAURL(PaymentSDKService.Instance().getAppContext());
                    }
                } catch (Exception e) {
                    // In the unlikely event of context not available, use the normal url
                }
                break;
            case PROD:
                serverURL = ApplicationProperties.getInstance().getProperty(PROD_SERVER_URL);
                break;
            default:
                serverURL = ApplicationProperties.getInstance().getProperty(QA_SERVER_URL);
        }

        // A non-empty oemId selects the OEM path; e.g. base B, key value " p " and oemId 7 give
        // B/oem/7/p, and without oemId B/walletservice/p. The key must exist in the properties,
        // since trim() is called on the looked-up value.
        if (oemId != null && !oemId.isEmpty()) {
            return serverURL + "/oem/" + oemId + "/" + ApplicationProperties.getInstance().getProperty(key).trim();
        }
        return serverURL + "/walletservice/" + ApplicationProperties.getInstance().getProperty(key).trim();
    }

    /**
     * Some urls carry parameters in the path of the URL.
     * For eg : Sync notifications, Acknowledge notifications etc.. have it
     *
     * @param operation Name of the service
     * @param oemId OEM ID
     * @param requestObject Service specific request object instance
     * @return The URL after parameters are added to Path for web calls
     */
    public static String completeURL(final String operation, final String oemId, final Object requestObject) {
        // Every operation starts from getUrl; only the two notification operations get extra path
        // segments, and all others come back unchanged.
        String url = getUrl(operation, oemId);

        if ("synchronize_notifications".equals(operation)) {
            // requestObject is cast to the type matching the operation, so passing another type
            // throws ClassCastException; both ids are trimmed and must be non-null.
            SynchronizeNotificationRequest request = (SynchronizeNotificationRequest) requestObject;
            String wallet_Id = request.getWalletID().trim();
            String rns_Id = request.getRnsID().trim();
            // Each id is Base64-encoded without line breaks; e.g. wallet id "ab" and RNS id "c"
            // append /YWI=/Yw==/sync/ to the base URL.
            url = url.concat("/" + Base64.encodeToString(wallet_Id.getBytes(), Base64.NO_WRAP)).concat(
                    "/" + Base64.encodeToString(rns_Id.getBytes(), Base64.NO_WRAP) + "/sync/");
        } else if ("acknowledge_notification".equals(operation)) {
            AcknowledgeNotificationRequest request = (AcknowledgeNotificationRequest) requestObject;
            String wallet_Id = request.getWalletId().trim();
            String message_Id = request.getMessageId().trim();
            url = url.concat("/" + Base64.encodeToString(wallet_Id.getBytes(), Base64.NO_WRAP)).concat(
                    "/" + Base64.encodeToString(message_Id.getBytes(), Base64.NO_WRAP) + "/acknowledge/");
        }
        return url;
    }

    /**
     *
     * @param url The complete url of the service
     * @param operation Name of the service
     * @param inputData the data to be sent to the server
     * @return The <code>HttpURLConnection</code> instance of the web service specified with the data.
     */
    public static HttpURLConnection getURLConnection(final String url, final String operation,
                                                     final byte[] inputData) {
        HttpURLConnection urlConnection = null;
        String apiKey;
        try {
            // The stored access token goes out as a Bearer header when non-empty. GET for sync and
            // PUT for acknowledge send no body, so inputData is only written for the POST used by
            // every other operation.
            apiKey = SdkPreferenceStorage.getAccessToken();
            // each service has its own http method type
            if ("synchronize_notifications".equals(operation)) {
                urlConnection = Network.upload(HttpMethod.GET, url, null, apiKey, null);
            } else if ("acknowledge_notification".equals(operation)) {
                urlConnection = Network.upload(HttpMethod.PUT, url, null, apiKey, null);
            } else {
                urlConnection = Network.upload(HttpMethod.POST, url, inputData, apiKey, null);
            }
        } catch (IOException e) {
            /* Log the error */
            e.printStackTrace();
        }
        // Stays null when reading the token or upload throws IOException, since the exception is
        // only printed, so callers may get null back.
        return urlConnection;
    }

    /**
     * Checks if an active network is available
     *
     * @param context Android context to be used for checking connectivity status
     *
     * @return true for active net connectivity false if not connectivity is there
     */
    public static boolean hasNetworkConnection(final Context context) {
        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = null;
            if (cm != null) {
                ni = cm.getActiveNetworkInfo();
            }
            if (ni != null) {
                // Only Wi-Fi or mobile networks count; any other active type, no active network,
                // or an exception while asking gives false.
                if ((ni.getType() == ConnectivityManager.TYPE_WIFI) && ni.isConnected()) {
                    status = true;
                } else if ((ni.getType() == ConnectivityManager.TYPE_MOBILE) && ni.isConnected()) {
                    status = true;
                }
            }
        } catch (Exception e) {
            logger.severe("ERROR : hasNetworkConnection " + e);
        }
        return status;
    }

    /**
     * Creates a <code>HttpURLConnection</code> instance by doing initial set up. Sets timeout values from the
     * wallet configuration. Sets Content type & accept type application json
     * if the HTTP method is POST
     * <p>
     * HTTPS connections will use a <code>HostnameVerifier</code> to protect against man-in-the-middle attacks
     *
     * @param urlpath Complete URL to which the connection must be made
     * @param method HTTP Method type POST/GET/PUT.
     * @return <code>HttpURLConnection</code>
     *
     * @throws IOException when a problem occurs during connection set up
     * @throws NullPointerException when url is null
     */
    public static HttpURLConnection getConnection(final String urlpath, final String method) throws IOException,
            NullPointerException {
        final HttpURLConnection conn;
        // A URL containing "https" is opened as an HttpsURLConnection carrying the delegating
        // verifier; any failure while opening it is logged and rethrown as an IOException.
        if (urlpath.contains("https")) {
            HttpsURLConnection conns = null;
            try {
                URL url = new URL(urlpath);
                conns = (HttpsURLConnection) url.openConnection();
                conns.setHostnameVerifier(hostnameVerifier);
            } catch (Exception e) {
                logger.severe("network " + e);
                throw new IOException("network " + e, e);
            }
            conn = conns;
        } else {
            URL url = new URL(urlpath);
            conn = (HttpURLConnection) url.openConnection();
        }
        conn.setRequestMethod(method);
        // Both the connect and read timeouts come from getTimeout, which reads the wallet
        // configuration each time.
        conn.setConnectTimeout(getTimeout());
        conn.setReadTimeout(getTimeout());
        // Only POST gets JSON Content-Type, Accept and both stream directions here; upload still
        // sets Content-Type and doInput for every method.
        if (method.equals(HttpMethod.POST.name())) {
            conn.setRequestProperty(CONTENT_TYPE, APPLICATION_JSON);
            conn.setRequestProperty(ACCEPT, APPLICATION_JSON);
            conn.setDoInput(true);
            conn.setDoOutput(true);
        }
        return conn;
    }

    /**
     * Reads the response from an <code>InputStream</code> to a byte array
     *
     * @param in the <code>InputStream</code> from which bytes should be read
     * @return byte array containing the data read from the <code>InputStream</code>
     *
     * @throws IOException associated with input stream
     */
    public static byte[] readResponse(final InputStream in) throws IOException {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        final byte[] buffer = new byte[2048];

        int progress = 0;
        // Copies at most 2048 bytes per read until end of stream; the stream is not closed here,
        // so closing stays with the caller.
        while ((progress = in.read(buffer, 0, buffer.length)) != -1) {
            bos.write(buffer, 0, progress);
        }
        return bos.toByteArray();
    }

    /**
     * Sends the given data to the given server URL.
     *
     * @param httpType Type of http method.
     * @param urlpath The server url to which the request should be sent.
     * @param inData The data to be sent in byte array format
     * @param apiKey Bearer token for the Authorization header, may be <code>null</code>
     * @param userToken Value of the user-token header, may be <code>null</code>
     * @return <code>HttpURLConnection</code> instance holding the server response
     *
     * @throws IOException associated with input stream
     * @throws NullPointerException when url is <code>null</code>
     */
    public static HttpURLConnection upload(final HttpMethod httpType, final String urlpath, final byte[] inData,
                                           final String apiKey, final String userToken) throws IOException,
            NullPointerException {

        logger.debug("network URL :::::" + urlpath);

        final HttpURLConnection conn = getConnection(urlpath, httpType.name());
        conn.setDoInput(true);

        // A null or empty apiKey or userToken adds no header; e.g. apiKey "k" sends Authorization:
        // Bearer k.
        if (null != apiKey && !apiKey.isEmpty()) {
            conn.setRequestProperty(AUTHORIZATION, "Bearer " + apiKey);
        }
        if (null != userToken && !userToken.isEmpty()) {
            conn.setRequestProperty("user-token", userToken);
        }
        conn.setRequestProperty(CONTENT_TYPE, APPLICATION_JSON);
        // Headers are set before getOutputStream because that call connects, after which request
        // properties can no longer be changed; with no body nothing is written.
        if (inData != null) {
            conn.setDoOutput(true);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            try {
                out.write(inData);
                out.flush();
                out.close();
            } catch (IOException e) {
                // disconnect also closes the socket under out
                conn.disconnect();
                throw e;
            }
        }
        // Connects without reading the response; the caller reads the status and body from the
        // returned connection.
        conn.connect();
        return conn;
    }
}
