/*
 * Reply to get_provisioned_cards.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Response;
import java.util.List;

/**
 * Holds the ProvisionedCard list, which stays null until setCardList runs, so check it before
 * iterating.
 */
public class GetProvisionedCardsResponse extends Response {

    private List<ProvisionedCard> cardList;

    public List<ProvisionedCard> getCardList() {
        return cardList;
    }

    public void setCardList(List<ProvisionedCard> cardList) {
        this.cardList = cardList;
    }

}
