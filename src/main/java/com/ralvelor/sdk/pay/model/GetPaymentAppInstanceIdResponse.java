/*
 * Holds a single paymentAppInstanceId string, stored and returned unchanged; it extends Request,
 * so it also carries whatever fields Request declares.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;

public class GetPaymentAppInstanceIdResponse extends Request {
    private String paymentAppInstanceId;

    public String getPaymentAppInstanceId() {
        return paymentAppInstanceId;
    }

    public void setPaymentAppInstanceId(String paymentAppInstanceId) {
        this.paymentAppInstanceId = paymentAppInstanceId;
    }
}
