/*
 * Response subtype holding a list of provisioned widget services. Each entry pairs a service ID
 * with its widget and its download details.
 */
package com.ralvelor.sdk.mifare.model;

import com.ralvelor.sdk.common.model.Response;

import java.util.List;

public class GetProvisionedServicesResponse extends Response {

	private static final long serialVersionUID = 2011474934709737188L;
	/**
	 * The list is explicitly null until set, so callers must check for null as well as for an
	 * empty list.
	 */
	private List<ProvisionedWidgetsService> provisionedServiceLists = null;

	public List<ProvisionedWidgetsService> getProvisionedServiceLists() {
		return provisionedServiceLists;
	}

	public void setProvisionedServiceLists(
			List<ProvisionedWidgetsService> provisionedServiceLists) {
		this.provisionedServiceLists = provisionedServiceLists;
	}



}
