/*
 * Keeps one WalletState in a private SharedPreferences file, stored as the enum constant's name,
 * and reads it back; the file name and the entry key are both KEY_STATE.
 */
package com.ralvelor.sdk.pay.statemachine;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvelor.sdk.pay.enums.WalletState;

public class WalletStateMachine {

    private Context context;

    private static final String KEY_STATE = "WalletStateMachine";

    private WalletStateMachine() {

    }

    public WalletStateMachine(Context context) {
        this.context = context;
    }

    /**
     * Function to set the Wallet state
     *
     * @param state Wallet state
     */
    public void setState(WalletState state) {
        SharedPreferences.Editor mEditor = context.getSharedPreferences(KEY_STATE, Context.MODE_PRIVATE).edit();
        mEditor.putString(KEY_STATE, state.name());
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a getState right after sees the new value.
        mEditor.apply();
    }

    /**
     * Function to get the Wallet state
     *
     * @return Wallet State
     */
    public WalletState getState() {
        SharedPreferences mWalletState = context.getSharedPreferences(KEY_STATE, Context.MODE_PRIVATE);
        // With nothing stored this returns STATE_NOT_INITIALIZED; a stored name that matches no
        // constant, for example after a constant is renamed, makes valueOf throw
        // IllegalArgumentException.
        return WalletState.valueOf(mWalletState.getString(KEY_STATE, WalletState.STATE_NOT_INITIALIZED.name()));
    }

}
