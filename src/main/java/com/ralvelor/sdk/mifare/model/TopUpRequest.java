/*
 * Request subtype for one top-up. It names the service and the widget, carries the card image and
 * current balance as strings, and adds the user's top-up input entries and a PaymentToken from the
 * pay model.
 */
package com.ralvelor.sdk.mifare.model;

import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.pay.model.PaymentToken;

import java.util.List;

public class TopUpRequest extends Request {

	private static final long serialVersionUID = -2643508393971091318L;
	private String serviceID;
	/**
	 * This is a String, unlike the CardImage object in the synchronize request and response types.
	 */
	private String cardImage;
	/**
	 * The balance is held as text, so parsing, units and range checks fall to the code that reads
	 * it.
	 */
	private String currentBalance;
	private String widgetID;
	private List<UserTopUpInputsEntry> userTopupInputsEntry;
	private PaymentToken paymentToken;

	public String getServiceID() {
		return serviceID;
	}

	public void setServiceID(String serviceID) {
		this.serviceID = serviceID;
	}

	public String getCardImage() {
		return cardImage;
	}

	public void setCardImage(String cardImage) {
		this.cardImage = cardImage;
	}

	public String getCurrentBalance() {
		return currentBalance;
	}

	public void setCurrentBalance(String currentBalance) {
		this.currentBalance = currentBalance;
	}

	public String getWidgetID() {
		return widgetID;
	}

	public void setWidgetID(String widgetID) {
		this.widgetID = widgetID;
	}

	public List<UserTopUpInputsEntry> getUserTopupInputsEntry() {
		return userTopupInputsEntry;
	}

	public void setUserTopupInputsEntry(
			List<UserTopUpInputsEntry> userTopupInputsEntry) {
		this.userTopupInputsEntry = userTopupInputsEntry;
	}

	public PaymentToken getPaymentToken() {
		return paymentToken;
	}

	public void setPaymentToken(PaymentToken paymentToken) {
		this.paymentToken = paymentToken;
	}

}
