/*
 * Runs a screen for adding value to a transit service. The screen receives the service object
 * through the intent, lets the user pick or type an amount and choose a payment card, and then
 * sends the amount in hundredths to the SDK's top-up call. The top-up button's label doubles as
 * the screen's state: isLayoutTopUpSuccess switches it between the top-up label and the done
 * label. The click handler, the back key and onTopUpSuccess all read that label to decide what to
 * do. A successful top-up also adds the whole-unit part of the amount to a stored counter.
 */
package com.ralvelor.wallet.mifare.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.model.NXPCard;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.mifare.model.MIFAREService;
import com.ralvelor.sdk.mifare.model.UserTopUpInputsEntry;
import com.ralvelor.sdk.pay.model.PaymentCard;
import com.ralvelor.sdk.service.MIFARESDKService;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.HomeActivity;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.common.storage.PreferenceStorage;
import com.ralvelor.wallet.common.util.Utils;
import com.ralvelor.wallet.mifare.adapter.PaymentCardSpinnerAdapter;
import com.ralvelor.wallet.payment.activity.addCard.AddPaymentCardActivity;

import io.card.payment.CardType;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.wena.R;

/**
 * Acts as the listener for the payment card adapter's expand and collapse events, so it can flip
 * the arrow icon in the spinner's selected row.
 */
public class TransitTopUpActivity extends BaseActivity implements PaymentCardSpinnerAdapter.SpinnerListener {

