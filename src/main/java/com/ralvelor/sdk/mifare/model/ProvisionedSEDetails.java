/*
 * Serializable bean of six string fields describing one provisioned secure element record.
 * ProvisionedWidgetsService holds it as its download details.
 */
package com.ralvelor.sdk.mifare.model;

import java.io.Serializable;

public class ProvisionedSEDetails implements Serializable {

	private static final long serialVersionUID = -7413910092804887359L;
	private String seProfileVersionId;
	private String smAID;
	private String ssdId;
	private String vcmAID;
	/**
	 * The status is a plain string rather than a ServiceStatus, so no enum check applies and any
	 * value is kept as given.
	 */
	private String status;
	/**
	 * The updated value is also a raw string, with no parsed format.
	 */
	private String updated;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVcmAID() {
		return vcmAID;
	}

	public void setVcmAID(String vcmAID) {
		this.vcmAID = vcmAID;
	}

	public String getSsdId() {
		return ssdId;
	}

	public void setSsdId(String ssdId) {
		this.ssdId = ssdId;
	}

	public String getSeProfileVersionId() {
		return seProfileVersionId;
	}

	public void setSeProfileVersionId(String seProfileVersionId) {
		this.seProfileVersionId = seProfileVersionId;
	}

	public String getSmAID() {
		return smAID;
	}

	public void setSmAID(String smAID) {
		this.smAID = smAID;
	}

	public String getUpdated() {
		return updated;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}

}
