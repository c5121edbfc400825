/*
 * Sends a wallet ID with a list of SigningData entries. The list starts null and is kept by
 * reference, so edits made to it after setSigningDatas still show.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;

import java.util.List;

public class GetSignedCertsRequest extends Request {

    private String walletId;
    private List<SigningData> signingDatas = null;

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public List<SigningData> getSigningDatas() {
        return signingDatas;
    }

    public void setSigningDatas(List<SigningData> signingDatas) {
        this.signingDatas = signingDatas;
    }

}
