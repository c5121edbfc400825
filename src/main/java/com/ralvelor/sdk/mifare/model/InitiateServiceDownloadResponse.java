/*
 * Response subtype that returns a WBCTable, a list of LoadScriptData and a service ID. The request
 * types here send that ID back as serviceID.
 */
package com.ralvelor.sdk.mifare.model;

import com.ralvelor.sdk.common.model.LoadScriptData;
import com.ralvelor.sdk.common.model.Response;

import java.io.Serializable;
import java.util.List;

public class InitiateServiceDownloadResponse extends Response implements Serializable {

	private static final long serialVersionUID = 1332469830035154075L;
	private WBCTable wbcTable;
	private List<LoadScriptData> lsScriptData;
	private String serviceID;

	public WBCTable getWbcTable() {
		return wbcTable;
	}

	public void setWbcTable(WBCTable wbcTable) {
		this.wbcTable = wbcTable;
	}

	public List<LoadScriptData> getLsScriptData() {
		return lsScriptData;
	}

	public void setLsScriptData(List<LoadScriptData> lsScriptData) {
		this.lsScriptData = lsScriptData;
	}

	public String getServiceID() {
		return serviceID;
	}

	public void setServiceID(String serviceID) {
		this.serviceID = serviceID;
	}

	/**
	 * Static accessor for this class's serialization version constant. It says nothing about any
	 * single instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
