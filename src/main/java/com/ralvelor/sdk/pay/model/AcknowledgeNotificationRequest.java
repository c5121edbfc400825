/*
 * Acknowledgement of one push message; both ids go into the URL path.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;

public class AcknowledgeNotificationRequest extends Request {

    private String walletId;
    private String messageId;

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

}
