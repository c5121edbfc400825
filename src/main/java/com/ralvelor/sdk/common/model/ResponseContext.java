/*
 * Response context of a MIFARE reply: its request id, code and message.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

/**
 * Serializable triple of request id, response code and response message, all nullable strings. The
 * code is held as text, so any numeric check on it needs parsing first.
 */
public class ResponseContext implements Serializable {

    private String requestId;
    private String responseCode;
    private String responseMessage;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

}
