/*
 * Holds the request context for a card-image lookup: the originating channel, client IP address,
 * user agent, card state and the image key iark, all as plain strings. Each setter stores its
 * value unchanged and each getter returns it, with no validation, so every field stays null until
 * it is set.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

public class CardImage implements Serializable
{
    private static final long serialVersionUID = 1014802386536362742L;

    /**
     * channel through which the request is generated
     */
    private String originChannel;
    /**
     * originating IP address of the request
     */
    private String userIpAddress;
    /**
     * request from end sytem
     */
    private String userAgent;
    /**
     * state of the card
     */
    private String cardState;
    /**
     * Image Asset Referential Key
     */
    private String iark;

    /**
     * The explicit no-argument constructor leaves all fields null, so a serializer or a caller can
     * create an empty instance and fill it through the setters.
     */
    public CardImage()
    {
    }

    public String getOriginChannel()
    {
        return originChannel;
    }

    public void setOriginChannel(String originChannel)
    {
        this.originChannel = originChannel;
    }

    public String getUserIpAddress()
    {
        return userIpAddress;
    }

    public void setUserIpAddress(String userIpAddress)
    {
        this.userIpAddress = userIpAddress;
    }

    public String getUserAgent()
    {
        return userAgent;
    }

    public void setUserAgent(String userAgent)
    {
        this.userAgent = userAgent;
    }

    public String getCardState()
    {
        return cardState;
    }

    public void setCardState(String cardState)
    {
        this.cardState = cardState;
    }

    public String getIark()
    {
        return iark;
    }

    public void setIark(String iark)
    {
        this.iark = iark;
    }

}
