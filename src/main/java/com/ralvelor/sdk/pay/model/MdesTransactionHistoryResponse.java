/*
 * Holds a transaction-history reply: the responding host, an authentication code, a last-updated
 * tag and the list of MdesTransaction entries. Each value is set and read back unchanged.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Response;

import java.util.List;

public class MdesTransactionHistoryResponse extends Response{
    private static final long serialVersionUID = -3648938453108085063L;

    private String responseHost;

    private String authenticationCode;

    private String lastUpdatedTag;

    /**
     * Null until set; null and an empty list are kept distinct, so readers must check for both.
     */
    private List<MdesTransaction> transactions;

    public String getResponseHost() {
        return responseHost;
    }

    public void setResponseHost(String responseHost) {
        this.responseHost = responseHost;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public String getLastUpdatedTag() {
        return lastUpdatedTag;
    }

    /**
     * The parameter is named lastUpdateTag but it writes the lastUpdatedTag field; field-based
     * serializers use the field name, not this parameter name.
     */
    public void setLastUpdatedTag(String lastUpdateTag) {
        this.lastUpdatedTag = lastUpdateTag;
    }

    public List<MdesTransaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<MdesTransaction> transactions) {
        this.transactions = transactions;
    }
}
