/*
 * One stored wallet notification: its image, header, details, time, read flag ("1" new, "0"
 * read), timestamp and type.
 */
package com.ralvelor.wallet.payment.model;

/**
 * A mutable bean with no checks: each getter returns whatever its setter last stored, and null
 * before that.
 */
public class NotificationModel {

    private String imageUrl;
    private String notificationHeader;
    private String notificationDetails;
    /**
     * Kept as display text, separate from the timestamp below; neither value is derived from the
     * other here.
     */
    private String notificationTime;
    /**
     * Held as text rather than a boolean, so callers must compare against the exact strings used
     * for new and read.
     */
    private String notificationCheckedStatus;
    /**
     * A string as well; any ordering or arithmetic on it needs parsing by the caller.
     */
    private String notificationTimestamp;
    /**
     * Not restricted to any set of values here.
     */
    private String notificationType;

    /**
     * May be null if no image was stored.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNotificationHeader() {
        return notificationHeader;
    }

    public void setNotificationHeader(String notificationHeader) {
        this.notificationHeader = notificationHeader;
    }

    public String getNotificationDetails() {
        return notificationDetails;
    }

    public void setNotificationDetails(String notificationDetails) {
        this.notificationDetails = notificationDetails;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }

    public String getNotificationCheckedStatus() {
        return notificationCheckedStatus;
    }

    public void setNotificationCheckedStatus(String notificationCheckedStatus) {
        this.notificationCheckedStatus = notificationCheckedStatus;
    }

    public String getNotificationTimestamp() {
        return notificationTimestamp;
    }

    public void setNotificationTimestamp(String notificationTimestamp) {
        this.notificationTimestamp = notificationTimestamp;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

}
