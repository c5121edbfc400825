/*
 * Request subtype that pairs a service ID with a CardImage object.
 */
package com.ralvelor.sdk.mifare.model;

import com.ralvelor.sdk.common.model.CardImage;
import com.ralvelor.sdk.common.model.Request;

public class SynchronizeServiceRequest extends Request {

	private static final long serialVersionUID = 7423134651791248945L;

	private String serviceID;
	/**
	 * This is a CardImage object, the type SynchronizeServiceResponse returns. TopUpRequest, by
	 * contrast, keeps its card image as a String.
	 */
	private CardImage cardImage;
	
	

	public CardImage getCardImage() {
		return cardImage;
	}

	public void setCardImage(CardImage cardImage) {
		this.cardImage = cardImage;
	}

	public String getServiceID() {
		return serviceID;
	}

	public void setServiceID(String serviceID) {
		this.serviceID = serviceID;
	}

}
