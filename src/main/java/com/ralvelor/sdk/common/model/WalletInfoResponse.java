/*
 * Reply to get_walletids: the wallet ids of the user.
 */
package com.ralvelor.sdk.common.model;

import java.util.List;

public class WalletInfoResponse extends Response {

    private List<String> walletIds;

    public List<String> getWalletIds() {
        return walletIds;
    }

    public void setWalletIds(List<String> walletIds) {
        this.walletIds = walletIds;
    }

}
