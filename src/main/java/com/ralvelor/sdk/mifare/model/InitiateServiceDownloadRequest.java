/*
 * Request subtype that gathers what one download call needs: a mode string, device, secure element
 * and wearable details, and a widget ID. Every field starts null and is optional at this level.
 */
package com.ralvelor.sdk.mifare.model;

import com.ralvelor.sdk.common.model.DeviceDetails;
import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.SEDetails;
import com.ralvelor.sdk.common.model.WearableInfo;

public class InitiateServiceDownloadRequest extends Request {

	private static final long serialVersionUID = -7956667597847440784L;
	/**
	 * The mode is a free string. No values for it are checked or defined in this class.
	 */
	private String mode;

	private DeviceDetails deviceDetails;

	private SEDetails seDetails;

	/**
	 * The widget is identified by ID only. ServiceDownloadRequest, by contrast, also carries a
	 * serviceID.
	 */
	private String widgetID;

	private WearableInfo wearableInfo;

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public DeviceDetails getDeviceDetails() {
		return deviceDetails;
	}

	public void setDeviceDetails(DeviceDetails deviceDetails) {
		this.deviceDetails = deviceDetails;
	}

	public SEDetails getSeDetails() {
		return seDetails;
	}

	public void setSeDetails(SEDetails seDetails) {
		this.seDetails = seDetails;
	}

	public String getWidgetID() {
		return widgetID;
	}

	public void setWidgetID(String widgetID) {
		this.widgetID = widgetID;
	}

	public WearableInfo getWearableInfo() {
		return wearableInfo;
	}

	public void setWearableInfo(WearableInfo wearableInfo) {
		this.wearableInfo = wearableInfo;
	}

}
