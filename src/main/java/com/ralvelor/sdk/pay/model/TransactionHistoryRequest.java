/*
 * Request holder for a transaction-history call. It names the OEM, wallet and token, gives a
 * starting timestamp, an origin channel and an authentication code, and carries a
 * ChannelSecurityContext. Values are returned exactly as set; nothing here parses the timestamp or
 * checks that the fields agree.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;

public class TransactionHistoryRequest extends Request {

    private static final long serialVersionUID = -2725018807556589794L;
    private String oemID;
    private String walletID;
    /**
     * Kept as a raw string and never parsed in this class, so a malformed value only shows up
     * where it is consumed.
     */
    private String transactionsFromTimestamp;
    private String originChannel;
    private String authenticationCode;
    private String tokenUniqueReference;
    /**
     * ChannelSecurityContext is used without an import, so it resolves to a class in this same
     * package.
     */
    private ChannelSecurityContext channelSecurityContext;

    public String getOemID() {
        return oemID;
    }

    public void setOemID(String oemID) {
        this.oemID = oemID;
    }

    public String getWalletID() {
        return walletID;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }

    public String getTransactionsFromTimestamp() {
        return transactionsFromTimestamp;
    }

    public void setTransactionsFromTimestamp(String transactionsFromTimestamp) {
        this.transactionsFromTimestamp = transactionsFromTimestamp;
    }

    public String getOriginChannel() {
        return originChannel;
    }

    public void setOriginChannel(String originChannel) {
        this.originChannel = originChannel;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    public void setTokenUniqueReference(String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
    }

    public ChannelSecurityContext getChannelSecurityContext() {
        return channelSecurityContext;
    }

    public void setChannelSecurityContext(ChannelSecurityContext channelSecurityContext) {
        this.channelSecurityContext = channelSecurityContext;
    }
}
