/*
 * Plain holder of notification fields: origin, entity id, a tdsUrl, registrationCode2 and the
 * message type.
 */
package com.ralvelor.sdk.common.model;

public class RnsData {
    private String origin;
    private String entityId;
    private String tdsUrl;
    private String registrationCode2;
    /**
     * Reads the same msgType field as getMsgType, so both getters always return the same value;
     * setMsgType is the only writer.
     */
    public String getNotificationType() {
        return msgType;
    }

    public String getOrigin() {
        return origin;
    }

    public String getEntityId() {
        return entityId;
    }

    private String msgType;

    public void setTdsUrl(String tdsUrl) {
        this.tdsUrl = tdsUrl;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getTdsUrl() {
        return tdsUrl;
    }

    public String getRegistrationCode2() {
        return registrationCode2;
    }

    public void setRegistrationCode2(String registrationCode2) {
        this.registrationCode2 = registrationCode2;
    }
}
