/*
 * Serializable holder of two strings, a binding key and diversification data, returned inside
 * InitiateServiceDownloadResponse. Neither value is checked or transformed here, and both are null
 * until set.
 */
package com.ralvelor.sdk.mifare.model;

import java.io.Serializable;

public class WBCTable implements Serializable {

	private static final long serialVersionUID = -5223987463113576404L;
	private String bindingKey;
	private String diversifiactionData;

	public String getBindingKey() {
		return bindingKey;
	}

	public void setBindingKey(String bindingKey) {
		this.bindingKey = bindingKey;
	}

	public String getDiversifiactionData() {
		return diversifiactionData;
	}

	public void setDiversifiactionData(String diversifiactionData) {
		this.diversifiactionData = diversifiactionData;
	}

}
