/*
 * Filters the cards that PaymentSDKService reports as provisioned. It builds an active list and a
 * default list for one secure element id, and looks up a card number by token reference. Each call
 * fetches the card list again, and flag fields are compared as the strings "0" and "1".
 */
package com.ralvelor.wallet.payment.utils;

import com.ralvelor.sdk.common.model.NXPCard;
import com.ralvelor.sdk.service.PaymentSDKService;

import java.util.ArrayList;
import java.util.List;

public class CardUtils
{
    public static List<NXPCard> getActiveCardList(String seId)
    {
        List<NXPCard> cards = PaymentSDKService.Instance().getProvisionedCards(seId);
        List<NXPCard> activeCardList = new ArrayList<>();
        for (NXPCard card : cards)
        {
            // Both the default flag and the status must be "0". A card flagged "1" as default is
            // never added here, so this list never overlaps the one from getDefaultCardList.
            if (card.getIsDefault().equals("0") && card.getStatus().equals("0"))
            {
                activeCardList.add(card);
            }
        }
        return activeCardList;
    }

    public static List<NXPCard> getDefaultCardList(String seId)
    {
        List<NXPCard> cards = PaymentSDKService.Instance().getProvisionedCards(seId);
        List<NXPCard> defaultCardList = new ArrayList<>();
        for (NXPCard card : cards)
        {
            if (card.getIsDefault().equals("1"))
            {
                defaultCardList.add(card);
            }
        }
        return defaultCardList;
    }

    public static String getCardNumber(String tokenrefNumber)
    {
        PaymentSDKService paymentSDKService = PaymentSDKService.Instance();
        List<NXPCard> nxpCards = paymentSDKService.getProvisionedCards(null);
        for (NXPCard card : nxpCards)
        {
            if (card.getTokenRefNumber().equals(tokenrefNumber))
            {
                return card.getCardNumber();
            }
        }
        // Returns an empty string, not null, when no provisioned card has a matching token
        // reference.
        return "";
    }

}
