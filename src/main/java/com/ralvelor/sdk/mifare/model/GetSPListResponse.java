/*
 * Response subtype holding a list of ServiceProvider entries. The list is null until set, and it
 * is stored and returned exactly as given.
 */
package com.ralvelor.sdk.mifare.model;

import com.ralvelor.sdk.common.model.Response;

import java.util.List;

public class GetSPListResponse extends Response {

	private static final long serialVersionUID = 3026511990961595769L;
	private List<ServiceProvider> spList;

	public List<ServiceProvider> getSpList() {
		return spList;
	}

	public void setSpList(List<ServiceProvider> spList) {
		this.spList = spList;
	}

}
