/*
 * A CSR (or signed certificate) with the key type it belongs to.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

public class SigningData implements Serializable {

    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
