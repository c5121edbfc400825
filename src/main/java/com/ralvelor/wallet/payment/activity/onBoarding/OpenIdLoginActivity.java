/*
 * Shows the login screen and starts the login routine with a try count of zero. The screen stays
 * open until one of two things happens: a local BACK_TO_SETTING broadcast finishes it, or the user
 * confirms leaving from the back-button dialog. The receiver is registered in onCreate and
 * unregistered in onDestroy, so it listens only while the activity exists.
 */
package com.ralvelor.wallet.payment.activity.onBoarding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvelor.sdk.common.Constants;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.pay.store.PayDataStoreHelper;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.NxpGarbageCollector;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.common.util.Utils;
import com.ralvelor.wallet.openid.OpenIdSignIn;
import com.ralvelor.wallet.store.DataStoreHelper;

import jp.co.draratro.wena.R;

public class OpenIdLoginActivity extends BaseActivity implements Constants {
    private Logger logger = Logger.getNewLogger(BaseActivity.class.getName());
    /**
     * Action shared with senders: any Intent with this action sent through LocalBroadcastManager
     * finishes this screen.
     */
    public static final String BACK_TO_SETTING = "BACK_TO_SETTING";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is local to the app's process, so system-wide broadcasts with the same
        // action never reach this receiver.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mBackToSettingReceiver, new IntentFilter(BACK_TO_SETTING));
        setContentView(R.layout.activity_open_id_login);
        loginByOpenId(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the manager would keep referencing
        // the destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBackToSettingReceiver);
    }

    private final BroadcastReceiver mBackToSettingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Signs in with the OpenID provider and logs the token in to the wallet service; the wallet it
     * names is stored as logged in and Home opens. A refused login is tried twice more before its
     * message shows.
     */
    private void loginByOpenId(final int tryCount) {
        Utils.showProgressDialog(this, true);
        getRnsToken();
        PaymentSDKService.Instance().userLogin(OpenIdSignIn.signIn(this), rnsToken, new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                Utils.showProgressDialog(OpenIdLoginActivity.this, false);
                String walletId = new PayDataStoreHelper(OpenIdLoginActivity.this).getDefaultWalletId();
                DataStoreHelper dataStoreHelper = new DataStoreHelper(OpenIdLoginActivity.this);
                dataStoreHelper.deleteUserData();
                dataStoreHelper.insertWalletId(walletId);
                dataStoreHelper.updateData(DataStoreHelper.LOGGED_IN, DataStoreHelper.KEY_LOGIN, walletId);
                startHomeActivity();
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (tryCount < 2) {
                    loginByOpenId(tryCount + 1);
                } else {
                    Utils.showProgressDialog(OpenIdLoginActivity.this, false);
                    statusDialog(OpenIdLoginActivity.this, errorMessage);
                }
            }
        });
    }

    /**
     * Back never leaves directly. Cancel only logs; confirm closes Bluetooth when connected, then
     * finishes every activity in the task's affinity.
     */
    @Override
    public void onBackPressed() {
        //add pop window
        showDialog("", getResources().getString(R.string.confirm_msg),
                getResources().getString(R.string.dialog_cancel),
                getResources().getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logger.debug("Clicked cancel");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isConnected()) {
                            NxpGarbageCollector.INSTANCE.closeBluetooth();
                        }
                        finishAffinity();
                    }
                });
    }
}
