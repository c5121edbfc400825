/*
 * Serializable holder for two strings, fabKey and value, each stored and returned unchanged
 * through plain accessors.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

public class CRSCertificate implements Serializable{
	
	private String fabKey;
	private String value;
	
	public String getFabKey() {
		return fabKey;
	}
	public void setFabKey(String fabKey) {
		this.fabKey = fabKey;
	}
	
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	

}
