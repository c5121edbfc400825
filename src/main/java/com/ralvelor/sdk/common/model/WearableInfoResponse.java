/*
 * Response holding wearable info entries, which toNXPSEInfoResponse converts into an
 * NXPSEDeviceInfoResponse for callers that expect secure element info.
 */
package com.ralvelor.sdk.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WearableInfoResponse extends Response {

	private static final long serialVersionUID = 8886483292980669166L;
	@Expose
	@SerializedName("wearableInfoList")
	private List<WearableInfo> wearableInfoList = null;

	public List<WearableInfo> getWearableInfoList() {
		return wearableInfoList;
	}

	public void setWearableInfoList(List<WearableInfo> wearableInfoList) {
		this.wearableInfoList = wearableInfoList;
	}

	/**
	 * Builds a new response: each wearable becomes an element through toNXPSEInfo in list order,
	 * then status, messages, response data, request id and all error fields are copied across
	 * unchanged.
	 */
	public NXPSEDeviceInfoResponse toNXPSEInfoResponse() {
		NXPSEDeviceInfoResponse nxpseDeviceInfoResponse = new NXPSEDeviceInfoResponse();
		List<WearableInfo> wearableInfoList = this.getWearableInfoList();
		List<NXPSecureElementInfo> list = new ArrayList<>();
		// A null or empty list yields an empty, non-null SE info list rather than null.
		if (wearableInfoList != null && wearableInfoList.size() > 0) {
			for (WearableInfo wearableInfo : wearableInfoList) {
				list.add(wearableInfo.toNXPSEInfo());
			}
		}
		nxpseDeviceInfoResponse.setSEInfoList(list);
		nxpseDeviceInfoResponse.setStatus(this.getStatus());
		nxpseDeviceInfoResponse.setStatusMessage(this.getStatusMessage());
		nxpseDeviceInfoResponse.setResponseData(this.getResponseData());
		nxpseDeviceInfoResponse.setRequestID(this.getRequestID());
		nxpseDeviceInfoResponse.setErrorCode(this.getErrorCode());
		nxpseDeviceInfoResponse.setErrorMessage(this.getErrorMessage());
		nxpseDeviceInfoResponse.setError(this.getError());
		nxpseDeviceInfoResponse.setErrorDescription(this.getErrorDescription());
		return nxpseDeviceInfoResponse;
	}

}
