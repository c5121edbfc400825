/*
 * Persists environment and device-identity settings (environment name, QA URL, WPI, OEM ID and
 * name, model name) plus a Firebase flag in a private SharedPreferences file kept apart from
 * SdkPreferenceStorage's. Unlike that class, every static method takes the Context to use, so
 * nothing depends on PaymentSDKService and no context is held. Each setter writes one key through
 * apply() and each getter reads it back. String getters return null until a value is set, while
 * the Firebase flag defaults to enabled.
 */
package com.ralvelor.sdk.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

/**
 * Has no instance fields, so an instance carries nothing; all state lives in the preferences file.
 */
public class UrlPreferenceStorage implements Serializable {

    /**
     * Every method below uses this file name; renaming it leaves values already saved under the
     * old name unreachable.
     */
    private static final String PREFS_NAME = "NXP_URL_ENV_SHARED_PREFERENCE";
    private static final String PREFS_ENV = "Env";
    private static final String PREFS_QA_URL = "qaURL";
    private static final String PREFS_WPI = "WPI";
    private static final String PREFS_OEM_ID = "OEMID";
    private static final String PREFS_OEM_NAME = "OEMName";
    private static final String PREFS_MODEL_NAME = "ModelName";
    private static final String PREFS_FIREBASE_ENABLED = "firebaseEnabled";

    /**
     * Any Context works, because getSharedPreferences gives the same app-wide file for a given
     * name; the value is stored as given, and null removes the key.
     */
    public static void setEnv(Context context, String env) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString(PREFS_ENV, env);
        prefsPrivateEditor.apply();
    }

    public static String getEnv(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        // Null means no environment has been saved yet, so any fallback is up to the caller.
        return prefs.getString(PREFS_ENV, null);
    }


    /**
     * Stored on its own; nothing in this class links the QA URL to the value saved under Env.
     */
    public static void setQAURL(Context context, String qaURL) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString(PREFS_QA_URL, qaURL);
        prefsPrivateEditor.apply();
    }

    public static String getQAURL(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(PREFS_QA_URL, null);
    }


    public static void setWPI(Context context, String wpi) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString(PREFS_WPI, wpi);
        prefsPrivateEditor.apply();
    }

    public static String getWPI(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(PREFS_WPI, null);
    }


    /**
     * The OEM ID is kept as a string, so it is never parsed or validated on write or read.
     */
    public static void setOEMID(Context context, String oemid) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString(PREFS_OEM_ID, oemid);
        prefsPrivateEditor.apply();
    }

    public static String getOEMID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(PREFS_OEM_ID, null);
    }

    public static void setOEMName(Context context, String oemName) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString(PREFS_OEM_NAME, oemName);
        prefsPrivateEditor.apply();
    }

    public static String getOEMName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(PREFS_OEM_NAME, null);
    }


    /**
     * Same pattern as the OEM setters: one key written with one apply(), value as given.
     */
    public static void setModelName(Context context, String modelName) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString(PREFS_MODEL_NAME, modelName);
        prefsPrivateEditor.apply();
    }

    public static String getModelName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(PREFS_MODEL_NAME, null);
    }

    /**
     * Stored as a boolean, not a string, so reading this key with getString would throw a
     * ClassCastException.
     */
    public static void setFirebaseEnabled(Context context, boolean enabled) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(PREFS_FIREBASE_ENABLED, enabled);
        prefsPrivateEditor.apply();
    }

    public static boolean getFirebaseEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so Firebase counts as enabled until false has been stored through
        // setFirebaseEnabled.
        return prefs.getBoolean(PREFS_FIREBASE_ENABLED, true);
    }
}
