/*
 * Wraps a single encrypted transaction string in a Serializable object; the string is stored as
 * given and is never decrypted or checked here.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

public class EncryptedVtsTransactionDetail implements Serializable {

    private static final long serialVersionUID = 796400562497309542L;
      private String encTransactionInfo;

    public String getEncTransactionInfo() {
        return encTransactionInfo;
    }

    public void setEncTransactionInfo(String encTransactionInfo) {
        this.encTransactionInfo = encTransactionInfo;
    }

}
