/*
 * Request context of a MIFARE request: ids and the phone's time zone.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

/**
 * Serializable set of three identifier strings and a time zone, each null until set. Nothing here
 * generates the ids or ties requestId, correlationId and requesterId to one another.
 */
public class RequestContext implements Serializable {

    private String requestId;
    private String correlationId;
    private String requesterId;
    /**
     * Plain text; no time zone id format is parsed or validated here.
     */
    private String timeZone;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public String getRequesterId() {
        return requesterId;
    }

    public void setRequesterId(String requesterId) {
        this.requesterId = requesterId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

}
