/*
 * Confirms the PIN typed on the previous screen and, when it matches, writes it to the wearable
 * through PaymentSDKService. onCreate reads the "newPin" extra and watches the input; at four
 * digits it either calls storeData or switches to the invalid-PIN layout. storeData checks the
 * connection, shows a progress dialog and calls setWalletPIN. Each listener callback moves to the
 * UI thread, hides the dialog, and then either opens WearableVerifiedActivity or shows an error
 * dialog. The try-again, reset and close paths all lead back to SetWearablePinActivity.
 */
package com.ralvelor.wallet.wearablePinSetUp;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvelor.sdk.pay.enums.WalletState;
import com.ralvelor.sdk.pay.listener.CDCVMStatusListener;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.common.util.PinUtil;
import com.ralvelor.wallet.common.util.Utils;
import com.ralvelor.wallet.store.DataStoreHelper;
import com.ralvelor.wallet.wearable.WearableVerifiedActivity;

import jp.co.draratro.wena.R;

public class ConfirmWearablePinActivity extends BaseActivity {
    private final static Logger logger = Logger.getNewLogger(ConfirmWearablePinActivity.class.getName());
    private DataStoreHelper helper;
    private EditText txtConfirmPin;
    /**
     * Holds this instance so the anonymous listeners and Runnables can hand the activity to Utils
     * and to the dialogs.
     */
    private BaseActivity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses SetWearablePinActivity's layout; the two title labels set below turn it into a
        // confirmation screen.
        setContentView(R.layout.activity_set_wearable_pin);
        activity = this;

        // The four digit indicators. They exist only in onCreate and are passed in order to
        // PinUtil.setActiveButtons.
        final ImageView imageView1hideKeyKeyboardOnSuccessTransaction = findViewById(R.id.pin_1);
        final ImageView imageView2hideKeyKeyboardOnSuccessTransaction = findViewById(R.id.pin_2);
        final ImageView imageView3hideKeyKeyboardOnSuccessTransaction = findViewById(R.id.pin_3);
        final ImageView imageView4hideKeyKeyboardOnSuccessTransaction = findViewById(R.id.pin_4);
        txtConfirmPin = findViewById(R.id.txtSetEnterPin);

        txtConfirmPin.requestFocus();
        txtConfirmPin.setInputType(InputType.TYPE_CLASS_NUMBER);
        txtConfirmPin.setFocusableInTouchMode(true);

        helper = new DataStoreHelper(this);
        ((TextView) findViewById(R.id.lbl_pin_title)).setText(getResources().getString(R.string.confirm_wearable_pin));
        ((TextView) findViewById(R.id.lbl_title_message)).setText(getResources().getString(R.string.set_pin_msg));
        // The launching intent must carry extras, since getExtras returns null when there are
        // none. Both entry screens put the typed PIN under "newPin".
        Bundle bundle = getIntent().getExtras();
        final String newPin;
        newPin = bundle.getString("newPin");

        txtConfirmPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                PinUtil.setActiveButtons(txtConfirmPin.getText().toString().length(),
                        imageView1hideKeyKeyboardOnSuccessTransaction, imageView2hideKeyKeyboardOnSuccessTransaction, imageView3hideKeyKeyboardOnSuccessTransaction, imageView4hideKeyKeyboardOnSuccessTransaction);
                String confirmPin = txtConfirmPin.getText().toString();
                // Only a complete four-digit entry is judged, and the keyboard is hidden before
                // either outcome.
                if (confirmPin.length() == 4) {
                    txtConfirmPin.requestFocus();
                    txtConfirmPin.setInputType(InputType.TYPE_CLASS_NUMBER);
                    txtConfirmPin.setFocusableInTouchMode(true);
                    hideKeyBoard(getCurrentFocus());
                    // A missing extra counts as a mismatch. Example: newPin "4821" and confirmPin
                    // "4812" differ, so the invalid layout is shown and nothing is stored.
                    if (newPin != null && newPin.equals(confirmPin)) {
                        storeData();
                    } else {
                        // Hides the entry and indicator panels and shows the invalid-PIN panel,
                        // whose try-again button starts over at SetWearablePinActivity.
                        findViewById(R.id.setPinLayout).setVisibility(View.GONE);
                        findViewById(R.id.invalidPinLayout).setVisibility(View.VISIBLE);
                        findViewById(R.id.pinLayout).setVisibility(View.GONE);
                    }
                }
            }
        });
        findViewById(R.id.btnTryAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to the first entry screen so both PINs are typed again.
                moveToNextActivity(activity, SetWearablePinActivity.class, null);
            }
        });

        findViewById(R.id.pinLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtConfirmPin.requestFocus();
                txtConfirmPin.setInputType(InputType.TYPE_CLASS_NUMBER);
                txtConfirmPin.setFocusableInTouchMode(true);
                showKeyBoard();
            }
        });

        // Switches to the reset panel. Its resetPinBtn then returns to SetWearablePinActivity and
        // closes this screen.
        findViewById(R.id.lblResetPin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.setPinLayout).setVisibility(View.GONE);
                findViewById(R.id.invalidPinLayout).setVisibility(View.GONE);
                findViewById(R.id.resetPinLayout).setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.resetPinBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSetPinLayout(v);
                finish();
            }
        });
    }

    /**
     * Close handler: hides the keyboard, returns to the first entry screen, and finishes so this
     * confirmation screen does not stay on the stack.
     */
    public void finishActivity(View view) {
        hideKeyBoard(getCurrentFocus());
        moveToNextActivity(this, SetWearablePinActivity.class, null);
        finish();
    }

    public void ShowSetPinLayout(View view) {
        moveToNextActivity(this, SetWearablePinActivity.class, null);
    }

    /**
     * Sends the confirmed text, converted by Utils.HexStringToByteArray, as the wallet PIN, with
     * null as the first argument. It reads the field rather than newPin; when called from the
     * watcher the two are equal.
     */
    public void storeData() {
        final PaymentSDKService service = PaymentSDKService.Instance();
        // If no wearable is connected, setWalletPIN is never called. The else branch disconnects
        // instead and reports the error.
        if (isConnected()) {
            logger.debug("bluetooth device connected");
            Utils.showProgressDialog(activity, true);
            service.setWalletPIN(null, Utils.HexStringToByteArray(txtConfirmPin.getText().toString()), new CDCVMStatusListener() {
                @Override
                public void onSuccess() {
                    // Dialog and navigation work is posted with runOnUiThread, because views may
                    // only be touched on the main thread whatever thread the SDK calls back on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.showProgressDialog(activity, false);
                            moveToNextActivity(ConfirmWearablePinActivity.this, WearableVerifiedActivity.class, null);

                        }
                    });
                }

                @Override
                public void onFailed() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.showProgressDialog(activity, false);
                            // Picks the message by wallet state after the failure: a blocked state
                            // gets the locked message, and any other state gets the generic
                            // failure message.
                            if (service.getWalletState() == WalletState.STATE_BLOCKED) {
                                statusDialog(ConfirmWearablePinActivity.this, getString(R.string.error_wallet_locked));
                            } else {
                                statusDialog(ConfirmWearablePinActivity.this, getString(R.string.wallet_pin_fail));
                            }
                        }
                    });
                }

                @Override
                public void onFailed(int retryCount) {
                    logger.debug("Wallet pin already created. " + retryCount + " try remaining");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.showProgressDialog(activity, false);
                            statusDialog(ConfirmWearablePinActivity.this, getString(R.string.wallet_pin_fail));
                        }
                    });
                }
            });
        } else {
            logger.debug("bluetooth device not connected");
            // Disconnects the wearable, makes sure no progress dialog is left showing, and tells
            // the user the wearable is disconnected.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    disConnectWearable();
                    Utils.showProgressDialog(activity, false);
                    statusDialog(activity, getString(R.string.error_wearable_disconnected));
                }
            });
        }
    }

    /**
     * Back is disabled, so the user leaves only through try-again, reset or close.
     */
    @Override
    public void onBackPressed() {

    }
}
