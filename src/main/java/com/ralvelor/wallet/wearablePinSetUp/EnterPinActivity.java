/*
 * Drives a four-digit PIN screen for a paired wearable wallet. Every edit to one numeric field is
 * counted, and the fourth digit triggers either verification of the existing PIN or a change of it
 * through PaymentSDKService. Which of these happens is decided by the static flags isNewPinSetup,
 * isConfirmPinSetup, isWearableBlocked and isChangePin, and by the static oldPin, which the
 * display methods and SDK callbacks set as the user moves from verify to new PIN to confirm. A
 * change request first verifies the old PIN with validatePin, whose success stores oldPin and
 * opens the new-PIN step; the new PIN is then typed twice and changeWalletPin sends oldPin and the
 * entered digits, each passed through Utils.HexStringToByteArray. SDK results arrive on a
 * CDCVMStatusListener and are moved onto the UI thread before the title, hint and indicator images
 * change or another screen opens.
 */
package com.ralvelor.wallet.wearablePinSetUp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvelor.sdk.pay.enums.WalletState;
import com.ralvelor.sdk.pay.listener.CDCVMStatusListener;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.NxpGarbageCollector;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.common.util.PinUtil;
import com.ralvelor.wallet.common.util.Utils;
import com.ralvelor.wallet.payment.activity.settings.FactoryResetEnterPinActivity;
import com.ralvelor.wallet.payment.activity.settings.WearableDeviceDetailActivity;
import com.ralvelor.wallet.store.DataStoreHelper;
import com.ralvelor.wallet.wearable.WearableVerifiedActivity;

import java.security.NoSuchAlgorithmException;

import jp.co.draratro.wena.R;

import sony.wena.models.appthemesetting.AppThemeSetting;

/**
 * EnterPinActivity
 * Processes View responsible for entering the PIN and performs the PIN
 * validation.
 * <p>
 * Displays the Enter PIN view. After the PIN is entered it is verified with
 * the SDK/Wearable; a valid PIN navigates to WearableVerifiedActivity, else a
 * status message is displayed. It also handles setting and changing the
 * wallet PIN, converting the PIN from hex before passing it to the wearable.
 */

public class EnterPinActivity extends BaseActivity {

    private static Logger logger = Logger.getNewLogger(EnterPinActivity.class.getName());

