/*
 * Base of every server reply: status code and message, the raw reply text kept in responseData,
 * the request id, and the error fields that token and TDS hosts return. newInstance builds a
 * failure reply locally.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

/**
 * Serializable base reply with eight independent nullable strings. A parsed reply may fill status,
 * the errorCode and errorMessage pair, the error and errorDescription pair, or any mix of them,
 * and each getter returns null for whatever was left unfilled. Subclasses add their payload fields
 * on top of these.
 */
public class Response implements Serializable {

    private String status;
    private String statusMessage;
    /**
     * Holds text only, not a parsed object; subclasses expose their parsed fields separately.
     */
    private String responseData;
    private String requestID;
    /**
     * errorCode with errorMessage forms one error pair, and error with errorDescription forms
     * another; they are set independently.
     */
    private String errorCode;
    private String errorMessage;
    private String error;
    private String errorDescription;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /**
     * Fills only status, statusMessage, responseData and requestID, and leaves all four error
     * fields null. The result is a plain Response, not a subclass, so casting it to a typed reply
     * such as WalletInfoResponse throws ClassCastException. Example: newInstance(code, msg, null,
     * id) gives a reply whose getErrorCode() and getResponseData() both return null.
     */
    public static Response newInstance(String status, String statusMessage, String responseData, String requestID) {
        Response response = new Response();
        response.setStatus(status);
        response.setStatusMessage(statusMessage);
        response.setResponseData(responseData);
        response.setRequestID(requestID);
        return response;
    }

}
