/*
 * Server response for notification synchronization, adding the list of push notifications to the
 * common Response fields.
 */
package com.ralvelor.sdk.common.model;

import java.util.List;

public class SynchronizeNotificationResponse extends Response {

    private static final long serialVersionUID = 8223533909157480446L;

    /**
     * Stays null until set, so readers must handle a missing list.
     */
    private List<NXPPushNotification> notificationList = null;

    public List<NXPPushNotification> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(List<NXPPushNotification> notificationList) {
        this.notificationList = notificationList;
    }
}
