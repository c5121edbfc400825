/*
 * Describes one certificate as three strings: its format, its usage and its value. Nothing parses
 * or checks the value, so the format string is the only hint a reader gets about how to decode it.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

public class DeviceCerts  implements Serializable{
    
    private static final long serialVersionUID = 8098726454076622868L;

    private String certFormat;


    private String certUsage;


    private String certValue;


    public String getCertFormat() {
        return certFormat;
    }

    public void setCertFormat(String certFormat) {
        this.certFormat = certFormat;
    }

    public String getCertUsage() {
        return certUsage;
    }

    public void setCertUsage(String certUsage) {
        this.certUsage = certUsage;
    }

    public String getCertValue() {
        return certValue;
    }

    public void setCertValue(String certValue) {
        this.certValue = certValue;
    }

}
