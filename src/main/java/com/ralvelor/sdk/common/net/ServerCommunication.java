/*
 * Eager singleton that builds JSON request bodies and sends them through Network, returning the
 * server's reply as a string. Each public method picks a URL source (getUrl, completeURL, or a
 * caller-given base), one of three serializers that differ in what they stamp onto the Request, an
 * HTTP method and an auth header, then hands the connection to getUrlResponse. The context read at
 * construction is used only to find the default wallet id for MIFARE requests.
 */
package com.ralvelor.sdk.common.net;

import android.content.Context;

import com.google.gson.Gson;
import com.ralvelor.sdk.common.Constants;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.common.model.DigitizationContext;
import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.RequestContext;
import com.ralvelor.sdk.common.storage.SdkPreferenceStorage;
import com.ralvelor.sdk.pay.store.PayDataStoreHelper;
import com.ralvelor.sdk.service.MIFARESDKService;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.TimeZone;
import java.util.UUID;

public class ServerCommunication implements Constants {

    /**
     * Created during class initialization, so MIFARESDKService.Instance() must already return a
     * usable service when this class is first touched.
     */
    private final static ServerCommunication instance;
    private Logger logger;
    private Context context;

    static {
        instance = new ServerCommunication();
    }

    public ServerCommunication() {
        logger = Logger.getNewLogger(ServerCommunication.class.getName());
        context = MIFARESDKService.Instance().getAppContext();
    }

    public static ServerCommunication getInstance() {
        return instance;
    }

    /**
     * Fills time zone, request id and wallet provider id into the request and serializes it to JSON.
     */
    private byte[] getInputData(final Request request, final String loggerDescription) {
        byte[] inputData = null;
        final Gson gson = new Gson();
        // Overwrites whatever the caller set in these three fields, and each call gets a fresh
        // random request id.
        request.setTimeZone(getTimeZone());
        request.setRequestID(generateRequestID());
        request.setWalletProviderID(SdkPreferenceStorage.getWalletConfig().getWalletProviderId());
        final String jsonString = gson.toJson(request);
        inputData = jsonString.getBytes();
        logger.debug(loggerDescription + " REQUEST SENT -> " + jsonString);
        return inputData;
    }

    /**
     * Serializes the request to JSON as it is.
     */
    private byte[] getTxnInputData(final Request request, final String loggerDescription) {
        // Unlike getInputData, leaves the request untouched, so only values the caller set are
        // sent.
        byte[] inputData = null;
        final Gson gson = new Gson();
        final String jsonString = gson.toJson(request);
        inputData = jsonString.getBytes();
        logger.debug(loggerDescription + " REQUEST SENT -> " + jsonString);
        return inputData;
    }

    /**
     * Attaches a request context and a digitization context with the default wallet id, then serializes to JSON.
     */
    private byte[] getMFInputData(final Request request, final String loggerDescription) {
        byte[] inputData = null;
        final RequestContext requestContext = new RequestContext();
        final Gson gson = new Gson();
        // requestId and correlationId come from two separate generateRequestID calls, so they
        // differ; requesterId is the wallet provider id.
        requestContext.setTimeZone(getTimeZone());
        requestContext.setRequestId(generateRequestID());
        requestContext.setRequesterId(SdkPreferenceStorage.getWalletConfig().getWalletProviderId());
        requestContext.setCorrelationId(generateRequestID());
        request.setRequestContext(requestContext);
        String defaultWalletId;
        // The digitization context always carries the stored default wallet id, independent of the
        // walletId that genericMFCommunicationMethod puts into the URL.
        PayDataStoreHelper payDataStoreHelper = new PayDataStoreHelper(context);
        defaultWalletId = payDataStoreHelper.getDefaultWalletId();
        DigitizationContext digitizationContext = new DigitizationContext();
        digitizationContext.setWalletId(defaultWalletId);
        request.setDigitizationContext(digitizationContext);
        final String jsonString = gson.toJson(request);
        inputData = jsonString.getBytes();
        logger.debug(loggerDescription + " REQUEST SENT -> " + jsonString);
        return inputData;
    }

    /**
     * This method gets the response of a HTTP call.
     *
     * @param urlConnection <code>HttpURLConnection</code> with all the request data needed to be sent to server
     * @return Response in <code>String</code> format
     */
    public String getUrlResponse(final HttpURLConnection urlConnection) throws IOException {

        String responseString = "";
        final int urlResponseCode = urlConnection.getResponseCode();

        logger.debug("URL Response Code last : " + urlResponseCode);

        // Only 200 and 201 count as success; every other code still returns the body text, so
        // callers must tell failure apart from the content.
        if (200 == urlResponseCode || 201 == urlResponseCode) {
            byte[] responseData;
            responseData = Network.readResponse(urlConnection.getInputStream());
            responseString = new String(responseData, 0, responseData.length, "UTF-8");
            logger.debug("URL Response data : " + responseString);

        } else {
            byte[] responseDataNew;

            // HttpURLConnection throws from getInputStream for codes of 400 and above, so the
            // error stream is read instead; for other codes, such as 204 or 3xx, the input stream
            // is read normally.
            try {
                responseDataNew = Network.readResponse(urlConnection.getInputStream());
            } catch (Exception e) {
                responseDataNew = Network.readResponse(urlConnection.getErrorStream());
                logger.severe(" ERROR : " + e);
            }

            responseString = new String(responseDataNew, 0, responseDataNew.length, "UTF-8");
            logger.debug("Response Message : " + urlConnection.getResponseMessage());
            logger.debug("URL Response data : " + responseString);
            logger.debug("Failed to fetch data");
        }
        return responseString;
    }

