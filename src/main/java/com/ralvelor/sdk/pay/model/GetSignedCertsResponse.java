/*
 * Returns a list of SigningData entries, the same element type that GetSignedCertsRequest carries;
 * the list is null until it is set.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Response;

import java.util.List;

public class GetSignedCertsResponse extends Response {
    private List<SigningData> signingDatas = null;

    public List<SigningData> getSigningDatas() {
        return signingDatas;
    }

    public void setSigningDatas(List<SigningData> signingDatas) {
        this.signingDatas = signingDatas;
    }

}
