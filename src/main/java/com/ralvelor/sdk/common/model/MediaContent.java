/*
 * One asset content: its MIME type and Base64 data.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

public class MediaContent implements Serializable {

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
