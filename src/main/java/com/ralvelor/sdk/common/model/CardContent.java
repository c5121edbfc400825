/*
 * One encoded piece of card art: its MIME type and Base64 data.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

public class CardContent implements Serializable {

    private String mimeType;
    private String encodedData;

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getEncodedData() {
        return encodedData;
    }

    public void setEncodedData(String encodedData) {
        this.encodedData = encodedData;
    }

}
