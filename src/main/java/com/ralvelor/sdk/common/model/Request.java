/*
 * Base request body that ServerCommunication fills in and turns into JSON with a default Gson
 * before sending. The generic path sets requestID, timeZone and walletProviderID, while the MIFARE
 * path attaches requestContext and digitizationContext instead.
 */
package com.ralvelor.sdk.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Request implements Serializable {

	private static final long serialVersionUID = 4115625380059961431L;

    private String requestID;
	private String timeZone;
	private String walletProviderID;
	
	@Expose
	@SerializedName("requestContext")
	private RequestContext requestContext;

	@Expose
	@SerializedName("digitizationContext")
	private DigitizationContext digitizationContext;

	public String getRequestID() {
		return requestID;
	}

	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getWalletProviderID() {
		return walletProviderID;
	}

	public void setWalletProviderID(String walletProviderID) {
		this.walletProviderID = walletProviderID;
	}

	public RequestContext getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(RequestContext requestContext) {
		this.requestContext = requestContext;
	}

	public DigitizationContext getDigitizationContext() {
		return digitizationContext;
	}

	public void setDigitizationContext(DigitizationContext digitizationContext) {
		this.digitizationContext = digitizationContext;
	}


}
