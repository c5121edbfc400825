/*
 * Carries a single encryption scheme name for a channel as a string; the setter stores it without
 * checks and the getter returns null until it has been set.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

public class ChannelInfo implements Serializable
{
    private static final long serialVersionUID = -6462597228822557897L;

    /**
     * Encryption scheme
     */
    private String encryptionScheme;

    /**
     * @return
     * @category Getter for encryptionScheme
     */
    public String getEncryptionScheme()
    {
        return encryptionScheme;
    }

    /**
     * @category Setter for encryptionScheme
     *
     * @param encryptionScheme
     */
    public void setEncryptionScheme(String encryptionScheme)
    {
        this.encryptionScheme = encryptionScheme;
    }

}