    /**
     * The visibility of setPinLayout decides what back does. When it is visible, back disconnects
     * and finishes; otherwise back makes it visible again and hides inValidPinLayout.
     */
    private View setPinLayout, inValidPinLayout;
    private EditText enterPinView; // edit text to Display Entered PIN
    /**
     * These are static, so they are shared by every instance of this activity and keep their
     * values until onCreate or a screen method resets them. Together they select what
     * afterTextChanged does with a completed four-digit entry.
     */
    private static boolean isWearableBlocked = false;
    private static boolean isConfirmPinSetup = false;
    private static boolean isNewPinSetup = false;
    private static boolean isChangePin=false;
    /**
     * newPin holds the first entry of a new PIN so it can be compared with confirmPin. oldPin
     * holds the last PIN the SDK accepted and is sent in the first position of setWalletPIN during
     * a confirmed change.
     */
    private static String newPin = "";
    private static String confirmPin = "";
    private static String oldPin = "";
    private DataStoreHelper helper;
    private Button tryAgainButton;
    private TextView lblResetNow, lblResetPin;
    private ImageView imageView1, imageView2, imageView3, imageView4, cancelImageView, backImgView;
    private LinearLayout llForgotpin, llTryAgain;
    /**
     * Read from the returnTo extra. Only the value "1" is ever checked, and it makes both back
     * paths simply finish instead of resetting the screen or disconnecting.
     */
    private String returnTo = "0";
    private View wearableBlockedLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_enter_pin); // enter pin view

        // If the extras are missing or empty, returnTo keeps its default "0". An exception while
        // reading also falls back to "0".
        try {
            Bundle setUpExtras = getIntent().getExtras();
            if (!(setUpExtras == null || setUpExtras.isEmpty())) {
                returnTo = setUpExtras.getString("returnTo");
            }
        } catch (Exception e) {
            returnTo = "0";
            logger.severe("exception"+e);
        }

        if (getIntent().getExtras() != null) {
            isWearableBlocked = getIntent().getExtras().getBoolean("TempBlocked");

        }
        // All flow flags and oldPin are cleared on every creation because, being static, they
        // would otherwise carry values over from an earlier instance. The TempBlocked extra is
        // read again further down, after this reset.
        isWearableBlocked = false;
        isNewPinSetup = false;
        isConfirmPinSetup = false;
        oldPin = "";
        isChangePin=false;
        imageView1 = (ImageView) findViewById(R.id.pin_1);
        imageView2 = (ImageView) findViewById(R.id.pin_2);
        imageView3 = (ImageView) findViewById(R.id.pin_3);
        imageView4 = (ImageView) findViewById(R.id.pin_4);
        setPinLayout = findViewById(R.id.setPinLayout);
        inValidPinLayout = findViewById(R.id.invalidPinLayout);
        tryAgainButton = (Button) findViewById(R.id.btnTryAgain);
        lblResetPin = (TextView) findViewById(R.id.lblResetPin);
        enterPinView = (EditText) findViewById(R.id.txtEnterPin);

        cancelImageView = (ImageView) findViewById(R.id.imgViewCancel);
        backImgView = (ImageView) findViewById(R.id.backImgView);
        enterPinView.requestFocus();
        // A numeric input type makes the soft keyboard offer digits, and requesting focus lets
        // typing reach this field, whose length drives the four indicator images.
        enterPinView.setInputType(InputType.TYPE_CLASS_NUMBER);
        enterPinView.setFocusableInTouchMode(true);

        llForgotpin = (LinearLayout) findViewById(R.id.llForgotpin);
        lblResetNow = (TextView) findViewById(R.id.lblResetNow);
        llTryAgain = (LinearLayout) findViewById(R.id.llTryAgain);
        wearableBlockedLayout = findViewById(R.id.wearableBlockLayout);
        // Hidden at start. finishActivity reads its visibility when deciding whether to restore
        // the PIN layout or close.
        wearableBlockedLayout.setVisibility(View.GONE);

        logger.debug("Called activity " + getIntent().getComponent().getClassName());

        if (getIntent().getExtras() != null) {
            isWearableBlocked = getIntent().getExtras().getBoolean("TempBlocked");
            // With changePinRequest set, the old-PIN prompt is shown and isChangePin is set.
            // Because oldPin is empty and no setup flag is set, the first four digits go to
            // validatePin, whose success then opens the new-PIN step.
            if(getIntent().getExtras().getBoolean("changePinRequest",false)){
                displayOldPinScreen();
                isChangePin=true;
            }
        }

        // A blocked wearable starts on the locked title and message. Since isWearableBlocked is
        // set and neither setup flag is, a four-digit entry is sent straight to changeWalletPin
        // instead of being verified.
        if (isWearableBlocked) {
            setPinLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblPinTitle)).setText(getResources().getString(R.string.wearable_locked_title));
            ((TextView) findViewById(R.id.textview)).setText(getResources().getString(R.string.wearable_locked_msg));
            ((TextView) findViewById(R.id.lblPinTitle)).setTextColor(getResources().getColor(R.color.colorRed));
            // 5 is the value passed in every error and locked state in this class, as opposed to
            // the current digit count passed while typing.
            PinUtil.setActiveButtons(5, imageView1, imageView2, imageView3, imageView4);
        }

        helper = new DataStoreHelper(this);

        backImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With returnTo "1" the screen just closes. Otherwise it returns to plain PIN
                // entry and clears every flow flag and oldPin, so the next four digits are checked
                // again with validatePin.
                if(returnTo.equals("1")){
                    finish();
                }else{
                    displayEnterPinScreen();
                    EnterPinActivity.isWearableBlocked = false;
                    EnterPinActivity.isNewPinSetup = false;
                    EnterPinActivity.isConfirmPinSetup = false;
                    EnterPinActivity.oldPin = "";
                    EnterPinActivity.isChangePin=false;
                }
            }
        });

        addClickListeners();
    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        switch (keyCoder) {
            // Returning false for the back key without calling super skips the superclass key
            // handling for that key. Any other key still reaches super.onKeyDown.
            case KeyEvent.KEYCODE_BACK:
                return false;

        }
        return super.onKeyDown(keyCoder, event);
    }
    /**
     * Old-PIN prompt for a change request: it shows the back arrow, hides the reset link, and
     * clears the field and the indicators. setMargins takes pixel values, and every screen method
     * sets the same top margin, so switching screens leaves the PIN row in place.
     */
    private void displayOldPinScreen() {
        backImgView.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.lblPinTitle)).setText(getResources().getString(R.string.str_change_wearable_pin));
        ((TextView) findViewById(R.id.textview)).setText(getResources().getString(R.string.str_enter_existing_pass_code));
        ((TextView) findViewById(R.id.lblResetPin)).setVisibility(View.GONE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.pinLayout).getLayoutParams();
        params.setMargins(0, 120, 0, 0);
        findViewById(R.id.pinLayout).setLayoutParams(params);
        ((TextView) findViewById(R.id.textview)).setPadding(0, 10, 0, 0);
        PinUtil.setActiveButtons(0, imageView1, imageView2, imageView3, imageView4);
        enterPinView.setText("");
    }

    /**
     * Plain verify screen. The enter_pin title set here is also the text finishActivity compares
     * against when deciding to close.
     */
    private void displayEnterPinScreen(){
        backImgView.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.lblPinTitle)).setText(getResources().getString(R.string.enter_pin));
        ((TextView) findViewById(R.id.textview)).setText(getString(R.string.can_not_remenber));
        ((TextView) findViewById(R.id.lblResetPin)).setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.pinLayout).getLayoutParams();
        params.setMargins(0, 120, 0, 0);
        findViewById(R.id.pinLayout).setLayoutParams(params);
        ((TextView) findViewById(R.id.textview)).setPadding(0, 10, 0, 0);
        PinUtil.setActiveButtons(0, imageView1, imageView2, imageView3, imageView4);
        ((TextView) findViewById(R.id.lblPinTitle)).setTextColor(getResources().getColor(R.color.black));
        enterPinView.setText("");
    }

    /**
     * Same layout as the other prompts, but with the confirm-new-passcode hint. It changes no
     * flags, so the caller must set them.
     */
    private void displayChangePinScreen() {
        backImgView.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.lblPinTitle)).setText(getResources().getString(R.string.str_change_wearable_pin));
        ((TextView) findViewById(R.id.textview)).setText(getString(R.string.str_confirm_new_passcode));
        ((TextView) findViewById(R.id.lblResetPin)).setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.pinLayout).getLayoutParams();
        params.setMargins(0, 120, 0, 0);
        findViewById(R.id.pinLayout).setLayoutParams(params);
        ((TextView) findViewById(R.id.textview)).setPadding(0, 10, 0, 0);
        PinUtil.setActiveButtons(0, imageView1, imageView2, imageView3, imageView4);
        ((TextView) findViewById(R.id.lblPinTitle)).setTextColor(getResources().getColor(R.color.black));
        enterPinView.setText("");
    }

    /**
     * Wires the PIN field watcher, the tap area that reopens the keyboard, the two factory-reset
     * links and the Try Again button.
     */
    private void addClickListeners() {
        enterPinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The indicators follow the current length on every edit, including the clears
                // done by the screen methods, which set them back to zero.
                PinUtil.setActiveButtons(enterPinView.getText().toString().length(),
                        imageView1, imageView2, imageView3, imageView4);
                // Only a length of exactly four acts. The setText("") and clear() calls made after
                // each step fire this watcher again with length zero, which only updates the
                // indicators.
                if (enterPinView.getText().toString().length() == 4) {

                    try {
                        // Branch order matters. Both changeWalletPin cases need the two setup
                        // flags to be false, and isNewPinSetup is tested before isConfirmPinSetup.
                        // So when both are true, as after a successful change, which sets
                        // isNewPinSetup without clearing isConfirmPinSetup, the entry is taken as
                        // a new PIN.
                        if(oldPin != "" && !isNewPinSetup && !isConfirmPinSetup && !isWearableBlocked) {
                            changeWalletPin();
                        } else
                        if (isWearableBlocked && !isNewPinSetup && !isConfirmPinSetup ) {
                            changeWalletPin();
                        } else
                        if (isNewPinSetup) {
                            // Example: the new PIN 1234 is stored, the field clears and the
                            // confirm prompt appears. Typing 1234 again reaches changeWalletPin,
                            // while typing 1243 clears both flags and shows the mismatch screen.
                            newPin = enterPinView.getText().toString().trim();
                            displayConfirmPinScreen();
                            isNewPinSetup = false;
                            isConfirmPinSetup = true;
                        } else if (isConfirmPinSetup) {
                            confirmPin = enterPinView.getText().toString().trim();
                            if(newPin.equals(confirmPin)) {
                                    changeWalletPin();
                            }else{
                                isNewPinSetup = false;
                                isConfirmPinSetup = false;
                                displayErrorPinMismatch();
                            }
                        } else  {
                                // No flag applies, so the entry is checked as the current PIN.
                                validatePin();
                        }
                    }catch (NoSuchAlgorithmException e) {
                        // validatePin declares NoSuchAlgorithmException. It is only logged here,
                        // and the four digits stay in the field.
                        logger.info("NoSuchAlgorithmException " + e);
                    }
                }
            }
        });

        (findViewById(R.id.pinLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the PIN row restores focus and numeric input to the field, then opens
                // the keyboard through the inherited showKeyBoard.
                enterPinView.requestFocus();
                enterPinView.setInputType(InputType.TYPE_CLASS_NUMBER);
                enterPinView.setFocusableInTouchMode(true);
                showKeyBoard();
            }
        });
        // Both reset links open the same factory-reset confirmation dialog.
        lblResetPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                factoryResetDialog(EnterPinActivity.this, getResources().getString(R.string.factory_reset_confirmation));
            }
        });

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts at the new-PIN step after a mismatch. displaySetPinScreen already sets
                // isNewPinSetup, and oldPin is left untouched, so the later confirmed change still
                // sends the PIN verified earlier. The field is also made enabled and clickable
                // again.
                llTryAgain.setVisibility(View.GONE);
                displaySetPinScreen();
                enterPinView.setText("");
                enterPinView.setClickable(true);
                enterPinView.setEnabled(true);
                isNewPinSetup = true;
                isConfirmPinSetup = false;
            }
        });

        lblResetNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                factoryResetDialog(EnterPinActivity.this, getResources().getString(R.string.factory_reset_confirmation));
            }
        });
    }

    /**
     * Confirm-prompt text and cleared indicators. It neither moves the PIN row nor changes any
     * flag.
     */
    private void displayAfterTryAgain() {
        PinUtil.setActiveButtons(0, imageView1, imageView2, imageView3, imageView4);
        backImgView.setVisibility(View.GONE);
        enterPinView.getText().clear();
        ((TextView) findViewById(R.id.lblPinTitle)).setText(getResources().getString(R.string.confirm_new_pin));
        ((TextView) findViewById(R.id.lblResetPin)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.textview)).setText(String.format(getString(R.string.enter_desired_pin), wearableDetails.getDeviceName()));
    }

    /**
     * Clears the entry and the indicators and shows the confirm title. afterTextChanged switches
     * the flags right after this returns.
     */
    private void displayConfirmPinScreen() {
        PinUtil.setActiveButtons(0, imageView1, imageView2, imageView3, imageView4);
        backImgView.setVisibility(View.GONE);
        enterPinView.getText().clear();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.pinLayout).getLayoutParams();
        params.setMargins(0, 120, 0, 0);
        findViewById(R.id.pinLayout).setLayoutParams(params);
        ((TextView) findViewById(R.id.lblResetPin)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.lblPinTitle)).setText(getResources().getString
                (R.string.confirm_new_pin));
        ((TextView) findViewById(R.id.textview)).setText(String.format(getString(R.string.enter_desired_pin), wearableDetails.getDeviceName()));
    }

    /**
     * Shared step after a verified old PIN, after a successful change and after Try Again. Setting
     * isNewPinSetup here is what makes the next four digits be taken as the new PIN; the title
     * colour comes from AppThemeSetting.
     */
    private void displaySetPinScreen() {
        backImgView.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.lblPinTitle)).setText(getResources().getString(R.string.set_new_pin));
        ((TextView) findViewById(R.id.lblPinTitle)).setTextColor(AppThemeSetting.getFontColor(this));
        ((TextView) findViewById(R.id.textview)).setText(String.format(getString(R.string.enter_desired_pin), wearableDetails.getDeviceName()));
        ((TextView) findViewById(R.id.lblResetPin)).setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.pinLayout).getLayoutParams();
        params.setMargins(0, 120, 0, 0);
        findViewById(R.id.pinLayout).setLayoutParams(params);
        PinUtil.setActiveButtons(0, imageView1, imageView2, imageView3, imageView4);
        enterPinView.setText("");
        isNewPinSetup = true;
    }

    /**
     * Shows a red title, the error indicators and the Try Again row. isChangePin is set because it
     * is one of the two conditions changeWalletPin checks on success before opening
     * AuthorizationNewPinSuccessActivity. The field is not cleared here; Try Again clears it.
     */
    private void displayErrorPinMismatch() {
        backImgView.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.lblPinTitle)).setText(getResources().getString(R.string.pin_try_again_title));
        ((TextView) findViewById(R.id.lblPinTitle)).setTextColor(getResources().getColor(R.color.colorRed));
        ((TextView) findViewById(R.id.textview)).setText(getResources().getString(R.string.invalid_pin_message));
        PinUtil.setActiveButtons(5, imageView1, imageView2, imageView3, imageView4);
        enterPinView.setClickable(true);
        isChangePin=true;
        llTryAgain.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBackPressed() {
        try {
            // Any exception in this path also ends in a disconnect and finish.
            if(returnTo.equals("1")){
                finish();
            }else{
                // A visible PIN layout means back leaves the screen and drops the wearable
                // connection. Otherwise back only restores that layout and clears the entry.
                if (setPinLayout.getVisibility() == View.VISIBLE) {
                    disConnectWearable();
                    finish();
                } else {
                    setPinLayout.setVisibility(View.VISIBLE);
                    inValidPinLayout.setVisibility(View.GONE);
                    enterPinView.setText("");
                }
            }
        } catch (Exception e) {
            logger.debug("Exception at backpress : " + e);
            disConnectWearable();
            finish();
        }
    }

    /**
     * Three checks run in sequence and are not exclusive. finish only marks the activity to close
     * and does not return from this method, so the later blocks still run and may reset views or
     * call finish again.
     */
    public void finishActivity(View view) {
        // This check closes the screen when it was not opened for a change-PIN request, the title
        // shows one of five known prompts, and WearableDeviceDetailActivity.changePinStatus is
        // false. The wearable is disconnected first only if it is still connected.
        if (getIntent().getExtras() != null && !getIntent().getExtras().getBoolean("changePinRequest", false)
                && (((TextView) findViewById(R.id.lblPinTitle)).getText().equals(getResources().getString(R.string.enter_pin))
                || ((TextView) findViewById(R.id.lblPinTitle)).getText().equals(getResources().getString(R.string.confirm_new_pin))
                || ((TextView) findViewById(R.id.lblPinTitle)).getText().equals(getResources().getString(R.string.set_new_pin))
                || ((TextView) findViewById(R.id.lblPinTitle)).getText().equals(getResources().getString(R.string.str_change_wearable_pin))
                || ((TextView) findViewById(R.id.lblPinTitle)).getText().equals(getResources().getString(R.string.pin_try_again_title)))
                && !WearableDeviceDetailActivity.changePinStatus) {
            if (isConnected()) {
                disConnectWearable();
            }
            finish();
        }
        // The plain enter-PIN title closes the screen in every case.
        if (((TextView) findViewById(R.id.lblPinTitle)).getText().equals(getResources().getString(R.string.enter_pin))) {
            if (isConnected()) {
                disConnectWearable();
            }
            finish();
        }

        // If neither the PIN layout nor the blocked layout is showing, or changePinStatus is set,
        // the PIN layout is restored and the entry cleared; otherwise the screen closes.
        if ((setPinLayout.getVisibility() != View.VISIBLE && wearableBlockedLayout.getVisibility() != View.VISIBLE)
                || WearableDeviceDetailActivity.changePinStatus) {
            setPinLayout.setVisibility(View.VISIBLE);
            inValidPinLayout.setVisibility(View.GONE);
            wearableBlockedLayout.setVisibility(View.GONE);
            enterPinView.setText("");
        } else {
            if (isConnected()) {
                disConnectWearable();
            }
            finish();
        }
        // With changePinStatus set, the screen always finishes after the restore above.
        if(WearableDeviceDetailActivity.changePinStatus){

            finish();
        }
    }

    private void reSetView(View view) {
        launchFactoryResetEnterPinActivity();
    }

    /**
     * Sends a PIN change to the SDK. The first setWalletPIN argument is oldPin for a confirmed
     * change outside the blocked state, and the entered digits otherwise; the second is always the
     * entered digits. Example: oldPin 1111 with 2222 typed and confirmed gives setWalletPIN(bytes
     * of "1111", bytes of "2222").
     */
    public void changeWalletPin() {
        final PaymentSDKService service = PaymentSDKService.Instance();
            // Returns before the progress dialog is shown, so no dialog is left open when the
            // wearable is already gone.
            if (!isConnected()) {
                logger.debug("bluetooth device not connected");
                disConnectWearable();
                statusDialog(this, getString(R.string.error_bluetooth_not_connected));
                return;
            }
            Utils.showProgressDialog(this, true);
            String enteredPin = enterPinView.getText().toString();
            String confirmPin = enteredPin;
            // In the blocked case or the oldPin-only branch, both arguments are the same entered
            // digits.
            if(isWearableBlocked==false && isConfirmPinSetup == true)
                confirmPin = oldPin;
            // The connection is checked again just before the call. The failure branch posts its
            // disconnect and dialog to the UI thread.
            if (isConnected()) {
                service.setWalletPIN(Utils.HexStringToByteArray(confirmPin),
                        Utils.HexStringToByteArray(enteredPin),
                        new CDCVMStatusListener() {
                            @Override
                            public void onSuccess() {
                                // Each callback hands its work to runOnUiThread so view updates
                                // run on the main thread, whichever thread the SDK reports on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.showProgressDialog(EnterPinActivity.this, false);
                                        // On success the blocked state ends and the newly set
                                        // digits become oldPin. The success screen opens only in a
                                        // confirmed or change-PIN flow, and displaySetPinScreen
                                        // then sets isNewPinSetup again.
                                        isWearableBlocked = false;
                                        oldPin=enterPinView.getText().toString();
                                        if (isConfirmPinSetup || isChangePin) {
                                            Intent changePinSuccessIntent = new Intent(EnterPinActivity.this,
                                                    AuthorizationNewPinSuccessActivity.class);
                                            startActivity(changePinSuccessIntent);
                                            showKeyBoard();
                                        }
                                        displaySetPinScreen();
                                    }
                                });
                            }

                            @Override
                            public void onFailed() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.showProgressDialog(EnterPinActivity.this, false);
                                        // Without a retry count, the wallet state decides.
                                        // STATE_BLOCKED shows the locked prompt and sets
                                        // isWearableBlocked, so the next four digits go back to
                                        // changeWalletPin when no setup flag is set.
                                        // STATE_PERMANENTLY_BLOCKED opens
                                        // WearableFactoryResetActivity, and any other state only
                                        // hides the progress dialog.
                                        if (service.getWalletState() == WalletState.STATE_BLOCKED) {
                                            ((TextView) findViewById(R.id.lblPinTitle)).setText(getResources().getString(R.string.wearable_locked_title));
                                            ((TextView) findViewById(R.id.textview)).setText(getResources().getString(R.string.wearable_locked_msg));
                                            ((TextView) findViewById(R.id.lblPinTitle)).setTextColor(getResources().getColor(R.color.colorRed));
                                            PinUtil.setActiveButtons(5, imageView1, imageView2, imageView3, imageView4);
                                            enterPinView.setText("");
                                            enterPinView.requestFocus();
                                            isWearableBlocked = true;
                                        } else if (service.getWalletState() == WalletState.STATE_PERMANENTLY_BLOCKED) {
                                            Intent intent = new Intent(EnterPinActivity.this, WearableFactoryResetActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailed(final int retryCount) {
                                // The dialog is hidden directly in this callback, before the
                                // thread switch. A retryCount of zero or below changes nothing
                                // else.
                                Utils.showProgressDialog(EnterPinActivity.this, false);
                                if (retryCount > 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            findViewById(R.id.setPinLayout).setVisibility(View.VISIBLE);
                                            enterPinView.setText("");
                                            ((TextView) findViewById(R.id.textview)).setText(getResources().getString(R.string.can_not_remenber));
                                            ((TextView) findViewById(R.id.lblResetPin)).setText(getResources().getString(R.string.reset));
                                            ((TextView) findViewById(R.id.lblPinTitle)).setTextColor(getResources().getColor(R.color.colorRed));
                                            // lblResetPin ends up with the factory_reset_ul text
                                            // in grey, because the second setText replaces the
                                            // reset text set just before.
                                            PinUtil.setActiveButtons(5, imageView1, imageView2, imageView3, imageView4);
                                            ((TextView) findViewById(R.id.lblResetPin)).setText(getResources().getString(R.string.factory_reset_ul));
                                            ((TextView) findViewById(R.id.lblResetPin)).setTextColor(getResources().getColor(R.color.grey));
                                            // Exactly one remaining try uses the singular string.
                                            // For example, retryCount 3 gives the locked text,
                                            // then "3", a space and the plural string.
                                            if (retryCount == 1) {
                                                ((TextView) findViewById(R.id.lblPinTitle)).setText(getResources().getString(R.string.wearable_locked) + retryCount + " " + getResources().getString(R.string.try_remaining));
                                            } else {
                                                ((TextView) findViewById(R.id.lblPinTitle)).setText(getResources().getString(R.string.wearable_locked) + retryCount + " " + getResources().getString(R.string.tries_remaining));
                                            }
                                        }
                                    });
                                }
                            }
                        });
            } else {
                logger.debug("bluetooth device not connected");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disConnectWearable();
                        statusDialog(EnterPinActivity.this, getString(R.string.error_bluetooth_disconnected));
                    }
                });
            }
    }

    /**
     * Verifies the four entered digits with verifyWalletPIN after the same
     * Utils.HexStringToByteArray conversion used for changes. The listener's callbacks pick the
     * next screen.
     */
    public void validatePin() throws NoSuchAlgorithmException {
        final PaymentSDKService service = PaymentSDKService.Instance();
                        if (isConnected()) {
                            Utils.showProgressDialog(this, true);
                            service.verifyWalletPIN(Utils.HexStringToByteArray(enterPinView.getText().toString()), new
                                    CDCVMStatusListener() {
                                        @Override
                                        public void onSuccess() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // oldPin is stored before branching so that a
                                                    // following change can send it. With isChangePin
                                                    // set, the flow moves to the new-PIN step; otherwise
                                                    // a success event is written and
                                                    // WearableVerifiedActivity opens.
                                                    oldPin = enterPinView.getText().toString();
                                                    Utils.showProgressDialog(EnterPinActivity.this, false);
                                                    if (isChangePin) {
                                                        displaySetPinScreen();
                                                        isChangePin = false;
                                                    } else {
                                                        NxpGarbageCollector.INSTANCE.writePinSuccessEvent();
                                                        moveToNextActivity(EnterPinActivity.this, WearableVerifiedActivity.class, null);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailed() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Utils.showProgressDialog(EnterPinActivity.this, false);
                                                    // STATE_BLOCKED locks the field through displaylock,
                                                    // then opens WearablePreLockedAlertActivity and
                                                    // finishes this screen. Every other state shows the
                                                    // generic validation error.
                                                    if (service.getWalletState() == WalletState.STATE_BLOCKED) {
                                                        displaylock();
                                                        Intent intent = new Intent(EnterPinActivity.this, WearablePreLockedAlertActivity.class);
                                                        startActivity(intent);
                                                        finish();
                                                    } else {
                                                        statusDialog(EnterPinActivity.this, getString(R.string.wallet_pin_validation_error_msg));
                                                    }
                                                }

                                            });
                                        }

                                        @Override
                                        public void onFailed(final int numberOfTriesLeft) {
                                            // As in changeWalletPin, the dialog is hidden outside
                                            // runOnUiThread, and nothing else happens when no
                                            // tries are left.
                                            Utils.showProgressDialog(EnterPinActivity.this, false);
                                            if (numberOfTriesLeft > 0) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Brings the entry view back, hides invalidPinLayout
                                                        // and clears the field for another attempt. The
                                                        // title is pin_not_valid, a line break, the count
                                                        // and the singular or plural word; for example, 2
                                                        // selects tries_remaining.
                                                        findViewById(R.id.setPinLayout).setVisibility(View.VISIBLE);
                                                        findViewById(R.id.invalidPinLayout).setVisibility(View.GONE);
                                                        enterPinView.setText("");
                                                        enterPinView.requestFocus();
                                                        ((TextView) findViewById(R.id.lblPinTitle)).setTextColor(getResources().getColor(R.color.colorRed));
                                                        PinUtil.setActiveButtons(5, imageView1, imageView2, imageView3, imageView4);
                                                        if (numberOfTriesLeft == 1)
                                                            ((TextView) findViewById(R.id.lblPinTitle)).setText(getResources().getString(R.string.pin_not_valid) + "\n" + numberOfTriesLeft + " " + getResources().getString(R.string.try_remaining));
                                                        else
                                                            ((TextView) findViewById(R.id.lblPinTitle)).setText(getResources().getString(R.string.pin_not_valid) + "\n" + numberOfTriesLeft + " " + getResources().getString(R.string.tries_remaining));
                                                    }
                                                });
                                            }
                                        }
                                    });
                        } else {
                            // Without a connection, no SDK call is made; the wearable is
                            // disconnected and a dialog reports it.
                            logger.debug("bluetooth device not connected");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    disConnectWearable();
                                    statusDialog(EnterPinActivity.this, getString(R.string.error_wearable_disconnected));
                                }
                            });
                        }
    }


    /**
     * Shows the locked prompt and stops further input by disabling the field, making it
     * unfocusable and removing its key listener. It also marks the wearable as blocked and shows
     * the Try Again button.
     */
    private void displaylock() {
        ((TextView) findViewById(R.id.lblPinTitle)).setText(getResources().getString(R.string.wearable_locked_title));
        ((TextView) findViewById(R.id.textview)).setText(getResources().getString(R.string.wearable_locked_msg));
        ((TextView) findViewById(R.id.lblPinTitle)).setTextColor(getResources().getColor(R.color.colorRed));
        PinUtil.setActiveButtons(5, imageView1, imageView2, imageView3, imageView4);
        enterPinView.setEnabled(false);
        enterPinView.setClickable(false);
        enterPinView.setEnabled(false);
        enterPinView.setKeyListener(null);
        enterPinView.setFocusable(false);
        isWearableBlocked = true;
        tryAgainButton.setVisibility(View.VISIBLE);
    }

    /**
     * Reached only through reSetView, which ignores its View argument.
     */
    private void launchFactoryResetEnterPinActivity(){
        startActivity(new Intent(this, FactoryResetEnterPinActivity.class));
    }
}
