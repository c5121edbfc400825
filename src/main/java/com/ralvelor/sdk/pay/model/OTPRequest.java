/*
 * Submits a one-time password tied to a request reference number, along with the origin channel,
 * the user's IP address and the user agent, all as plain strings. Nothing here checks the OTP's
 * length or format, and every field stays null until it is set.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;

public class OTPRequest extends Request {

    private static final long serialVersionUID = -1716771338764982271L;

    private String requestRefNumber;
    private String otp;
    private String originChannel;
    /**
     * Stored as a free string; nothing parses it as an IPv4 or IPv6 address.
     */
    private String userIpAddress;
    private String userAgent;

    public String getOriginChannel() {
        return originChannel;
    }

    public void setOriginChannel(String originChannel) {
        this.originChannel = originChannel;
    }

    public String getUserIpAddress() {
        return userIpAddress;
    }

    public void setUserIpAddress(String userIpAddress) {
        this.userIpAddress = userIpAddress;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getRequestRefNumber() {
        return requestRefNumber;
    }

    public void setRequestRefNumber(String requestRefNumber) {
        this.requestRefNumber = requestRefNumber;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

}
