/*
 * Entry screen of the payment flow: on creation it drops leftover Bluetooth state and cached
 * dialogs, arms the shared force-quit timer on itself and sets the action bar title. loginToNXp
 * picks the next screen from the stored wallet login state, either at once or after an
 * asynchronous auto-login. tryStartNextActivity then launches the chosen class as a fresh task and
 * finishes the splash. mNextActivityToStart carries that choice between the two methods, and null
 * means nothing has been chosen yet.
 */
package com.ralvelor.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.ralvelor.sdk.common.Constants;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.common.util.Utils;
import com.ralvelor.wallet.payment.activity.onBoarding.OpenIdLoginActivity;
import com.ralvelor.wallet.payment.activity.settings.PaymentNotificationActivity;
import com.ralvelor.wallet.store.DataStoreHelper;

import jp.co.draratro.wena.R;

import sony.wena.util.viewutils.ActionBarTitleSetter;

import timber.log.Timber;

public class SplashActivity extends BaseActivity implements Constants {

    private Logger logger = Logger.getNewLogger(SplashActivity.class.getName());

    /**
     * Set by loginToNXp or by the auto-login success callback; stays null while the asynchronous
     * login is still pending.
     */
    private Class mNextActivityToStart = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Cleanup runs first so the new session starts without the previous Bluetooth link or
        // cached dialogs.
        cleanUpNXPGarbage();
        // If this splash is still alive and in front about 15 seconds later, the timer shows an
        // error and finishes it.
        WenapayForceQuitTimer.start(this);

        ActionBarTitleSetter.setTitle(this,"wena pay");
    }

    @Override
    protected void onResume() {
        // BaseActivity.onResume starts the SDK first, which the routing needs.
        super.onResume();
        loginToNXp();
    }

    private void loginToNXp() {
        DataStoreHelper dataStoreHelper = new DataStoreHelper(this);
        // A positive count means stored wallet data exists; zero or less sends the user to the
        // introduction before the OpenID login.
        if (dataStoreHelper.dataAvailability() > 0) {
            if (dataStoreHelper.getLoginStatus(dataStoreHelper.getWalletId()).equals(DataStoreHelper.LOGGED_IN)) {
                // With a network the login is confirmed asynchronously; without one the user goes
                // straight to Home on the stored state.
                if (checkNetwork()) {
                    autoLogin(new UiCallback<Response>() {
                        @Override
                        public void onSuccess(Response result) {
                            try {
                                // Each check guards the next, so extras must exist and hold the
                                // key before the string is compared; a missing key falls through
                                // to Home.
                                if (getIntent().getExtras() != null && getIntent().getExtras().keySet().contains("notification_key") && getIntent().getStringExtra("notification_key").equals("NXP NOTIFICATION")) {
                                    startActivity(new Intent(SplashActivity.this, PaymentNotificationActivity.class));
                                    finish();
                                    return;
                                }
                            } catch (Exception e) {
                                logger.severe("Exception " + e);
                            }
                            mNextActivityToStart = HomeActivity.class;
                            Timber.d(" mNextActivityToStart = HomeActivity.class 1");
                            tryStartNextActivity();
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Timber.d("auto login failed!");
                            runOnUiThread(() -> {
                                Toast.makeText(SplashActivity.this, "error. please try again", Toast.LENGTH_LONG).show();
                                finish();
                            });
                        }
                    });
                } else {
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                }
            } else {
                mNextActivityToStart = OpenIdLoginActivity.class;
                Timber.d("mNextActivityToStart = OpenIdLoginActivity.class 2");
            }
        } else {
            mNextActivityToStart = IntroductionActivity.class;
            Timber.d("mNextActivityToStart = IntroductionActivity.class 3");
        }
        // On the online auto-login path the target is still null here, so this call returns early
        // and the success callback starts the next screen later.
        tryStartNextActivity();
    }

    private void tryStartNextActivity() {
        Timber.d("tryStartNextActivity");

        if (mNextActivityToStart == null) {
            Timber.d("tryStartNextActivity skip");
            return;
        }

        Intent intent = new Intent(this, mNextActivityToStart);
        // NEW_TASK with TASK_ON_HOME opens the next screen in its own task, and Back from that
        // task returns to the launcher.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        startActivity(intent);
        finish();
    }

    private void cleanUpNXPGarbage() {
        NxpGarbageCollector.INSTANCE.disconnectBluetooth();
        Utils.clearDialogCache();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
