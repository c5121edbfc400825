/*
 * The wallet screens' own settings, in one private preference file of the application: the SE's
 * master UID, the default and suspended transit cards and the default card's page, whether
 * provisioned transit cards are stored, the top-up counter and the single-ticket flag.
 */
package com.ralvelor.wallet.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvelor.sdk.pay.utils.LocationTracker;
import com.ralvelor.wallet.FacadeApplication;

public class PreferenceStorage {

    private static final String PREFS_NAME = "wallet-preference-private";
    private static final String PREF_SE_MASTER_UID = "seMasterUID";
    private static final String PREF_DEFAULT_CARD_VCM_AID = "defaultCardVCMAID";
    private static final String PREF_SUSPENDED_CARD_VCM_AID = "suspendedCardVCMAID";
    private static final String PREF_DEFAULT_CARD_POSITION = "defaultCardPosition";
    private static final String PREF_PROVISIONED_CARDS = "provisionedCards";
    private static final String PREF_TOP_UP_COUNTER = "topUpCounter";
    private static final String PREF_UPDATE_SINGLE_TICKET_QUANTITY = "updateSingleTicketQuantity";

    private static SharedPreferences preferences() {
        return FacadeApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setSEMasterUID(String masterUID) {
        preferences().edit().putString(PREF_SE_MASTER_UID, masterUID).apply();
    }

    public static void setDefaultCardVCMAID(String aid) {
        preferences().edit().putString(PREF_DEFAULT_CARD_VCM_AID, aid).apply();
    }

    public static String getDefaultCardVCMAID() {
        return preferences().getString(PREF_DEFAULT_CARD_VCM_AID, null);
    }

    public static void setSuspendedCardVCMAID(String aid) {
        preferences().edit().putString(PREF_SUSPENDED_CARD_VCM_AID, aid).apply();
    }

    public static String getSuspendedCardVCMAID() {
        return preferences().getString(PREF_SUSPENDED_CARD_VCM_AID, null);
    }

    /** -1 while no default transit card is set. */
    public static void setDefaultCardPosition(int position) {
        preferences().edit().putInt(PREF_DEFAULT_CARD_POSITION, position).apply();
    }

    public static int getDefaultCardPosition() {
        return preferences().getInt(PREF_DEFAULT_CARD_POSITION, -1);
    }

    public static void setProvisionedCards(boolean stored) {
        preferences().edit().putBoolean(PREF_PROVISIONED_CARDS, stored).apply();
    }

    public static boolean isProvisionedCards() {
        return preferences().getBoolean(PREF_PROVISIONED_CARDS, false);
    }

    public static void setTopUpCounter(int counter) {
        preferences().edit().putInt(PREF_TOP_UP_COUNTER, counter).apply();
    }

    public static int getTopUpCounter() {
        return preferences().getInt(PREF_TOP_UP_COUNTER, 0);
    }

    public static void isUpdateSingleTicketQuantity(boolean update) {
        preferences().edit().putBoolean(PREF_UPDATE_SINGLE_TICKET_QUANTITY, update).apply();
    }

    /** The city of the phone's last known location, or null when there is none. */
    public static String getMyLocation() {
        return new LocationTracker(FacadeApplication.getAppContext()).getCity();
    }
}