    /**
     * @return short display name of the default time zone
     */
    public String getTimeZone() {

        final TimeZone tz = TimeZone.getDefault();

        // Short standard-time name of the device zone, so a zone with daylight saving reports its
        // non-daylight abbreviation all year.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * @return a random UUID string
     */
    public String generateRequestID() {
        return UUID.randomUUID().toString();
    }

    public String genericCommunicationMethod(final Request request, final Object response, final String operationName)
            throws IOException {

        logger.debug("Inside Server-Communication :" + operationName);

        // oemId is null, so the walletservice path is used; response is passed as completeURL's
        // request object, so for the two notification operations it must be the matching request
        // type.
        final String url = Network.completeURL(operationName, null, response);

        logger.debug("URL -> " + url);

        final byte[] inputData = getInputData(request, "calling " + operationName);

        // getURLConnection chooses GET, PUT or POST from the operation name and adds the stored
        // bearer token.
        final HttpURLConnection connection = Network.getURLConnection(url, operationName, inputData);

        return getUrlResponse(connection);
    }

    public String transactionCommunicationMethod(final Request request, final Object response, final String operation,
                                                 final String path) throws IOException {

        logger.debug("Inside Server-Communication :" + operation + "/" + path);
        // The caller-given operation is the base URL, so the server profile is not applied; e.g.
        // operation B and property value p give B/p. No auth header is sent and the request is
        // serialized unchanged.
        final String urlPath = ApplicationProperties.getInstance().getProperty(path).trim();
        String url = operation + "/" + urlPath;

        logger.debug("URL -> " + url);

        final byte[] inputData = getTxnInputData(request, "calling " + operation + "/" + urlPath);

        final HttpURLConnection connection = Network.upload(Network.HttpMethod.POST, url, inputData, null, null);

        return getUrlResponse(connection);
    }

    public String genericMFCommunicationMethod(final Request request, final Object response, final String path,
                                               String walletId) throws IOException {

        logger.debug("Inside Server-Communication : Get Updated Token Details ");

        // The looked-up URL must contain the literal {wallet-id}, which is replaced by walletId;
        // without it the URL is used as is.
        final String url = Network.getUrl(path, null);
        logger.debug("Get Updated Token URL -> " + url);
        final String changedUrl = url.replace("{wallet-id}", walletId);
        final byte[] inputData = getMFInputData(request, " Get Updated Token Details");

        // Posts with the stored access token as Bearer header.
        final HttpURLConnection connection = Network.upload(Network.HttpMethod.POST, changedUrl, inputData,
                SdkPreferenceStorage.getAccessToken(), null);

        return getUrlResponse(connection);
    }

    public String genericCommunicationMethodAccess(final String operationName) throws IOException {

        logger.debug("Inside Server-Communication :" + operationName);

        final String url = Network.getUrl(operationName, null);

        logger.debug("URL -> " + url);

        // GET with no body and no auth header, on the walletservice path.
        final HttpURLConnection connection = Network.upload(Network.HttpMethod.GET, url, null, null, null);

        return getUrlResponse(connection);
    }

    public String genericCommunicationMethodAccess(final Request request, final Object response,
                                                   final String operationName) throws IOException {
        logger.debug("Inside Server-Communication :" + operationName);

        final String url = Network.getUrl(operationName, null);

        logger.debug("URL -> " + url);

        final byte[] inputData = getInputData(request, "calling " + operationName);

        // Same body stamping as genericCommunicationMethod, but always a POST to getUrl's result
        // with the bearer token and no path parameters.
        final HttpURLConnection connection = Network.upload(Network.HttpMethod.POST, url, inputData,
                SdkPreferenceStorage.getAccessToken(), null);

        return getUrlResponse(connection);
    }

    public String genericCommunicationMethodAccess(final Request request, final Object response,
                                                   final String operationName, final String credential, final String oemId)
            throws IOException {
        logger.debug("Inside Server-Communication :" + operationName);

        final String url = Network.getUrl(operationName, oemId);

        logger.debug("URL -> " + url);

        final byte[] inputData = getInputData(request, "calling " + operationName);

        // credential goes out as the user-token header instead of a bearer token, and a non-empty
        // oemId switches to the OEM path.
        final HttpURLConnection connection = Network.upload(Network.HttpMethod.POST, url, inputData, null, credential);
        return getUrlResponse(connection);
    }
}
