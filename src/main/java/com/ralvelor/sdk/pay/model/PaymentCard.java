/*
 * A payment card as the top-up and checkout pickers show it.
 */
package com.ralvelor.sdk.pay.model;

import android.graphics.drawable.Drawable;

/**
 * Not Serializable and holding an Android Drawable, which is not serializable either, so it cannot
 * be passed as a Serializable extra or written out with the serialized models.
 */
public class PaymentCard {

    private String cardName;
    private String cardDescription;
    private Drawable cardImage;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardDescription() {
        return cardDescription;
    }

    public void setCardDescription(String cardDescription) {
        this.cardDescription = cardDescription;
    }

    public Drawable getCardImage() {
        return cardImage;
    }

    public void setCardImage(Drawable cardImage) {
        this.cardImage = cardImage;
    }

}
