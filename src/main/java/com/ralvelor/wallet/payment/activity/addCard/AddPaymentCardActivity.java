/*
 * Collects a payment card's number, holder name, expiry, CVV and optional billing address, checks
 * them locally, and submits them with the paired wearable's details through
 * PaymentSDKService.addCard. The card number can be typed, passed in as an intent extra, or filled
 * by a camera scan that relaunches this activity with the scanned number. The expiry fields take
 * no typing: a month dialog opens a year dialog, and the year dialog writes both fields. The add
 * button runs validation, network and permission checks, plus autoLogin when the SDK session is
 * not valid, before addCard. The SDK result then chooses a success, reset, login or error screen.
 * While the activity is resumed, a receiver waits for a broadcast that opens the terms screen, and
 * the user's answer is broadcast back from onActivityResult.
 */
package com.ralvelor.wallet.payment.activity.addCard;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralvelor.sdk.common.Constants;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.model.NXPCard;
import com.ralvelor.sdk.common.model.NXPWearableDetails;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.pay.model.NXPBillingAddress;
import com.ralvelor.sdk.pay.model.PrepDigitizeResponse;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.common.util.UIValidation;
import com.ralvelor.wallet.common.util.Utils;
import com.ralvelor.wallet.payment.activity.onBoarding.OpenIdLoginActivity;
import com.ralvelor.wallet.payment.activity.settings.FactoryResetSuccessActivity;
import com.ralvelor.wallet.store.DataStoreHelper;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.Calendar;
import java.util.List;

import jp.co.draratro.wena.R;

public class AddPaymentCardActivity extends BaseActivity implements Constants {

    /**
     * Prefill values read from the launching intent in onCreate and copied into the fields by
     * initViews. They are not read again after that.
     */
    private String cardCVV, cardExpMonth, cardExpYear;
    public static final String ARG_CARD_EXP_MONTH = "CardExpMonth";
    public static final String ARG_CARD_EXP_YEAR = "CardExpYear";
    public static final String ARG_CARD_CVV = "CardCVV";
    public static final String ARG_CARD_NUMBER = "CardNumber";
    public static final String ARG_CARD_HOLDER_NAME = "CardHolderName";
    /**
     * Request code that links the terms screen started by broadcastReceiver to the AGREE handling
     * in onActivityResult.
     */
    public static final int TERM_AND_CONDITION_REQUEST_CODE = 100;
    private static final Logger logger = ConsoleLogger.getNewLogger(AddPaymentCardActivity.class.getName());
    /**
     * Filled only from the month and year dialogs, because initViews removes their key listeners.
     */
    private EditText expYearEditView, expMonthEditView;
    private DataStoreHelper helper;
    private ImageView cardTypeImage;
    private TextView inputLayoutCity, inputLayoutState, inputLayoutCountry, inputLayoutLine1, inputLayoutLine2, inputLayoutPostalCode, inputLayoutPhoneNumber, scanCard;
    private EditText cardNumberTxt, cvvEditText, cardHolderNameEditText, txtPhoneNumber, txtAddressLineOne, txtAddressLineTwo, txtCityView, txtStateView, txtCountryView, txtPostalCodeView;
    private Button btnAddCard;
    /**
     * cardNumber is rewritten by isValidateFields with the spaces removed, and addCard sends that
     * value rather than the field's text.
     */
    private String cardNumber, cardHolderName, apduStatus;
    /**
     * Set in onBackPressed and checked in the CVV watcher.
     */
    private boolean backPressStatus = false;
    private BaseActivity activity;

