/*
 * Holds a payment token with its transaction reference and expiry as three strings in a
 * Serializable object. The expiry is never parsed or compared with the current time here, so any
 * format check or expiry test falls to the code that reads it.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

public class PaymentToken  implements Serializable {

    private static final long serialVersionUID = -7052791631327187837L;
    private String paymentToken;
    private String txnReference;
    private String expiry;


    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public String getTxnReference() {
        return txnReference;
    }

    public void setTxnReference(String txnReference) {
        this.txnReference = txnReference;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

}
