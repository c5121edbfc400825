/*
 * Response subtype describing one widget: its descriptive strings, an authentication flag, two
 * lists of UserInput and its PresentationData. Its fields match WidgetDetail one for one, but the
 * two classes share no common type, so copying between them has to be done field by field.
 */
package com.ralvelor.sdk.mifare.model;

import com.ralvelor.sdk.common.model.Response;

import java.util.List;

public class GetWidgetDetailResponse extends Response {

	private static final long serialVersionUID = -1856116964376648401L;
	private String aid;
	private String widgetName;
	private String location;
	private String serviceProviderName;
	private String serviceType;
	/**
	 * The expiry is kept as an unparsed string. No date format is enforced here.
	 */
	private String expDate;
	/**
	 * This is a primitive, so it reads false until it is set; a missing value cannot be told apart
	 * from false.
	 */
	private boolean authenticationRequired;
	/**
	 * Accepted locations are held in one string, not a list. No separator or inner format is
	 * defined here.
	 */
	private String acceptedLocations;
	/**
	 * Authentication inputs and top-up inputs are kept in two separate lists of the same type, and
	 * either may be null. The getters return the stored lists themselves, so a caller who changes
	 * a returned list also changes this response.
	 */
	private List<UserInput> authUserInputs;
	private List<UserInput> topupUserInputs;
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
