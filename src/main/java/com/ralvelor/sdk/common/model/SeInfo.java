/*
 * Deprecated serializable holder for a secure element id and the raw responses to four selection
 * commands.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

@Deprecated
public class SeInfo implements Serializable {

	private static final long serialVersionUID = 7761637327792274323L;
	private String seId;
	/**
	 * These four responses are written through setters and carried along whenever the object goes
	 * through Java serialization.
	 */
	private String responseLSSelect;
	private String responseLSUpdaterSelect;
	private String responseSEMSSelection;
	private String responseSEMSUpdaterSelection;

	public SeInfo() {
		super();
	}

	public String getSeId() {
		return seId;
	}

	public void setSeId(String seId) {
		this.seId = seId;
	}

	public void setResponseLSSelect(String responseLSSelect) {
		this.responseLSSelect = responseLSSelect;
	}

	public void setResponseLSUpdaterSelect(String responseLSUpdaterSelect) {
		this.responseLSUpdaterSelect = responseLSUpdaterSelect;
	}

	public void setResponseSEMSSelection(String responseSEMSSelection) {
		this.responseSEMSSelection = responseSEMSSelection;
	}

	public void setResponseSEMSUpdaterSelection(String responseSEMSUpdaterSelection) {
		this.responseSEMSUpdaterSelection = responseSEMSUpdaterSelection;
	}


}
