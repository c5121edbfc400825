/*
 * Request subtype that adds a single secure element details field to what Request already holds.
 */
package com.ralvelor.sdk.mifare.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.SEDetails;

public class GetProvisionedServicesRequest extends Request {

	private static final long serialVersionUID = -8567595603573172308L;

	@Expose
	@SerializedName("seDetails")
	private SEDetails seDetails;
	
	public SEDetails getSeDetails() {
		return seDetails;
	}

	public void setSeDetails(SEDetails seDetails) {
		this.seDetails = seDetails;
	}

}
