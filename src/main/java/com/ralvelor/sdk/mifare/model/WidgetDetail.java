/*
 * Serializable bean with the same fields, names and types as GetWidgetDetailResponse. Unlike that
 * class, it does not extend Response, so it can be kept or passed around on its own. The two share
 * no common type, so copying between them has to be done field by field.
 */
package com.ralvelor.sdk.mifare.model;


import java.io.Serializable;
import java.util.List;

public class WidgetDetail implements Serializable {

	private static final long serialVersionUID = 2743099407442462979L;
	private String aid;
	private String widgetName;
	private String location;
	private String serviceProviderName;
	private String serviceType;
	private String expDate;
	/**
	 * This is a primitive boolean, so an unset value reads false rather than null. Callers cannot
	 * tell "not required" from "never filled".
	 */
	private boolean authenticationRequired;
	private String acceptedLocations;
	/**
	 * Authentication inputs and top-up inputs are held in separate lists of the same UserInput
	 * type, and either can be null.
	 */
	private List<UserInput> authUserInputs;
	private List<UserInput> topupUserInputs;
	/**
	 * The getters return the stored objects themselves. Changes a caller makes to a returned list
	 * or to the PresentationData show up in this instance.
	 */
	private PresentationData presentationData;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getWidgetName() {
		return widgetName;
	}

	public void setWidgetName(String widgetName) {
		this.widgetName = widgetName;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getServiceProviderName() {
		return serviceProviderName;
	}

	public void setServiceProviderName(String serviceProviderName) {
		this.serviceProviderName = serviceProviderName;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getExpDate() {
		return expDate;
	}

	public void setExpDate(String expDate) {
		this.expDate = expDate;
	}

	public boolean isAuthenticationRequired() {
		return authenticationRequired;
	}

	public void setAuthenticationRequired(boolean authenticationRequired) {
		this.authenticationRequired = authenticationRequired;
	}

	public String getAcceptedLocations() {
		return acceptedLocations;
	}

	public void setAcceptedLocations(String acceptedLocations) {
		this.acceptedLocations = acceptedLocations;
	}

	public List<UserInput> getAuthUserInputs() {
		return authUserInputs;
	}

	public void setAuthUserInputs(List<UserInput> authUserInputs) {
		this.authUserInputs = authUserInputs;
	}

	public List<UserInput> getTopupUserInputs() {
		return topupUserInputs;
	}

	public void setTopupUserInputs(List<UserInput> topupUserInputs) {
		this.topupUserInputs = topupUserInputs;
	}

	public PresentationData getPresentationData() {
		return presentationData;
	}

	public void setPresentationData(PresentationData presentationData) {
		this.presentationData = presentationData;
	}
}
