/*
 * Holds one package-visible rnsInfo string with a public getter and setter.
 */
package com.ralvelor.sdk.common.model;

public class NXPNotificationDetails {


    String rnsInfo;

    public String getRnsInfo() {
        return rnsInfo;
    }

    public void setRnsInfo(String rnsInfo) {
        this.rnsInfo = rnsInfo;
    }




}
