/*
 * Keeps SDK state in one private Android SharedPreferences file: an SE ID, four select-response
 * strings, an access token, a certificate-update timestamp, and wallet and device configurations
 * stored as Gson JSON. Every accessor is static and reopens the same file through one context
 * captured when the class loads, so callers need no instance. Setters write with apply(), which
 * updates the in-memory values at once and saves them to disk in the background, so a getter
 * called right after a setter already sees the new value. clearFactoryReset removes only some of
 * these keys.
 */
package com.ralvelor.sdk.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralvelor.sdk.common.model.NXPDeviceConfig;
import com.ralvelor.sdk.common.model.NXPWalletConfig;
import com.ralvelor.sdk.service.PaymentSDKService;

import java.io.Serializable;

/**
 * Instances hold no data, because all state lives in the preferences file behind static methods;
 * serializing an instance stores nothing.
 */
public class SdkPreferenceStorage implements Serializable {

    private static final long serialVersionUID = -7006955864884781040L;
    /**
     * UrlPreferenceStorage uses a different file name, so keys here never collide with its keys.
     */
    private static final String PREFS_NAME = "NXP_SHARED_PREFERENCE";
    private static final String PREF_SEL_LS_RESPONSE = "SEL_LS_RESPONSE";
    private static final String PREF_SEL_LS_UPDATER_RESPONSE = "SEL_LS_UPDATER_RESPONSE";
    private static final String PREF_SEL_SEMS_RESPONSE = "SEL_SEMS_RESPONSE";
    private static final String PREF_SEL_SEMS_UPDATER_RESPONSE = "SEL_SEMS_UPDATER_RESPONSE";
    private static final String PREFS_WALLET_CONFIG = "walletConfig";
    private static final String PREFS_DEVICE_CONFIG = "deviceConfig";
    private static final String PREF_SE_ID = "SeID";
    private static final String PREFS_TOKEN_VALUE = "accessToken";
    private static final String PREFS_PNOCERTS_UPDATE_TIMESTAMP = "pnoCertsUpdateTimestamp";
    private static final String PREF_MASTERUID = "MasterUID";

    /**
     * Read once during class initialization, so PaymentSDKService must already return its
     * application context before any method here is first used; if it is null at that moment,
     * every later call throws a NullPointerException.
     */
    private static Context context = PaymentSDKService.Instance().getAppContext();

    public SdkPreferenceStorage() {
    }


    /**
     * Clears the SE ID, MasterUID, certificate timestamp and access token in one batched edit,
     * while the four select responses and both configurations stay in place.
     */
    public static void clearFactoryReset() {
        SharedPreferences.Editor prefsPrivateEditor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        prefsPrivateEditor.remove(PREF_SE_ID);
        prefsPrivateEditor.remove(PREF_MASTERUID);
        prefsPrivateEditor.remove(PREFS_PNOCERTS_UPDATE_TIMESTAMP);
        prefsPrivateEditor.remove(PREFS_TOKEN_VALUE);
        prefsPrivateEditor.apply();
    }


    public static void setSeID(String seID) {
        SharedPreferences.Editor prefsPrivateEditor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        prefsPrivateEditor.putString(PREF_SE_ID, seID);
        prefsPrivateEditor.apply();
    }

    public static String getSeID() {

        // Null means no SE ID has been stored yet, or that it was removed by clearFactoryReset.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_SE_ID, null);
    }


    /**
     * The response is stored exactly as given; passing null removes the key, so the getter returns
     * null again.
     */
    public static void setResponseLSSelect(String response) {
        SharedPreferences.Editor prefsPrivateEditor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        prefsPrivateEditor.putString(PREF_SEL_LS_RESPONSE, response);
        prefsPrivateEditor.apply();
    }

