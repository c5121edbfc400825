/*
 * Request for the cards provisioned to a wallet, or for one token.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;

public class GetProvisionedCardsRequest extends Request {

    private String walletId;
    private String tokenUniqueRefNo;

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getTokenUniqueRefNo() {
        return tokenUniqueRefNo;
    }

    public void setTokenUniqueRefNo(String tokenUniqueRefNo) {
        this.tokenUniqueRefNo = tokenUniqueRefNo;
    }

}