    /**
     * Intent extra key under which callers must put a parcelable MIFAREService; onCreate reads
     * it before building any views.
     */
    public static final String KEY_MIFARE_SERVICE = "MifareService";
    private static final Logger logger = Logger.getNewLogger(TransitTopUpActivity.class.getName());
    private BaseActivity activity;
    private EditText edtTopUpAmount;
    private MIFAREService mifareService;
    /**
     * Last amount text seen by the watcher, including the currency symbol. It is compared with new
     * text so that the watcher's own setText does not reformat the field again without end.
     */
    private String tempTopUpAmount;
    private TextView txtTopUpSuccessful;
    private TextView txtTopUpSuccessDescription;
    /**
     * Text colours for the chosen preset button and the others, resolved once in onCreate.
     */
    private int selectedColor;
    private int unSelectedColor;
    private Button amtButton10;
    private Button amtButton20;
    private Button amtButton50;
    private Button amtButton70;
    private Button amtButton100;
    private Button buttonTopUp;
    private ImageView imgTopUpSuccess;
    private ImageView imgPromoCode;
    private CardView paymentCardView;
    private LinearLayout priceButtonLayout;
    private View appToolBarLayout;
    private Spinner spinnerPaymentCard;
    private String currencySymbol;
    /**
     * True until the spinner's first selection event. That event arrives on its own when the
     * adapter is set, so the flag keeps it from opening the add-card screen.
     */
    private boolean isDefaultSelect = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transit_top_up);
        // The service must be read before initViews, because the currency symbol used in every
        // amount label comes from it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mifareService =  (MIFAREService)bundle.getParcelable(KEY_MIFARE_SERVICE);
        }

        activity = this;

        selectedColor    = ContextCompat.getColor(this, R.color.black);
        unSelectedColor  = ContextCompat.getColor(activity, R.color.lightBlock);

        // Every amount string on this screen is this symbol followed by digits. Later code strips
        // it with replace before parsing.
        currencySymbol = Utils.getCurrencySymbol(mifareService.getCurrency());
        initViews();
    }

    @Override
    public void onBackPressed() {
        // The button label stands for the screen state: top-up label means the input form (normal
        // back), done label means the success view (go home instead).
        String btnText = buttonTopUp.getText().toString();
        if (btnText.equalsIgnoreCase(getResources().getString(R.string.top_up))){
            super.onBackPressed();
        }else if (btnText.equalsIgnoreCase(getResources().getString(R.string.done))) {
            moveToNextActivity(activity, HomeActivity.class, null);
        }
    }

    /*
        Initialize all views.
     */
    private void initViews() {
        edtTopUpAmount = findViewById(R.id.edtTopUpAmount);
        priceButtonLayout = findViewById(R.id.priceButtonLayout);
        amtButton10 = findViewById(R.id.amtButton10);
        amtButton20 = findViewById(R.id.amtButton20);
        amtButton50 = findViewById(R.id.amtButton50);
        amtButton70 = findViewById(R.id.amtButton70);
        amtButton100 = findViewById(R.id.amtButton100);
        paymentCardView = findViewById(R.id.paymentCardView);
        spinnerPaymentCard = findViewById(R.id.spinnerPaymentCard);
        imgPromoCode = findViewById(R.id.imgPromoCode);
        buttonTopUp = findViewById(R.id.buttonTopUp);
        imgTopUpSuccess = findViewById(R.id.imgTopUpSuccess);
        txtTopUpSuccessful = findViewById(R.id.txtTopUpSuccessful);
        txtTopUpSuccessDescription = findViewById(R.id.txtTopUpSuccessDescription);

        // These texts are set before the TextWatcher is attached, so they do not trigger expand or
        // reformatting.
        edtTopUpAmount.setText(String.format("%s%s",currencySymbol,getString(R.string.amount_0)));
        amtButton10.setText(String.format("%s%s",currencySymbol,getString(R.string.amount_10)));
        amtButton20.setText(String.format("%s%s",currencySymbol,getString(R.string.amount_20)));
        amtButton50.setText(String.format("%s%s",currencySymbol,getString(R.string.amount_50)));
        amtButton70.setText(String.format("%s%s",currencySymbol,getString(R.string.amount_70)));
        amtButton100.setText(String.format("%s%s",currencySymbol,getString(R.string.amount_100)));

        amtButton10.setOnClickListener(clickListener);
        amtButton20.setOnClickListener(clickListener);
        amtButton50.setOnClickListener(clickListener);
        amtButton70.setOnClickListener(clickListener);
        amtButton100.setOnClickListener(clickListener);
        imgPromoCode.setOnClickListener(clickListener);
        buttonTopUp.setOnClickListener(clickListener);
        appToolBarLayout = findViewById(R.id.app_bar_layout);

        //hide the top up button
        buttonTopUp.setVisibility(View.GONE);
        // The button starts hidden and is only expanded on the first amount edit or preset tap, in
        // both cases guarded by a GONE check.
        setAddOnPreDrawListener(buttonTopUp);

        // Start with the top-up input layout
        isLayoutTopUpSuccess(false);

        // Hide keyboard on activity create
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null){
            imm.hideSoftInputFromWindow(edtTopUpAmount.getWindowToken(), 0);
        }

        // Seeds the watcher's comparison value with the initial symbol-plus-zero text, so an
        // unchanged field is not reformatted.
        tempTopUpAmount = edtTopUpAmount.getText().toString();
        // Move the cursor to the end of the amount when the field gets focus
        edtTopUpAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtTopUpAmount.setSelection(edtTopUpAmount.getText().length());
                }
            }
        });

        edtTopUpAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, even one that is then reformatted, reveals the top-up button once.
                if (buttonTopUp.getVisibility() == View.GONE) {
                    expand(buttonTopUp);
                }

                // Runs only when the text differs from the last value and is not empty. setText
                // below fires this method again, and that second call stops here once the
                // formatted text matches what was stored.
                if (!tempTopUpAmount.equalsIgnoreCase(s.toString()) && !Utils.isEmptyString(s.toString())) {
                    String value = s.toString().replace(currencySymbol, "");
                    tempTopUpAmount = currencySymbol + value;
                    value = Utils.formattedDecimal(value);
                    edtTopUpAmount.setText(String.format("%s%s", currencySymbol, value));
                    // The cursor goes at value length plus one, which covers a one-character
                    // symbol; for example "$12.50" has value "12.50", so the cursor lands at 6,
                    // the end.
                    Utils.setEditTextSelection(value.length() + 1, 0, edtTopUpAmount);
                }
            }
        });
        initPaymentCardSpinner();
    }

    /*
        Initialize PaymentCard Spinner
     */
    private void initPaymentCardSpinner() {
        // Lists the cards provisioned on this device's secure element; each becomes one spinner
        // entry ahead of the fixed add-card entry.
        List<NXPCard> provisionedCards = PaymentSDKService.Instance().getProvisionedCards(activity.getSEInfo().getSeId());
        List<PaymentCard> paymentCardList = new ArrayList<>();
        if (!provisionedCards.isEmpty()) {
            for (NXPCard card : provisionedCards) {
                // The card type is inferred from the card number; its name becomes the entry's
                // title.
                String cardType = CardType.fromCardNumber(card.getCardNumber()).name;
                PaymentCard paymentCard = new PaymentCard();
                paymentCard.setCardName(cardType);
                paymentCard.setCardDescription(getString(R.string.label_enter_new_payment));
                // Only a type name equal to the MASTERCARD constant's name gets
                // ic_card_mastercard; every other type falls back to ic_card_visa.
                if (cardType.equals(CardType.MASTERCARD.name())) {
                    paymentCard.setCardImage(getResources().getDrawable(R.mipmap.ic_card_mastercard, null));
                } else {
                    paymentCard.setCardImage(getResources().getDrawable(R.mipmap.ic_card_visa, null));
                }
                paymentCardList.add(paymentCard);
            }
        }

        // The add-card entry is always appended last, so with no provisioned cards it is position
        // 0 and is the initial selection.
        PaymentCard paymentCard = new PaymentCard();
        paymentCard.setCardImage(getResources().getDrawable(R.drawable.ic_add_new_card, null));
        paymentCard.setCardName(getString(R.string.label_new_card));
        paymentCard.setCardDescription(getString(R.string.label_enter_new_payment));
        paymentCardList.add(paymentCard);
        PaymentCardSpinnerAdapter adapter = new PaymentCardSpinnerAdapter(activity, R.layout.payment_card_spinner, paymentCardList);
        adapter.addSpinnerListener(this);
        spinnerPaymentCard.setAdapter(adapter);
        // Styles the selected row view: shows the arrow, hides the divider, and either opens the
        // add-card screen or marks a real card as the payment source.
        spinnerPaymentCard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PaymentCard paymentCard = (PaymentCard) parent.getItemAtPosition(position);
                view.findViewById(R.id.dropDownArrow).setVisibility(View.VISIBLE);
                TextView cardName = view.findViewById(R.id.cardName);
                TextView cardDescription = view.findViewById(R.id.cardDescription);
                view.findViewById(R.id.dividerView).setVisibility(View.GONE);

                // Entries are told apart by title, so a card whose type name equals the
                // label_new_card text would be handled as the add-card entry.
                if (paymentCard.getCardName().equals(getString(R.string.label_new_card))) {
                    // Skipped on the automatic first selection; after that, choosing the add-card
                    // entry opens AddPaymentCardActivity.
                    if (!isDefaultSelect) {
                        Intent intent = new Intent(activity, AddPaymentCardActivity.class);
                        startActivity(intent);
                    }
                } else {
                    cardName.setTextColor(ContextCompat.getColor(activity, R.color.brandBlue));
                    cardDescription.setText(getString(R.string.will_be_used_for_payment));
                }

                // Cleared after any first selection, real card or add-card entry alike.
                isDefaultSelect = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // With no provisioned cards the new-card row is the only one and already selected, so
        // choosing it fires no selection: a tap on the spinner opens the add-card screen instead.
        if (provisionedCards.isEmpty()) {
            spinnerPaymentCard.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        Intent intent = new Intent(activity, AddPaymentCardActivity.class);
                        startActivity(intent);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void onSpinnerExpanded() {
        // Looks the arrow up from the root view, so it changes the first view with that id in the
        // window's hierarchy.
        ImageView dropdownIcon = (ImageView) spinnerPaymentCard.getRootView().findViewById(R.id.dropDownArrow);
        dropdownIcon.setImageResource(R.mipmap.ic_arrow_up);
    }

    @Override
    public void onSpinnerCollapsed() {
        ImageView dropdownIcon = (ImageView) spinnerPaymentCard.getRootView().findViewById(R.id.dropDownArrow);
        dropdownIcon.setImageResource(R.mipmap.ic_arrow_down);
    }

    /*
        Click listener for all click interaction of views on screen
    */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each preset button passes its own resource amount and itself, so setTopUpAmount can
            // highlight only that button.
            if (v.getId() == R.id.amtButton10) {
                setTopUpAmount(getString(R.string.amount_10), amtButton10);
            } else if (v.getId() == R.id.amtButton20) {
                setTopUpAmount(getString(R.string.amount_20), amtButton20);
            } else if (v.getId() == R.id.amtButton50) {
                setTopUpAmount(getString(R.string.amount_50), amtButton50);
            } else if (v.getId() == R.id.amtButton70) {
                setTopUpAmount(getString(R.string.amount_70), amtButton70);
            } else if (v.getId() == R.id.amtButton100) {
                setTopUpAmount(getString(R.string.amount_100), amtButton100);
            } else if (v.getId() == R.id.buttonTopUp) {
                String btnText = buttonTopUp.getText().toString();
                // On the input form this validates and submits. On the success view the same
                // button closes the screen.
                if (btnText.equalsIgnoreCase(getResources().getString(R.string.top_up))) {
                    String topUpAmount = edtTopUpAmount.getText().toString();
                    // Catches an empty field and the exact untouched zero text; other zero
                    // spellings reach the greater-than-zero check in updateTopUpToCard.
                    if (Utils.isEmptyString(topUpAmount) || topUpAmount.equals(currencySymbol+"0.00")) {
                        statusDialog(activity, activity.getResources().getString(R.string.top_up_empty_error));
                    } else {
                        updateTopUpToCard();
                    }
                } else if (btnText.equalsIgnoreCase(getResources().getString(R.string.done))) {
                    finish();
                }
            }
        }
    };

    /*
     Sets the chosen top-up amount in the amount field and highlights its button
     */
    private void setTopUpAmount(String amount, Button button) {
        // Writes whole units with ".00" added; if amount_10 holds "10" and the symbol is "$", the
        // field shows "$10.00". This setText also goes through the TextWatcher.
        edtTopUpAmount.setText(String.format("%s%s.00",currencySymbol,amount));
        edtTopUpAmount.setTextColor(selectedColor);
        edtTopUpAmount.setSelection(edtTopUpAmount.getText().length());

        // Resets all presets first, so at most one is ever highlighted.
        amtButton10.setTextColor(unSelectedColor);
        amtButton20.setTextColor(unSelectedColor);
        amtButton50.setTextColor(unSelectedColor);
        amtButton70.setTextColor(unSelectedColor);
        amtButton100.setTextColor(unSelectedColor);

        button.setTextColor(selectedColor);
        // Same one-time reveal as in the watcher, for when a preset is tapped before any typing.
        if (buttonTopUp.getVisibility() == View.GONE) {
            expand(buttonTopUp);
        }
    }

    /*
        Update the text of the views after top up success
    */
    private void onTopUpSuccess() {
        // Reached from the SDK success callback while the label is still top-up. The switch to the
        // success layout must come first, because it changes the label that the click and back
        // handlers check.
        String btnText = buttonTopUp.getText().toString();
        if (btnText.equalsIgnoreCase(getResources().getString(R.string.top_up))) {
            isLayoutTopUpSuccess(true);

            // The amount text is read after the input field is hidden but before anything clears
            // it, so the description shows the exact amount sent.
            String topUpSuccessDescriptionText = getString(R.string.success_screen_description
                    , edtTopUpAmount.getText().toString()
                    , mifareService.getServiceProvider()
                    , mifareService.getName());

            txtTopUpSuccessDescription.setText(topUpSuccessDescriptionText);
        } else if (btnText.equalsIgnoreCase(getResources().getString(R.string.done))) {
            finish();
        }
    }

    /*
        Hide / Show views for screen based on status
    */
    private void isLayoutTopUpSuccess(boolean isSuccess) {
        // One flag drives both layouts: input views show when false, success views when true. The
        // button stays visible and only its label changes.
        edtTopUpAmount.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        priceButtonLayout.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        paymentCardView.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        edtTopUpAmount.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        appToolBarLayout.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        imgTopUpSuccess.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        txtTopUpSuccessful.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        txtTopUpSuccessDescription.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        // This label is the state marker that onBackPressed, the click handler and onTopUpSuccess
        // compare against.
        if (isSuccess) {
            buttonTopUp.setText(getResources().getString(R.string.done));
        } else {
            buttonTopUp.setText(getResources().getString(R.string.top_up));
        }
    }

    /**
     *  Making service request to add value to the user service.
     */
    private void updateTopUpToCard(){
        // Turns the displayed amount into hundredths: "$12.50" becomes "12.50", then 12.5 × 100 =
        // 1250.0, rounded to 1250.
        double topUpValue = Double.parseDouble(edtTopUpAmount.getText().toString().replace(currencySymbol,""))*100;
        // round to whole cents, a plain cast would truncate values like 1998.9999
        int topUpAmount =  (int) Math.round(topUpValue);
        logger.info("topUpAmount "+topUpAmount);
        // Rejects zero or negative results, such as "$0" or "$0.004" rounding to 0, with the
        // minimum-amount message instead of calling the SDK.
        if (topUpAmount > 0){
            Utils.showProgressDialog(activity, true);
            List<String> list = new ArrayList<>();
            // The SDK receives the amount as the single value of an input named "amount", written
            // as an integer string in hundredths, for example "1250".
            list.add(String.valueOf(topUpAmount));
            UserTopUpInputsEntry amountInputEntry = new UserTopUpInputsEntry();
            amountInputEntry.setParamName("amount");
            amountInputEntry.setValues(list);
            List<UserTopUpInputsEntry> userTopUpInputs = new ArrayList<>();
            userTopUpInputs.add(amountInputEntry);
            MIFARESDKService mifareSDKService = MIFARESDKService.Instance();
            // Sent asynchronously; the progress dialog shown above is dismissed in both callbacks
            // before any further UI change.
            mifareSDKService.updateTopup(mifareService.getServiceID(), mifareService.getWidgetID(), userTopUpInputs, new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    logger.debug("notify provision status to server success");
                    Utils.showProgressDialog(activity, false);
                    // Only the part before the first dot is counted, so "$12.50" adds 12 to the
                    // stored counter, not 12.5 or 1250.
                    int amountForCounter = Integer.parseInt(edtTopUpAmount.getText().toString().replace(currencySymbol, "").split("\\.",2)[0]);
                    PreferenceStorage.setTopUpCounter(PreferenceStorage.getTopUpCounter() + amountForCounter);
                    onTopUpSuccess();
                }

                @Override
                public void onError(int errorNbr, String errorMsg) {
                    // The server's message is logged with its code and then shown to the user as
                    // given; the screen stays on the input form, so the user can retry.
                    logger.warn("errorNbr : " + errorNbr + ", errorMsg : " + errorMsg);
                    Utils.showProgressDialog(activity, false);
                    statusDialog(activity,errorMsg);
                }
            });
        }else{
            // Shown for amounts that round to zero or less, a different message from the
            // empty-field check in the click handler.
            statusDialog(activity, activity.getResources().getString(R.string.top_up_minimum_error));
        }
    }

}
