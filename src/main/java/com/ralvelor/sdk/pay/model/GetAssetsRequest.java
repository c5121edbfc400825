/*
 * Identifies which assets to fetch: a wallet ID plus an asset ID, a pnoType and an asset type, all
 * plain strings. This class requires none of them; unset fields stay null, and the receiver
 * decides how a null filter is treated.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;

public class GetAssetsRequest  extends Request {
    private String walletID;
    private String assetId;
    private String pnoType;
    private String assetType;

    public String getWalletID() {
        return walletID;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getPnoType() {
        return pnoType;
    }

    public void setPnoType(String pnoType) {
        this.pnoType = pnoType;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }
}
