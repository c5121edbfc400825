/*
 * Exposes a card summary JSONObject that only same-package code can assign.
 */
package com.ralvelor.sdk.common.model;

import org.json.JSONObject;

/**
 * The getter returns the stored JSONObject itself, so changes a caller makes to it are seen by
 * every holder of this instance; it is null until code in the package assigns it.
 */
public class NXPCardContent {

    public JSONObject getCardSummary() {
        return cardSummary;
    }

    JSONObject cardSummary;
}