    /**
     * Prefixes that choose the card-brand icon in the card-number watcher: a leading '4' shows
     * visa_sml, and a leading 51 to 55 shows master_pan.
     */
    final char binForVisaCard = '4';
    final String[] binArrayForMasterCard = {"51", "52", "53", "54", "55"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_add_payment_card);
        // Asks for coarse location on entry, without waiting for the answer. The READ_PHONE_STATE
        // permission is checked later, when the add button is tapped.
        if (!checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
            requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = getIntent();
        // Every extra may be absent. A missing month or year leaves that field empty, because
        // initViews skips the setText when the value is null.
        cardNumber = intent.getStringExtra(ARG_CARD_NUMBER);
        cardHolderName = intent.getStringExtra(ARG_CARD_HOLDER_NAME);
        cardExpMonth = intent.getStringExtra(ARG_CARD_EXP_MONTH);
        cardExpYear = intent.getStringExtra(ARG_CARD_EXP_YEAR);
        cardCVV = intent.getStringExtra(ARG_CARD_CVV);
        // Kept so that anonymous listeners and dialogs can reach the activity.
        activity = this;
        // initViews must run before the listeners below, because it assigns the views they use. It
        // also calls addTextListeners, so the brand-icon watcher is attached to the card field
        // before the formatting watcher.
        initViews();
        helper = new DataStoreHelper(this);

        // Tapping the collapsed billing row shows the address block and moves focus to its first
        // line. checkViewExpanded does the same thing, but only when the block is still hidden.
        findViewById(R.id.billingData).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.lblBillingView).setVisibility(View.VISIBLE);
                findViewById(R.id.billingData).setVisibility(View.GONE);
                txtAddressLineOne.requestFocus();
            }
        });

        expMonthEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expMonthDialog();

            }
        });

        // The year field also opens the month dialog, so a year can only be picked after a month.
        expYearEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expMonthDialog();
            }
        });

        // The formatter is attached before the setText below, so a prefilled number, whether typed
        // digits or a scanned number with spaces, is regrouped into blocks of four.
        cardNumberTxt.addTextChangedListener(new CardFormattingTextWatcher());
        if (null != getIntent().getExtras()) {
            cardNumberTxt.setText(getIntent().getExtras().getString(ARG_CARD_NUMBER));
        }

        // The scan link starts the camera scanner, and its result comes back in onActivityResult
        // with request code 99.
        findViewById(R.id.scan_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanCreditOrDebitCard();
            }
        });
    }

    public void scanCreditOrDebitCard() {
        Intent scanIntent = new Intent(this, CardIOActivity.class);
        // The card.io extras ask for no returned card image, a hidden logo, no manual-entry
        // fallback, and the app's own overlay layout.
        scanIntent.putExtra("io.card.payment.returnCardImage", false); // set 'true' to return the card image
        scanIntent.putExtra("io.card.payment.hideLogo", true);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        scanIntent.putExtra("io.card.payment.capturedCardImage", true);
        scanIntent.putExtra("io.card.payment.suppressManual", true);
        scanIntent.putExtra("io.card.payment.scanOverlayLayoutId", R.layout.scan_card_layout);
        // Request code 99 is the value onActivityResult matches to read the scan result.
        startActivityForResult(scanIntent, 99);
    }

    /**
     * This method is used to initiate the layout and its assets.
     */
    private void initViews() {
        cardHolderNameEditText = (EditText) findViewById(R.id.edtCardHolderName);
        expMonthEditView = (EditText) findViewById(R.id.expMonthEditText);
        expYearEditView = (EditText) findViewById(R.id.expYearEditText);
        // A null key listener stops keyboard input, so month and year can only be set through
        // expMonthDialog and expYearDialog.
        expMonthEditView.setKeyListener(null);
        expYearEditView.setKeyListener(null);
        cvvEditText = (EditText) findViewById(R.id.cvvEditText);
        scanCard = (TextView) findViewById(R.id.scan_card);
        ImageButton ibCancel = (ImageButton) findViewById(R.id.ibCancel);
        btnAddCard = (Button) findViewById(R.id.btnAddCard);
        txtAddressLineOne = (EditText) findViewById(R.id.txtAddressLineOne);
        txtAddressLineTwo = (EditText) findViewById(R.id.txtAddressLineTwo);
        txtCityView = (EditText) findViewById(R.id.txtCityView);
        txtStateView = (EditText) findViewById(R.id.txtStateView);
        txtCountryView = (EditText) findViewById(R.id.txtCountryView);
        txtPostalCodeView = (EditText) findViewById(R.id.txtPostalCodeView);
        txtPhoneNumber = (EditText) findViewById(R.id.txtPhoneNumberView);
        inputLayoutLine1 = (TextView) findViewById(R.id.inputLayoutLine1);
        inputLayoutLine2 = (TextView) findViewById(R.id.inputLayoutLine2);
        inputLayoutCity = (TextView) findViewById(R.id.inputLayoutCity);
        inputLayoutState = (TextView) findViewById(R.id.inputLayoutState);
        inputLayoutCountry = (TextView) findViewById(R.id.inputLayoutCountry);
        inputLayoutPostalCode = (TextView) findViewById(R.id.inputLayoutPostalCode);
        inputLayoutPhoneNumber = (TextView) findViewById(R.id.inputLayoutPhoneNumber);
        cardNumberTxt = (EditText) findViewById(R.id.creditCardNumberTxt);
        cardTypeImage = (ImageView) findViewById(R.id.cardTypeImage);
        // Writes the intent prefills into the fields. A missing CVV or holder name is passed
        // straight to setText.
        cardHolderNameEditText.setText(cardHolderName);
        if (cardExpMonth != null)
            expMonthEditView.setText(String.valueOf(cardExpMonth));
        if (cardExpYear != null)
            expYearEditView.setText(String.valueOf(cardExpYear));
        cvvEditText.setText(cardCVV);
        ibCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure. If the phone-state
                // permission is missing, it is requested and the card is not added on this tap, so
                // the user must tap again after granting it.
                if (isValidateFields()) {
                    if (checkNetwork()) {
                        if (!checkPermission(Manifest.permission.READ_PHONE_STATE))
                            requestPermission(Manifest.permission.READ_PHONE_STATE);
                        else {
                            // When the SDK session is not valid, autoLogin runs first and addCard
                            // is called from its success callback, so the card is sent only with a
                            // live session.
                            if (PaymentSDKService.Instance().isValid())
                                addCard();
                            else
                                autoLogin(new UiCallback<Response>() {
                                    @Override
                                    public void onSuccess(Response response) {
                                        addCard();
                                    }
                                });
                        }
                    } else
                        confirmDataDialog(getResources().getString(R.string.data_enable));
                }
            }
        });
        apduStatus = "APDU_PASSED";
        addTextListeners();
    }

    /**
     * Builds the card, billing address and wearable objects from the current fields and sends them
     * to the SDK. The button stays disabled until an error path or one of the two handled prepare
     * statuses turns it back on, which blocks double submission while the request is running.
     */
    private void addCard() {
        btnAddCard.setEnabled(false);
        Utils.showProgressDialog(this, true);
        NXPCard nxpCard = new NXPCard();
        // Uses the space-free number saved by isValidateFields, so this method must only run after
        // a successful validation.
        nxpCard.setAccountNumber(cardNumber);
        // Expiry is sent as month text followed by year text. For example, "07" and "29" become
        // "0729".
        nxpCard.setCardExpiry(expMonthEditView.getText().toString().trim() + expYearEditView.getText().toString().trim());
        nxpCard.setSource("CARD_ADDED_MANUALLY");
        nxpCard.setSecurityCode(cvvEditText.getText().toString().trim());
        nxpCard.setCardHolderName(cardHolderNameEditText.getText().toString());
        // A "+" is always prepended. An empty phone field therefore sends "+" alone, not null.
        nxpCard.setServicePhoneNumber("+" + txtPhoneNumber.getText().toString());
        NXPBillingAddress nxpStreetAddress = new NXPBillingAddress();
        // checkEmptyOrNull turns blank address fields into null, so the SDK receives null instead
        // of empty strings.
        nxpStreetAddress.setCity(checkEmptyOrNull(txtCityView.getText().toString().trim()));
        nxpStreetAddress.setLine1(checkEmptyOrNull(txtAddressLineOne.getText().toString().trim()));
        nxpStreetAddress.setLine2(checkEmptyOrNull(txtAddressLineTwo.getText().toString().trim()));
        nxpStreetAddress.setState(checkEmptyOrNull(txtStateView.getText().toString().trim()));
        nxpStreetAddress.setZip(checkEmptyOrNull(txtPostalCodeView.getText().toString()));
        nxpStreetAddress.setCountry(checkEmptyOrNull(txtCountryView.getText().toString().trim()));
        // Copies five fields from wearableDetails into a new NXPWearableDetails that is passed to
        // addCard.
        NXPWearableDetails wearableDetails1 = new NXPWearableDetails();
        wearableDetails1.setDeviceAddress(wearableDetails.getDeviceAddress());
        wearableDetails1.setDeviceName(wearableDetails.getDeviceName());
        wearableDetails1.setFirmwareVersion(wearableDetails.getFirmwareVersion());
        wearableDetails1.setMasterUID(wearableDetails.getMasterUID());
        wearableDetails1.setSeId(wearableDetails.getSeId());

        PaymentSDKService.Instance().addCard(wearableDetails1, nxpCard, nxpStreetAddress, new UiCallback<Response>() {
            @Override
            public void onSuccess(String user, final Response message) {
                Utils.showProgressDialog(AddPaymentCardActivity.this, false);
                List<NXPCard> provisionedCards;
                // The SDK's first callback argument selects the outcome. "ACTIVATE" and "0" both
                // reload the provisioned cards for the current SE and pass the index of the last
                // one, for example 2 when three cards are provisioned, on the assumption that the
                // new card is last.
                if (user.equals("ACTIVATE")) {
                    provisionedCards = PaymentSDKService.Instance().getProvisionedCards(getSEInfo().getSeId());
                    customAlertDialog(AddPaymentCardActivity.this,
                            getResources().getString(R.string.card_add_success), "ACTIVATE", provisionedCards.size() - 1);
                } else if (user.equals("0")) {
                    provisionedCards = PaymentSDKService.Instance().getProvisionedCards(getSEInfo().getSeId());
                    customAlertDialog(AddPaymentCardActivity.this,
                            getResources().getString(R.string.card_add_success), "0", provisionedCards.size() - 1);
                } else if (user.equals("NoLS")) {
                    Intent intent = new Intent(AddPaymentCardActivity.this, FactoryResetSuccessActivity.class);
                    intent.putExtra("reset_clean_up_confirmation", "reset_completed");
                    startActivity(intent);
                    finish();
                } else {
                    // Any other value means the response data holds PrepDigitizeResponse JSON.
                    // Only the two status codes checked here turn the button back on and show a
                    // dialog.
                    Gson gson = new Gson();
                    PrepDigitizeResponse prepDigitize = gson.fromJson(message.getResponseData(), PrepDigitizeResponse.class);
                    if (prepDigitize.getStatus().equals("PAY_DIGIT_0040")) {
                        btnAddCard.setEnabled(true);
                        // This message text is what customAlertDialog compares against to choose
                        // cleanUp over factoryReset when the user taps OK.
                        customAlertDialog(getResources().getString(R.string.wallet_mapped_error));
                    } else if (prepDigitize.getStatus().equals("PAY_DIGIT_0036")) {
                        btnAddCard.setEnabled(true);
                        statusDialog(activity, getResources().getString(R.string.loaderscript_inactive));
                    }
                }
            }

            @Override
            public void onError(final int errorNbr, final String errorMsg) {
                // The handling is posted to the UI thread because it changes views and opens
                // dialogs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showProgressDialog(AddPaymentCardActivity.this, false);
                        btnAddCard.setEnabled(true);
                        // An exact match on this message text disconnects the wearable and sends
                        // the user to the login screen.
                        if (errorMsg.equals("User name is invalid, please try again with valid user name.")) {
                            disConnectWearable();
                            suspendedDialog(AddPaymentCardActivity.this, OpenIdLoginActivity.class, 1);
                        } else {
                            // Error numbers are compared as plain ints. Integer.parseInt here only
                            // turns the literal strings into numbers.
                            if (errorNbr == Integer.parseInt("31105"))
                                suspendedDialog(activity, OpenIdLoginActivity.class, R.string.suspend_wallet);
                            else {
                                // Either a zero error number or a message of "0" gives the failure
                                // dialog with the "0" mode and card index 0.
                                if (errorNbr == Integer.parseInt("0") || errorMsg.equals("0"))
                                    customAlertDialog(AddPaymentCardActivity.this, getString(R.string.card_add_failed), "0", 0);
                                else if (errorNbr == 1090) {
                                    // For error 1090 the SDK's own message is shown. The positive
                                    // button does nothing, and OK finishes the activity.
                                    showDialog(getString(R.string.app_name), errorMsg, "", getResources().getString(R.string.ok).toUpperCase().trim(), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                }
                                            },
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    finish();
                                                }
                                            });
                                } else {
                                    // Any other error shows the generic creation-failed text
                                    // instead of the SDK message, and OK again finishes the
                                    // activity.
                                    String message = getString(R.string.card_creation_failed_message);
                                    showDialog(getString(R.string.app_name), message, "", getResources().getString(R.string.ok).toUpperCase().trim(), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                }
                                            },
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    finish();
                                                }
                                            });
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * This method is used to validate the widget.
     * @param msgTxtView TextView
     * @param validateWidget EditText
     * @param errorMesage error message
     * @param colorCode color code
     */
    private void validateData(TextView msgTxtView, EditText validateWidget, String errorMesage, int colorCode) {
        // Sets the label text and colour, and uses the same colour for the input's text. Red with
        // an error string marks a failure, and grey with the normal label marks a pass.
        msgTxtView.setText(errorMesage);
        msgTxtView.setTextColor(colorCode);
        validateWidget.setTextColor(colorCode);
    }

    /**
     * This method is used to move edit text to normal.
     * @param msgTxtView textview
     * @param validateWidget edit text
     * @param errorMesage message
     * @param colorCode color code
     */
    private void setNormal(TextView msgTxtView, EditText validateWidget, String errorMesage, int colorCode) {
        // Has the same body as validateData. The caller chooses the text and colour.
        msgTxtView.setText(errorMesage);
        msgTxtView.setTextColor(colorCode);
        validateWidget.setTextColor(colorCode);
    }

    /**
     * This method is used to validate the input fields.
     *
     * @return true if all fields are valid.
     */
    private boolean isValidateFields() {
        // Saves the space-free number in the cardNumber field as a side effect, which addCard
        // depends on.
        cardNumber = cardNumberTxt.getText().toString().replace(" ", "");
        TextView labelCardNumber = (TextView) findViewById(R.id.labelCardNumber);
        TextView labelCardHolderName = (TextView) findViewById(R.id.labelCardHolderName);
        TextView labelValidThru = (TextView) findViewById(R.id.labelValidThru);
        TextView labelCVV = (TextView) findViewById(R.id.labelCVV);

        // Checks run in field order: number, holder name, month, year, expiry date, CVV, and then
        // a second expiry check. Each passing field's label is reset to grey before the next
        // check, and the first failure returns false.
        if (!UIValidation.isPanEmpty(cardNumber)) {
            validateData(labelCardNumber, cardNumberTxt, getString(R.string.valid_card_number), getResources().getColor(R.color.colorRed));
            return false;
        } else if (cardNumber.length() != 16) {
            validateData(labelCardNumber, cardNumberTxt, getString(R.string.valid_card_number), getResources().getColor(R.color.colorRed));
            return false;
        } else if (!luhnAlgorithmCheck(cardNumber)) {
            validateData(labelCardNumber, cardNumberTxt, getString(R.string.valid_card_number), getResources().getColor(R.color.colorRed));
            return false;
        } else {
            validateData(labelCardNumber, cardNumberTxt, getString(R.string.label_card_number), getResources().getColor(R.color.textGrey));
        }
        if (UIValidation.isEmptyString(cardHolderNameEditText.getText().toString())) {
            cardHolderNameEditText.requestFocus();
            validateData(labelCardHolderName, cardHolderNameEditText, getString(R.string.valid_card_holder_name), getResources().getColor(R.color.colorRed));
            return false;
        } else if (!UIValidation.validateCardHolderName(cardHolderNameEditText.getText().toString().trim().replaceAll("\\s{2,}", " "))) {
            validateData(labelCardHolderName, cardHolderNameEditText, getString(R.string.valid_card_holder_name), getResources().getColor(R.color.colorRed));
            return false;
        } else {
            if (cardHolderNameEditText.getText().toString().contains("  ")) {
                validateData(labelCardHolderName, cardHolderNameEditText, getString(R.string.valid_card_holder_name), getResources().getColor(R.color.colorRed));
                return false;
            } else
                validateData(labelCardHolderName, cardHolderNameEditText, getString(R.string.label_card_holder_name), getResources().getColor(R.color.textGrey));
        }
        String expMon = expMonthEditView.getText().toString();
        if (!UIValidation.isExpMonthEmpty(expMon)) {
            validateData(labelValidThru, expMonthEditView, getString(R.string.exp_validation), getResources().getColor(R.color.colorRed));
            validateData(labelValidThru, expYearEditView, getString(R.string.exp_validation), getResources().getColor(R.color.colorRed));
            return false;
        }
        String expYear = expYearEditView.getText().toString();
        if (!UIValidation.isExpYearEmpty(expYear)) {
            validateData(labelValidThru, expMonthEditView, getString(R.string.exp_validation), getResources().getColor(R.color.colorRed));
            validateData(labelValidThru, expYearEditView, getString(R.string.exp_validation), getResources().getColor(R.color.colorRed));
            return false;
        }
        // parseInt is reached only after the month and year checks pass. The date rule itself is
        // applied by UIValidation.isValidExpDate.
        if (!UIValidation.isValidExpDate(Integer.parseInt(expMon), Integer.parseInt(expYear))) {
            validateData(labelValidThru, expMonthEditView, getString(R.string.exp_validation), getResources().getColor(R.color.colorRed));
            validateData(labelValidThru, expYearEditView, getString(R.string.exp_validation), getResources().getColor(R.color.colorRed));
            return false;
        } else {
            validateData(labelValidThru, expMonthEditView, getString(R.string.label_valid_thru), getResources().getColor(R.color.textGrey));
            validateData(labelValidThru, expYearEditView, getString(R.string.label_valid_thru), getResources().getColor(R.color.textGrey));
        }

        if (!UIValidation.isCVVEmpty(cvvEditText.getText().toString())) {
            validateData(labelCVV, cvvEditText, getString(R.string.cvv_validation), getResources().getColor(R.color.colorRed));
            return false;
        } else {
            validateData(labelCVV, cvvEditText, getString(R.string.label_cvv), getResources().getColor(R.color.textGrey));
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Joins year then month, for example "29" and "07" into "2907". Characters 0 to 1 are then
        // read as the year and characters 2 onward as the month. The year is compared with the
        // last two digits of the current calendar year.
        String validcardExpYear = expYear + expMon.trim();
        try {
            int month = Integer.parseInt(validcardExpYear.substring(2));
            int cardYear = Integer.parseInt(validcardExpYear.substring(0, 2));
            int presentYear = Integer.valueOf(String.valueOf(year).substring(2));
            if ((month == 0) || (month > 12) || (cardYear < presentYear)) {
                statusDialog(activity, getString(R.string.error_exp));
                return false;
            }
        } catch (Exception e) {
            logger.info("ERROR " + e);
            statusDialog(activity, getString(R.string.error_exp));
            return false;
        }
        return true;
    }

    /**
     * This method is used to modify the billing address view.
     */
    private void checkViewExpanded() {
        if (findViewById(R.id.lblBillingView).getVisibility() == View.GONE) {
            findViewById(R.id.lblBillingView).setVisibility(View.VISIBLE);
            findViewById(R.id.billingData).setVisibility(View.GONE);
            txtAddressLineOne.requestFocus();
        }
    }

    /**
     * This method adds the text listeners to the card detail fields.
     */
    private void addTextListeners() {
        // Chooses the brand icon from the leading characters. The formatter only inserts spaces
        // after every fourth digit, so the prefix is unaffected. Text with no matching prefix, or
        // empty text, hides the icon.
        cardNumberTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((null != s) && (s.length() > 0)) {
                    String txtCardNumber = s.toString();
                    if (txtCardNumber.startsWith(String.valueOf(binForVisaCard))) {
                        cardTypeImage.setVisibility(View.VISIBLE);
                        cardTypeImage.setImageResource(R.drawable.visa_sml);
                    } else if (txtCardNumber.startsWith(binArrayForMasterCard[0])
                            || txtCardNumber.startsWith(binArrayForMasterCard[1])
                            || txtCardNumber.startsWith(binArrayForMasterCard[2])
                            || txtCardNumber.startsWith(binArrayForMasterCard[3])
                            || txtCardNumber.startsWith(binArrayForMasterCard[4])) {
                        cardTypeImage.setVisibility(View.VISIBLE);
                        cardTypeImage.setImageResource(R.drawable.master_pan);
                    } else
                        cardTypeImage.setVisibility(View.INVISIBLE);
                } else
                    cardTypeImage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nineteen characters is 16 digits plus the 3 spaces the formatter inserts, so
                // focus moves to the holder name once a full number has been entered.
                if ((null != s) && (s.length() == 19)) cardHolderNameEditText.requestFocus();
            }
        });

        cardHolderNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 20 characters focus moves on to the expiry month. Clearing the name sends
                // focus back to the card number, with 17 passed as the focus direction.
                if ((null != s) && (s.length() == 20)) {
                    expMonthEditView.requestFocus();
                } else {
                    if ((null == s) || (s.length() == 0))
                        cardNumberTxt.requestFocus(17);
                }

            }
        });

        cvvEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Three characters keeps focus on the CVV field itself, since nothing follows it
                // in this flow.
                if ((null != s) && (s.length() == 3)) {
                    cvvEditText.requestFocus();
                } else if ((null == s) || (s.length() == 0)) {
                    if (backPressStatus) {
                    }
                }
            }
        });
    }

    /**
     * Logic to handle or prevent back press
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so the normal back handling happens before the fields
        // are cleared. finish is called again only when Bluetooth is enabled.
        super.onBackPressed();
        backPressStatus = true;
        clearUIData();
        if (isBluetoothEnabled())
            finish();
    }

    /**
     * Shows a non-cancelable dialog with OK and Cancel. On OK, with network access and a valid
     * session, which autoLogin obtains if needed, the message text decides the action: the
     * wallet_mapped_error text leads to cleanUp, and any other text leads to factoryReset, both
     * for the current SE id. Without network, the data-enable prompt is shown instead.
     */
    public void customAlertDialog(final String message) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.display_dialogue);
        dialog.setCancelable(false);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOK);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        View view = dialog.findViewById(R.id.view);
        txtCancel.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        txtMessage.setText(message);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (checkNetwork()) {
                    if (PaymentSDKService.Instance().isValid()) {
                        if (!message.equals(getResources().getString(R.string.wallet_mapped_error)))
                            factoryReset(activity, getSEInfo().getSeId());
                        else
                            cleanUp(activity, getSEInfo().getSeId());
                    } else {
                        autoLogin(new UiCallback<Response>() {
                            @Override
                            public void onSuccess(Response response) {
                                if (!message.equals(getResources().getString(R.string.wallet_mapped_error)))
                                    factoryReset(activity, getSEInfo().getSeId());
                                else
                                    cleanUp(activity, getSEInfo().getSeId());
                            }
                        });
                    }
                } else {
                    confirmDataDialog(getResources().getString(R.string.data_enable));
                }
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Clearing the card number fires its watchers, so the formatter runs and the brand icon is
     * hidden. Clearing the holder name also moves focus to the card-number field.
     */
    public void clearUIData() {
        expMonthEditView.setText("");
        expYearEditView.setText("");
        cardHolderNameEditText.setText("");
        cvvEditText.setText("");
        cardNumberTxt.setText("");
    }

    /**
     * This method is used to listen for the result.
     *
     * @param requestCode Int
     * @param resultCode  Int
     * @param data        Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan that returns a result relaunches this activity with the formatted number as
        // ARG_CARD_NUMBER and FLAG_ACTIVITY_CLEAR_TOP, so onCreate fills the card field. Only the
        // number is carried over. A cancelled scan without the result extra changes nothing.
        if (requestCode == 99) {
            if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                CreditCard result = data.getParcelableExtra("io.card.payment.scanResult");
                String formattedCardNumber = "";
                if (result.getFormattedCardNumber() != null)
                    formattedCardNumber = result.getFormattedCardNumber().trim();

                Intent intent = new Intent(activity, AddPaymentCardActivity.class);
                intent.putExtra(ARG_CARD_NUMBER, formattedCardNumber);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else if (requestCode == TERM_AND_CONDITION_REQUEST_CODE) {
            String strEditText = data.getStringExtra("MESSAGE");
            if (strEditText.equals("AGREE")) {
                try {
                    Utils.showProgressDialog(this, true);
                    Intent broadcast = new Intent();
                    broadcast.putExtra("com.ralvelor.wallet.BROADCAST_TC", "SUCCESS");
                    broadcast.setAction("com.ralvelor.wallet.BROADCAST_TC_UPDATE_STATUS");
                    broadcast.setPackage(getPackageName());
                    activity.sendBroadcast(broadcast);
                } catch (Exception e) {
                    logger.info("Exception " + e);
                }
            } else {
                logger.info("do nothing");
            }
        }
    }

    /**
     * Maps null or a zero-length string to null and returns anything else unchanged. Callers trim
     * first, so a field holding only spaces also becomes null.
     */
    private String checkEmptyOrNull(String data) {
        if (data == null || data.length() == 0) {
            return null;
        }
        return data;
    }

    /**
     * The Luhn algorithm checksum (Mod 10 checksum)
     * <p>
     * GIven a sequence of digits, (credit card number), the Luhn algorithm is
     * applied to validate the value.
     *
     * @return 'true' if the credit card number is valid
     */
    private boolean luhnAlgorithmCheck(String cardNumber) {
        // Splits the number into digits. Starting from the second digit from the right, every
        // other digit is doubled, and 9 is subtracted when the result is above 9, which is what j
        // % 10 + 1 gives (for example 7 doubles to 14, which becomes 5). The number passes if the
        // digit total is a multiple of 10.
        int[] ints = new int[cardNumber.length()];
        for (int i = 0; i < cardNumber.length(); i++) {
            ints[i] = Integer.parseInt(cardNumber.substring(i, i + 1));
        }
        for (int i = ints.length - 2; i >= 0; i = i - 2) {
            int j = ints[i];
            j = j * 2;
            if (j > 9)
                j = j % 10 + 1;
            ints[i] = j;
        }
        int sum = 0;
        // Worked example for 4111111111111111: index 0 doubles to 8, the other seven doubled
        // positions give 2 each for 14, and the eight untouched 1s add 8. The total is 30, so the
        // number passes.
        for (int anInt : ints) sum = sum + anInt;
        if (sum % 10 == 0) {
            logger.debug("xxxx xxxx xxxx " + cardNumber.substring(12, 16) + " is a valid credit card number");
            return true;
        } else {
            logger.debug("xxxx xxxx xxxx " + cardNumber.substring(12, 16) + " is an invalid credit card number");
            return false;
        }
    }

    /**
     * Regroups the card field's digits into blocks of four separated by spaces, for example
     * "41111111" into "4111 1111".
     */
    private class CardFormattingTextWatcher implements android.text.TextWatcher {

        private static final String WHITE_SPACE = " ";
        private static final String EMPTY_STRING = "";
        /**
         * Holds the last text this watcher wrote. When the field already equals it, the watcher
         * does not format again.
         */
        private String lastSource = EMPTY_STRING;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable text) {
            String source = text.toString();
            // Removes this watcher before replacing the text and attaches it again afterwards, so
            // the replace below does not call afterTextChanged again. The brand-icon watcher still
            // sees the new text.
            cardNumberTxt.removeTextChangedListener(this);
            if (!lastSource.equals(source)) {
                // Existing spaces are removed first, so editing in the middle of the number
                // regroups the whole string.
                source = source.replace(WHITE_SPACE, EMPTY_STRING);
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < source.length(); i++) {
                    if (i > 0 && (i % 4) == 0)
                        stringBuilder.append(WHITE_SPACE);
                    stringBuilder.append(source.charAt(i));
                }
                lastSource = stringBuilder.toString();
                Spannable spanText = new SpannableString(lastSource);
                // A white background span covers the whole rewritten text before it replaces the
                // field's content.
                spanText.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.white)), 0, lastSource.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                text.replace(0, text.length(), spanText);
            }
            cardNumberTxt.addTextChangedListener(this);
        }
    }

    /**
     * Offers 20 years starting at the current one. The month picked in expMonthDialog is passed in
     * and written only here, so month and year are always committed together. Closing this dialog
     * discards the chosen month.
     */
    public void expYearDialog(final int monthNumber, final String selectedMonth) {

        Calendar calendar = Calendar.getInstance();
        final int currentMonth = calendar.get(Calendar.MONTH) + 1;
        final String currentyear = calendar.get(Calendar.YEAR) + "";

        final String[] yearArray = new String[20];

        for (int i = 0; i < 20; i++) {
            yearArray[i] = calendar.get(Calendar.YEAR) + i + "";
        }

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.card_exp_selection);
        dialog.setCancelable(true);

        final ListView listView = (ListView) dialog.findViewById(R.id.listview);
        TextView textView = (TextView) dialog.findViewById(R.id.lblHeading);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.dialog_dismiss);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        textView.setText(getResources().getString(R.string.select_year));

        ArrayAdapter arrayAdapter = new ArrayAdapter(listView.getContext(), android.R.layout.simple_list_item_single_choice, yearArray);
        listView.setAdapter(arrayAdapter);

        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // A month earlier than the current month in the current year is refused with a
                // toast, and the dialog stays open for another choice.
                if (monthNumber < currentMonth && yearArray[position].equals(currentyear))
                    Toast.makeText(AddPaymentCardActivity.this, "Date Should not be below current date", Toast.LENGTH_LONG).show();
                else {
                    // Keeps only the last two digits of the four-digit year, which is the
                    // two-character form that isValidateFields splits later.
                    expYearEditView.setText(yearArray[position].trim().substring(2, 4));
                    expMonthEditView.setText(selectedMonth.trim());
                    dialog.dismiss();
                }

            }
        };
        listView.setOnItemClickListener(onItemClickListener);
        listView.setOnItemClickListener(onItemClickListener);
        dialog.show();
    }

    /**
     * Builds zero-padded month labels "01" to "12" alongside their numbers 1 to 12. Picking one
     * closes this dialog and opens expYearDialog, which writes both fields.
     */
    public void expMonthDialog() {

        final String[] monthArray = new String[12];
        final int[] monthNumber = new int[12];
        for (int i = 0; i < 12; i++) {
            if (((i + 1) + "").trim().length() == 1) {
                monthArray[i] = ("0" + (i + 1)).trim();
            } else {
                monthArray[i] = ((i + 1) + "").trim();
            }

            monthNumber[i] = (i + 1);
        }

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.card_exp_selection);
        dialog.setCancelable(true);

        final ListView listView = (ListView) dialog.findViewById(R.id.listview);
        TextView textView = (TextView) dialog.findViewById(R.id.lblHeading);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.dialog_dismiss);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        textView.setText(getResources().getString(R.string.select_month));

        ArrayAdapter arrayAdapter = new ArrayAdapter(listView.getContext(), android.R.layout.simple_list_item_single_choice, monthArray);
        listView.setAdapter(arrayAdapter);

        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                expYearDialog(monthNumber[position], monthArray[position] + "");
                dialog.dismiss();
            }

        };

        listView.setOnItemClickListener(onItemClickListener);
        listView.setOnItemClickListener(onItemClickListener);
        dialog.show();
    }

    /**
     * Handles the terms-update broadcast sent during card addition. It hides the progress dialog
     * and starts the terms screen for a result, using request code 100.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String pNoType = intent.getStringExtra("com.ralvelor.wallet.BROADCAST_TC");
            String assetID = intent.getStringExtra("com.ralvelor.wallet.BROADCAST_PNO");
            Utils.showProgressDialog(AddPaymentCardActivity.this, false);
            Intent intent1 = new Intent(AddPaymentCardActivity.this, TermsConditionActivity.class);
            // Both branches put the same extras. The BROADCAST_PNO value becomes "pnoType" and the
            // BROADCAST_TC value becomes "assetId".
            if (assetID.equals("VTS")) {
                intent1.putExtra("pnoType", assetID);
                intent1.putExtra("assetId", pNoType);
            } else {
                intent1.putExtra("pnoType", assetID);
                intent1.putExtra("assetId", pNoType);
            }
            startActivityForResult(intent1, TERM_AND_CONDITION_REQUEST_CODE);
        }
    };

    /**
     * Registers the receiver on every resume, paired with the unregister in onPause. On API 33 and
     * later, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; below it, the
     * app's own signature permission does the same.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralvelor.wallet.BROADCAST_TC_UPDATE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            activity.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            activity.registerReceiver(broadcastReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause means the terms broadcast is only handled while this activity is
        // in front. Opening the terms screen pauses this activity, and the receiver is registered
        // again on return.
        activity.unregisterReceiver(broadcastReceiver);
    }
}
