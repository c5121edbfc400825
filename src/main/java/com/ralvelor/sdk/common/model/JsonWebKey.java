/*
 * Holds a JSON web key's kty string and x5c bytes.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

/**
 * Generic json web key
 */
public class JsonWebKey implements Serializable
{

    private static final long serialVersionUID = 8734942846610673632L;

    private String kty;

    private byte[] x5c;

    public String getKty()
    {
        return kty;
    }

    public void setKty(String kty)
    {
        this.kty = kty;
    }

    public byte[] getX5c()
    {
        // Returns the stored array itself, so a caller that changes its bytes also changes this
        // key's data; the setter likewise keeps the caller's array rather than a copy.
        return x5c;
    }

    public void setX5c(byte[] x5c)
    {
        this.x5c = x5c;
    }
}
