/*
 * Holds a push notification's data. Subject, body, message id, wallet id, rnsId and rnsProvider
 * live directly on the object, while notification type, origin and entity id live in a nested
 * RnsData. Getters for nested values return null while rnsData is null. The nested setters create
 * an RnsData on first use, so callers can set values in any order without supplying one first.
 * setRnsData replaces the nested object wholesale.
 */
package com.ralvelor.sdk.common.model;

/**
 * Class used to send notification target specific place in the application
 */
public class NXPPushNotification {

    private static final long serialVersionUID = 4543869234763262131L;

    String subject;
    String body;
    String messageId;
    String walletId;
    String rnsId;
    String rnsProvider;
    RnsData rnsData;

    /**
     * Gets subject.
     *
     * @return the subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Gets body.
     *
     * @return the body
     */
    public String getBody() {
        return body;
    }

    /**
     * Gets notification type.
     *
     * @return the notification type
     */
    public String getNotificationType() {
        // With no RnsData attached, the type is reported as null instead of throwing.
        if (rnsData != null) {
            return rnsData.getNotificationType();
        }
        return null;
    }

    /**
     * Gets wallet id.
     *
     * @return the wallet id
     */
    public String getWalletId() {
        return walletId;
    }

    /**
     * Gets rns id.
     *
     * @return the rns id
     */
    public String getRnsId() {
        return rnsId;
    }

    /**
     * Gets notification id.
     *
     * @return the notification id
     */
    public String getNotificationId() {
        // The notification id is kept in messageId, the same field setNotificationId writes.
        return messageId;
    }

    /**
     * Gets rns provider.
     *
     * @return the rns provider
     */
    public String getRnsProvider() {
        return rnsProvider;
    }

    /**
     * Gets entity id.
     *
     * @return the entity id
     */
    public String getEntityId() {
        if (rnsData != null) {
            return rnsData.getEntityId();
        }
        return null;
    }

    /**
     * Gets rns data.
     *
     * @return the rns data
     */
    public RnsData getRnsData() {
        return rnsData;
    }

    /**
     * Sets rns data.
     *
     * @param mRnsData the rns data
     */
    public void setRnsData(RnsData mRnsData) {
        // Replaces the whole nested object. Values set earlier through setType, setOrigin or
        // setEntityId are lost unless the new RnsData carries them.
        this.rnsData = mRnsData;
    }

    /**
     * Sets subject.
     *
     * @param mSubject the subject
     */
    public void setSubject(String mSubject) {
        this.subject = mSubject;
    }

    /**
     * Sets body.
     *
     * @param mBody the body
     */
    public void setBody(String mBody) {
        this.body = mBody;
    }

    /**
     * Sets notification id.
     *
     * @param mNotificationId the notification id
     */
    public void setNotificationId(String mNotificationId) {
        this.messageId = mNotificationId;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(String type) {

        // Creates the RnsData lazily on the first nested write; later calls reuse the same object.
        if (rnsData == null)
            rnsData = new RnsData();
        rnsData.setMsgType(type);
    }

    /**
     * Sets origin.
     *
     * @param origin the origin
     */
    public void setOrigin(String origin) {

        if (rnsData == null)
            rnsData = new RnsData();
        rnsData.setOrigin(origin);
    }

    /**
     * Sets entity id.
     *
     * @param entityId the entity id
     */
    public void setEntityId(String entityId) {

        if (rnsData == null)
            rnsData = new RnsData();
        rnsData.setEntityId(entityId);
    }

    /**
     * Sets notification type.
     *
     * @param notificationType the notification type
     */
    public void setNotificationType(String notificationType) {

        if (rnsData == null)
            rnsData = new RnsData();
        // Writes through setMsgType, the same call setType makes. setType and setNotificationType
        // therefore overwrite each other, and the last call wins.
        rnsData.setMsgType(notificationType);
    }
}
