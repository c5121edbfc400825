/*
 * One APDU as hex text, with the message id the server tags it with.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

public class ApduCommand implements Serializable {

    private String apduCommand;
    private String messageId;

    public String getApduCommand() {
        return apduCommand;
    }

    public void setApduCommand(String apduCommand) {
        this.apduCommand = apduCommand;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

}
