/*
 * Card data entry of a card's metadata: an asset guid and its encoded contents.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;
import java.util.List;

public class CardData implements Serializable {

    private String guid;
    private List<CardContent> content;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public List<CardContent> getContent() {
        return content;
    }

    public void setContent(List<CardContent> content) {
        this.content = content;
    }

}
