/*
 * Response subtype holding a single CardImage, the same type sent in SynchronizeServiceRequest. It
 * is null until set.
 */
package com.ralvelor.sdk.mifare.model;

import com.ralvelor.sdk.common.model.CardImage;
import com.ralvelor.sdk.common.model.Response;

public class SynchronizeServiceResponse extends Response {

	private static final long serialVersionUID = -1884844613327496675L;
	private CardImage cardImage;

	public CardImage getCardImage() {
		return cardImage;
	}

	public void setCardImage(CardImage cardImage) {
		this.cardImage = cardImage;
	}
}
