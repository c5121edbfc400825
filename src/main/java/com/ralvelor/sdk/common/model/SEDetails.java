/*
 * Serializable description of a secure element: its id and a string-to-string map of capabilities,
 * both exposed to Gson under the names id and seCapabilities.
 */
package com.ralvelor.sdk.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class SEDetails implements Serializable {
	private static final long serialVersionUID = 3625211644525332000L;

	@Expose
	@SerializedName("id")
	private
	String id;
	@Expose
	@SerializedName("seCapabilities")
	private
	Map<String,String> seCapabilities;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns the stored map itself, so changes the caller makes to it show up in this object.
	 */
	public Map<String,String> getSeCapabilities() {
		return seCapabilities;
	}

	public void setSeCapabilities(Map<String,String> seCapabilities) {
		this.seCapabilities = seCapabilities;
	}
}