    /**
     * Returns null when nothing is stored; the other three select-response getters behave the same
     * way with their own keys.
     */
    public static String getResponseLSSelect() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_SEL_LS_RESPONSE, null);

    }

    public static void setResponseLSUpdaterSelect(String response) {
        SharedPreferences.Editor prefsPrivateEditor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        prefsPrivateEditor.putString(PREF_SEL_LS_UPDATER_RESPONSE, response);
        prefsPrivateEditor.apply();
    }

    public static String getResponseLSUpdaterSelect() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_SEL_LS_UPDATER_RESPONSE, null);
    }

    public static void setResponseSEMSSelect(String response) {
        SharedPreferences.Editor prefsPrivateEditor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        prefsPrivateEditor.putString(PREF_SEL_SEMS_RESPONSE, response);
        prefsPrivateEditor.apply();
    }

    public static String getResponseSEMSSelect() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_SEL_SEMS_RESPONSE, null);

    }

    public static void setResponseSEMSUpdaterSelect(String response) {
        SharedPreferences.Editor prefsPrivateEditor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        prefsPrivateEditor.putString(PREF_SEL_SEMS_UPDATER_RESPONSE, response);
        prefsPrivateEditor.apply();
    }

    public static String getResponseSEMSUpdaterSelect() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_SEL_SEMS_UPDATER_RESPONSE, null);
    }


    /**
     * Gson turns the whole object into JSON text before storing it; a null config is stored as the
     * text "null", which reads back as null.
     */
    public static void setWalletConfig(NXPWalletConfig response) {
        SharedPreferences.Editor prefsPrivateEditor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();

        Gson gson = new Gson();
        String json = gson.toJson(response);
        prefsPrivateEditor.putString(PREFS_WALLET_CONFIG, json);
        prefsPrivateEditor.apply();
    }

    /**
     * Each call builds a new object from the stored JSON, so edits to the returned object are lost
     * unless passed back to setWalletConfig; if nothing is stored, the empty default makes Gson
     * return null.
     */
    public static NXPWalletConfig getWalletConfig() {
        Gson gson = new Gson();
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREFS_WALLET_CONFIG, "");
        return gson.fromJson(json, NXPWalletConfig.class);

    }

    /**
     * Uses the same JSON storage as setWalletConfig, under the deviceConfig key.
     */
    public static void setDeviceConfig(NXPDeviceConfig response) {
        SharedPreferences.Editor prefsPrivateEditor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();

        Gson gson = new Gson();
        String json = gson.toJson(response);
        prefsPrivateEditor.putString(PREFS_DEVICE_CONFIG, json);
        prefsPrivateEditor.apply();
    }

    /**
     * Returns a fresh object on every call, or null when no device config has been stored.
     */
    public static NXPDeviceConfig getDeviceConfig() {
        Gson gson = new Gson();
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREFS_DEVICE_CONFIG, "");
        return gson.fromJson(json, NXPDeviceConfig.class);

    }

    /**
     * @param timestamp current pnoCert update timestamp
     */
    public static void setPnoCertsUpdateTimestamp(String timestamp) {
        // The timestamp is kept as an opaque string; nothing in this class parses or compares it.
        SharedPreferences.Editor prefsPrivateEditor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        prefsPrivateEditor.putString(PREFS_PNOCERTS_UPDATE_TIMESTAMP, timestamp);
        prefsPrivateEditor.apply();
    }

    /**
     * @return pnoCert update timestamp
     */
    public static String getPnoCertsUpdateTimestamp() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREFS_PNOCERTS_UPDATE_TIMESTAMP, null);
    }

    /**
     * @param tokenValue current token value
     */
    public static void setAccessToken(String tokenValue) {
        // Overwrites any earlier token; clearFactoryReset is the only other method here that
        // removes it.
        SharedPreferences.Editor prefsPrivateEditor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        prefsPrivateEditor.putString(PREFS_TOKEN_VALUE, tokenValue);
        prefsPrivateEditor.apply();
    }

    /**
     * @return current token value
     */
    public static String getAccessToken() {
        // Returns null when no token is stored; no checks happen here, and JWTUtils provides the
        // signature and expiry checks.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREFS_TOKEN_VALUE, null);
    }

}
