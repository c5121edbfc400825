/*
 * Runs one server request off the main thread and turns the reply into a UiCallback success or
 * error on the main thread. The constructor records the network state and whether a base URL was
 * given. doInBackground sends the first Request through ServerCommunication, parses the JSON with
 * Gson into a Response and keeps the raw text in it. onPostExecute maps the status or error code
 * to onSuccess, or to onError with a numeric code. Every failure path in doInBackground still
 * returns a Response, so onPostExecute always decides the outcome.
 */
package com.ralvelor.sdk.common.asynctask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvelor.sdk.common.Constants;
import com.ralvelor.sdk.common.HttpConnectionErrors;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.common.net.Network;
import com.ralvelor.sdk.common.net.ServerCommunication;
import com.ralvelor.sdk.pay.R;

public class GenericAsyncTask extends AsyncTask<Request, String, Response> implements Constants {

    private static Logger logger = Logger.getNewLogger(GenericAsyncTask.class.getName());
    private Context context;
    private UiCallback<Response> callback;
    private String endurl;
    private Object requestType;

    /**
     * The literal "isNotAvailable" marks that no base URL was supplied. doInBackground compares
     * against the same literal to choose the generic endpoint, so only the five-argument
     * constructor replaces it.
     */
    private String baseUrl = "isNotAvailable";
    private boolean isNetWorkActive;

    public static SharedPreferences sharedpreferences;

    public GenericAsyncTask(Context context, Object requestType, String endurl, UiCallback<Response> callback) {
        this.context = context;
        this.callback = callback;
        this.endurl = endurl;
        this.requestType = requestType;
        // Connectivity is sampled once, when the task is built, not when it runs. A task created
        // offline reports the no-connection message even if the network is back before execute is
        // called.
        isNetWorkActive = Network.hasNetworkConnection(context);
    }

    public GenericAsyncTask(Context context, Object requestType, String baseUrl ,String endurl, UiCallback<Response> callback) {
        this.context = context;
        this.callback = callback;
        this.baseUrl = baseUrl;
        this.endurl = endurl;
        this.requestType = requestType;
        isNetWorkActive = Network.hasNetworkConnection(context);
    }

    @Override
    protected Response doInBackground(Request... params) {
        Response response;

        // This starts as the fallback message, so the JsonSyntaxException handler has text to
        // report even if no reply arrived. After a successful call it holds the raw reply instead.
        String responsexml = "Something went wrong during the communication. Please try the operation again or contact support if the issue persists.";
        try {
            if (isNetWorkActive) {

                if ("isNotAvailable".equals(baseUrl))  {
                    // Only params[0] is sent. Calling execute with no Request throws, and that
                    // exception lands in the general Exception handler below.
                    responsexml = ServerCommunication.getInstance().genericCommunicationMethod(params[0], requestType, endurl);
                }else {
                    responsexml = ServerCommunication.getInstance().transactionCommunicationMethod(params[0], requestType, baseUrl, endurl);
                }

                // Gson returns null for an empty reply, hence the null check. onPostExecute then
                // reports the generic error message.
                response = new Gson().fromJson(responsexml, Response.class);

                if (response != null) {
                    // The raw JSON is kept so callers can read fields that Response does not map.
                    response.setResponseData(responsexml);
                }
            } else {
                response = Response
                        .newInstance("1",
                                "Please check your data or wifi internet connection and try again.",
                                null,null);
            }
        } catch (JsonSyntaxException e) {
            logger.debug("Get Response Data error : : " + e);
            // A reply that is not valid JSON, such as an HTML page, becomes the message text of a
            // failure Response built with "1".
            response = Response.newInstance("1", responsexml, null, null);
        } catch (Exception e) {
            logger.severe("Get Response Data error : " + e);
            // Other exceptions, including network errors, are turned into message text by
            // HttpConnectionErrors.getExceptionResult.
            response = Response.newInstance("1", HttpConnectionErrors.getExceptionResult(e), null, null);
        }
        return response;
    }


    @Override
    protected void onPostExecute(Response response) {
        try {
            if (response != null) {
                // A non-null error field takes priority over status. "invalid_token" gets its own
                // message resource, and any other value gets the generic one.
                if (response.getError() == null) {
                    if (response.getStatus() != null || response.getErrorCode() != null) {
                        // The status field wins over errorCode. For example, status null with
                        // errorCode "PAY_PNO_10" gives "PAY_PNO_10", which reaches onError with
                        // code 1005. The null guard above keeps the switch from receiving null.
                        String status = response.getStatus() != null ? response.getStatus() : response.getErrorCode();

                        switch (status) {

                            // All of these codes count as success and reach onSuccess with the
                            // full Response, including its raw data.
                            case "0":
                            case "PAY_WAL_0003":
                            case "31105":
                            case "PAY_WAL_0066":
                            case "PAY_WAL_0068":
                            case "PAY_WAL_0016":
                            case "PAY_DIGIT_0040":
                            case "PAY_DIGIT_0075":
                            case "PAY_DIGIT_0036":
                                callback.onSuccess(response);
                                break;

                            case "PAY_PNO_06":
                                callback.onError(1007,
                                        response.getStatusMessage() != null ? response.getStatusMessage() : response.getErrorMessage());
                                break;

                            case "PAY_PNO_10":
                                callback.onError(1005,
                                        response.getStatusMessage() != null ? response.getStatusMessage() : response.getErrorMessage());
                                break;

                            case "PAY_PNO_88":
                                callback.onError(1008,
                                        response.getStatusMessage() != null ? response.getStatusMessage() : response.getErrorMessage());
                                break;

                            case "PAY_REG_SE_0001":
                                callback.onError(1092,
                                        response.getStatusMessage() != null ? response.getStatusMessage() : response.getErrorMessage());
                                break;
                            case "PAY_BIN_0002":
                                callback.onError(1095,
                                        response.getStatusMessage() != null ? response.getStatusMessage() : response.getErrorMessage());
                                break;
                            case "PAY_DIGIT_0068":
                                callback.onError(1090,
                                        response.getStatusMessage() != null ? response.getStatusMessage() : response.getErrorMessage());
                                break;
                            case "PAY_REG_SE_0002":
                                callback.onError(1096,
                                        response.getStatusMessage() != null ? response.getStatusMessage() : response.getErrorMessage());
                                break;
                            // Unlike the other mapped codes, this one passes the status code
                            // itself as the message rather than a status or error message.
                            case "PAY_DIGIT_0074":
                                callback.onError(1, status);
                                break;


                            // Unlisted codes report code 1 with statusMessage, falling back to
                            // errorMessage when statusMessage is null. Both may be null.
                            default:
                                callback.onError(1,
                                        response.getStatusMessage() != null ? response.getStatusMessage() : response.getErrorMessage());
                                break;

                        }
                    } else {
                        callback.onError(1,
                                context.getResources().getString(R.string.error_message));
                    }
                } else if (response.getError() != null
                        && response.getError().equals("invalid_token")) {
                    callback.onError(1,
                            context.getResources().getString(R.string.invalid_token));
                } else  {
                    callback.onError(1,
                            context.getResources().getString(R.string.error_message));
                }
            } else {
                callback.onError(1,
                        context.getResources().getString(R.string.error_message));
            }
        } catch (Exception ex) {
            // Any exception raised while routing, including one thrown from the callback, is only
            // logged, so the caller gets no callback at all in that case.
            logger.severe("Inside Post Execute : " + ex);
        }
    }


}
