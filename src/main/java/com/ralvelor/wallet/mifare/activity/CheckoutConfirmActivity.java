/*
 * Shows a checkout screen for a MIFARE widget and then runs one of two flows: buying a new card,
 * or topping up an existing service. onCreate reads the service provider, widget, quantity and
 * optional service ID from the intent extras. initViews then fills the widget card, wires the
 * quantity and confirm buttons, and builds the payment-card spinner. The confirm button's label
 * doubles as the screen state. While it reads confirm_purchase, a press calls addCard when there
 * is no service ID, or updateQuantityToCard when there is one. When either SDK callback succeeds,
 * isLayoutPurchaseSuccess relabels the button done, and from then on both the button and the back
 * key return to HomeActivity.
 */
package com.ralvelor.wallet.mifare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.model.NXPCard;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.mifare.model.ServiceProvider;
import com.ralvelor.sdk.mifare.model.UserTopUpInputsEntry;
import com.ralvelor.sdk.mifare.model.Widget;
import com.ralvelor.sdk.pay.model.PaymentCard;
import com.ralvelor.sdk.service.MIFARESDKService;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.HomeActivity;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.common.util.Utils;
import com.ralvelor.wallet.mifare.adapter.PaymentCardSpinnerAdapter;
import com.ralvelor.wallet.payment.activity.addCard.AddPaymentCardActivity;

import io.card.payment.CardType;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.wena.R;

/**
 * Implements SpinnerListener so the payment-card adapter can report dropdown expand and collapse,
 * which swap the arrow icon between up and down.
 */
public class CheckoutConfirmActivity extends BaseActivity implements PaymentCardSpinnerAdapter.SpinnerListener {

    private static final Logger logger = com.ralvelor.sdk.common.logger.Logger.getNewLogger(CheckoutConfirmActivity.class.getName());
    public static final String KEY_SERVICE_PROVIDER = "ServiceProvider";
    public static final String KEY_WIDGET = "Widget";
    public static final String KEY_QUANTITY = "Quantity";
    public static final String KEY_SERVICE_ID = "ServiceID";
    public static final String KEY_WIDGET_DETAIL = "WidgetDetail";
    /**
     * Holds this activity as the context used inside anonymous listeners and SDK callbacks, where
     * a bare this would point at the listener instead.
     */
    private BaseActivity activity;
    private Widget widget;
    private ServiceProvider serviceProvider;
    private TextView widgetTitle, widgetDescription, widgetPrice, tvQuantity;
    private CardView cardView, paymentCardView;
    private RelativeLayout expandableView;
    private ImageView decrementQuantity, incrementQuantity, imgPromoCode, imgPurchaseSuccess;
    /**
     * Multiplies the unit price for display and is sent to the SDK by both flows; it starts at 1,
     * but the extras overwrite it whenever a bundle is present.
     */
    private int quantity = 1;
    /**
     * Prefixed to every displayed price; it stays empty when the widget has no currency, so prices
     * then show without a symbol.
     */
    private String rupeeSymbol = "";
    private Spinner spinnerPaymentCard;
    /**
     * Null means a new card purchase, and the quantity buttons are hidden; a value means a top-up
     * of that existing service.
     */
    private String serviceID;
    private TextView txtPurchaseSuccessful;
    private TextView txtPurchaseSuccessDescription;
    private Button buttonConfirmPurchase;
    private View appToolBarLayout;
    /**
     * True only until the first onItemSelected call, so a selection that lands on the new-card
     * item at that point does not open AddPaymentCardActivity.
     */
    private boolean isDefaultSelect = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_confirm);
        activity = this;

        Bundle b = getIntent().getExtras();
        if (b != null) {
            serviceProvider = (ServiceProvider) b.getParcelable(KEY_SERVICE_PROVIDER);
            widget = (Widget) b.getParcelable(KEY_WIDGET);
            // Bundle.getInt returns 0 when the key is absent, so callers must pass a quantity.
            quantity = b.getInt(KEY_QUANTITY);
            if (b.containsKey(KEY_SERVICE_ID))
                serviceID = b.getString(KEY_SERVICE_ID);
            else {
                // An explicit null here selects the purchase flow in initViews and in the confirm
                // handler.
                serviceID = null;
            }
        }

        // Looks up the symbol only for a non-empty currency code, trimming it first.
        if (!Utils.isEmptyString(widget.getCurrency())) {
            rupeeSymbol = Utils.getCurrencySymbol(widget.getCurrency().trim());
        }
        initViews();
    }

    @Override
    public void onBackPressed() {
        // Branches on the button label: confirm_purchase means a normal back, done means go home,
        // and any other label makes the back key do nothing.
        String btnText = buttonConfirmPurchase.getText().toString();
        if (btnText.equalsIgnoreCase(getResources().getString(R.string.confirm_purchase))) {
            super.onBackPressed();
        } else if (btnText.equalsIgnoreCase(getResources().getString(R.string.done))) {
            final Intent i = new Intent(activity, HomeActivity.class);
            // CLEAR_TOP brings an existing HomeActivity forward and drops the activities above it;
            // SHOW_TABS is read by HomeActivity.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("SHOW_TABS", true);
            finish();
            startActivity(i);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        }
    }

    private void initViews() {
        cardView = findViewById(R.id.cardView);
        widgetTitle = findViewById(R.id.widgetTitle);
        widgetDescription = findViewById(R.id.widgetDescription);
        widgetPrice = findViewById(R.id.widgetPrice);
        expandableView = findViewById(R.id.expandableView);
        tvQuantity = findViewById(R.id.quantity);
        incrementQuantity = findViewById(R.id.incrementQuantity);
        decrementQuantity = findViewById(R.id.decrementQuantity);
        paymentCardView = findViewById(R.id.paymentCardView);
        spinnerPaymentCard = findViewById(R.id.spinnerPaymentCard);
        imgPromoCode = findViewById(R.id.imgPromoCode);
        imgPurchaseSuccess = findViewById(R.id.imgPurchaseSuccess);
        txtPurchaseSuccessful = findViewById(R.id.txtPurchaseSuccessful);
        txtPurchaseSuccessDescription = findViewById(R.id.txtPurchaseSuccessDescription);
        buttonConfirmPurchase = findViewById(R.id.buttonPurchase);
        appToolBarLayout = findViewById(R.id.app_bar_layout);

        // Quantity can be changed only in the top-up flow; a purchase keeps the quantity it was
        // given.
        if (serviceID == null) {
            incrementQuantity.setVisibility(View.GONE);
            decrementQuantity.setVisibility(View.GONE);
        }
        expandableView.setVisibility(View.VISIBLE);
        cardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.brandBlue));
        int color = ContextCompat.getColor(activity, R.color.white);
        widgetTitle.setTextColor(color);
        widgetDescription.setTextColor(color);
        widgetPrice.setTextColor(color);
        tvQuantity.setTextColor(color);

        widgetTitle.setText(Utils.checkNull(widget.getName()));
        if (widget.getTermsAndConditions() != null) {
            widgetDescription.setText(widget.getTermsAndConditions());
        } else if (widget.getTermsAndConditionsURL() != null) {
            widgetDescription.setText(widget.getTermsAndConditionsURL());
        }
        // Shows the total rather than the unit price: a unit price of 100 and a quantity of 3
        // display the symbol followed by the formatted 300.
        String item_Price = String.valueOf(rupeeSymbol + Utils.toCurrencyFormat(widget.getPrice()*quantity));
        widgetPrice.setText(item_Price);
        tvQuantity.setText(getString(R.string.quantity, String.valueOf(quantity)));

        incrementQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the current quantity back from the label by splitting on ": ", so the
                // quantity string resource must render the number after that separator. For
                // example, a label ending in ": 2" gives 2, and this click makes it 3.
                String qty[] = tvQuantity.getText().toString().split(": ");
                int q = Integer.parseInt(qty[1]);
                quantity = q + 1;
                tvQuantity.setText(getString(R.string.quantity, String.valueOf(quantity)));
                String item_Price = String.valueOf(rupeeSymbol + Utils.toCurrencyFormat(widget.getPrice()*quantity));
                widgetPrice.setText(item_Price);
            }
        });

        decrementQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String qty[] = tvQuantity.getText().toString().split(": ");
                int q = Integer.parseInt(qty[1]);
                // Keeps the quantity at 1 or above; a click at 1 changes nothing, including the
                // price.
                if (q > 1) {
                    quantity = q - 1;
                    tvQuantity.setText(getString(R.string.quantity, String.valueOf(quantity)));
                    String item_Price = String.valueOf(rupeeSymbol + Utils.toCurrencyFormat(widget.getPrice()*quantity));
                    widgetPrice.setText(item_Price);
                }
            }
        });
        buttonConfirmPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String btnText = buttonConfirmPurchase.getText().toString();
                if (btnText.equalsIgnoreCase(getResources().getString(R.string.confirm_purchase))) {
                    // The service ID picks the flow: top up the existing service with the chosen
                    // quantity, or add a new card.
                    if (serviceID != null) {
                        updateQuantityToCard();
                    } else {
                        addCard();
                    }
                } else if (btnText.equalsIgnoreCase(getResources().getString(R.string.done))) {
                    final Intent i = new Intent(activity, HomeActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("SHOW_TABS", true);
                    finish();
                    startActivity(i);
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                }
            }
        });
        initPaymentCardSpinner();
    }

    private void initPaymentCardSpinner() {
        // Lists the payment cards provisioned on this activity's secure element and turns each one
        // into a spinner row.
        List<NXPCard> nmsCardList = PaymentSDKService.Instance().getProvisionedCards(activity.getSEInfo().getSeId());
        List<PaymentCard> cardList = new ArrayList<>();

        if (!nmsCardList.isEmpty()) {
            for (NXPCard card : nmsCardList) {
                // Derives the brand from the card number using the card.io CardType lookup; the
                // row is labelled with that brand name.
                String cardBrand = CardType.fromCardNumber(card.getCardNumber()).name;
                PaymentCard paymentCard = new PaymentCard();
                paymentCard.setCardName(cardBrand);
                paymentCard.setCardDescription(getString(R.string.label_enter_new_payment));
                // Uses the Mastercard icon only when the names match; every other brand gets the
                // Visa image.
                if (cardBrand.equals(CardType.MASTERCARD.name())) {
                    paymentCard.setCardImage(getResources().getDrawable(R.mipmap.ic_card_mastercard, null));
                } else {
                    paymentCard.setCardImage(getResources().getDrawable(R.mipmap.ic_card_visa, null));
                }
                cardList.add(paymentCard);
            }
        }
        // Always appends the new-card row last, so the list is never empty. With no provisioned
        // cards it is the only row, at position 0.
        PaymentCard addNewPaymentCard = new PaymentCard();
        addNewPaymentCard.setCardImage(getResources().getDrawable(R.drawable.ic_add_new_card, null));
        addNewPaymentCard.setCardName(getString(R.string.label_new_card));
        addNewPaymentCard.setCardDescription(getString(R.string.label_enter_new_payment));
        cardList.add(addNewPaymentCard);

        PaymentCardSpinnerAdapter adapter = new PaymentCardSpinnerAdapter(activity, R.layout.payment_card_spinner, cardList);
        adapter.addSpinnerListener(this);
        spinnerPaymentCard.setAdapter(adapter);
        spinnerPaymentCard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                PaymentCard card = (PaymentCard) adapterView.getItemAtPosition(i);
                // Restyles the view of the selected row: it shows the dropdown arrow and hides the
                // divider.
                View dropDownArrow = view.findViewById(R.id.dropDownArrow);
                dropDownArrow.setVisibility(View.VISIBLE);
                TextView cardName = view.findViewById(R.id.cardName);
                TextView cardDescription = view.findViewById(R.id.cardDescription);
                View dividerView = view.findViewById(R.id.dividerView);
                dividerView.setVisibility(View.GONE);
                // Recognises the new-card row by comparing its name with label_new_card, so a real
                // card whose brand name equalled that text would be treated the same way.
                if (card.getCardName().equals(getString(R.string.label_new_card))) {
                    if (!isDefaultSelect) {
                        Intent addPaymentCardIntent = new Intent(activity, AddPaymentCardActivity.class);
                        startActivity(addPaymentCardIntent);
                    }
                } else {
                    cardName.setTextColor(ContextCompat.getColor(activity, R.color.brandBlue));
                    cardDescription.setText(getString(R.string.will_be_used_for_payment));
                }
                // Cleared after every call, so any later choice of the new-card row opens
                // AddPaymentCardActivity.
                isDefaultSelect = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // With no provisioned cards the new-card row is the only one and already selected, so
        // choosing it fires no selection: a tap on the spinner opens the add-card screen instead.
        if (nmsCardList.isEmpty()) {
            spinnerPaymentCard.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        Intent addPaymentCardIntent = new Intent(activity, AddPaymentCardActivity.class);
                        startActivity(addPaymentCardIntent);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void onSpinnerExpanded() {
        // Searches from the window's root view, so it finds the first view with the dropDownArrow
        // ID anywhere in the layout, not only inside the spinner.
        ImageView arrowIndicator = spinnerPaymentCard.getRootView().findViewById(R.id.dropDownArrow);
        arrowIndicator.setImageResource(R.mipmap.ic_arrow_up);
    }

    @Override
    public void onSpinnerCollapsed() {
        ImageView arrowIndicator = spinnerPaymentCard.getRootView().findViewById(R.id.dropDownArrow);
        arrowIndicator.setImageResource(R.mipmap.ic_arrow_down);
    }

    /**
     * A status of true hides the widget card, the payment section and the toolbar, shows the
     * success image and text, and relabels the button done; false restores the confirm layout.
     */
    private void isLayoutPurchaseSuccess(boolean status) {
        cardView.setVisibility(status ? View.GONE : View.VISIBLE);
        paymentCardView.setVisibility(status ? View.GONE : View.VISIBLE);
        appToolBarLayout.setVisibility(status ? View.GONE : View.VISIBLE);
        imgPurchaseSuccess.setVisibility(status ? View.VISIBLE : View.GONE);
        txtPurchaseSuccessful.setVisibility(status ? View.VISIBLE : View.GONE);
        txtPurchaseSuccessDescription.setVisibility(status ? View.VISIBLE : View.GONE);
        if (status) {
            buttonConfirmPurchase.setText(getResources().getString(R.string.done));
            // Fills the success description with the widget name and the provider name; the third
            // format argument is always empty.
            txtPurchaseSuccessDescription.setText(getString(R.string.success_screen_description
                    , Utils.checkNull(widget.getName())
                    , Utils.checkNull(serviceProvider.getSpName())
                    , ""));
        } else
            buttonConfirmPurchase.setText(getResources().getString(R.string.confirm_purchase));
    }

    private void addCard() {
        Utils.showProgressDialog(activity, true);
        try {
            // Marks the widget as top-up capable if it already is, or if it has a non-empty list
            // of top-up inputs; && binds tighter than ||, so the null check guards isEmpty.
            widget.setTopupAllowed(widget.isTopupAllowed() || widget.getTopupUserInputs() != null && !widget.getTopupUserInputs().isEmpty());
            // Both callbacks dismiss the progress dialog before updating the screen: success moves
            // to the success layout, and an error shows the SDK message.
            MIFARESDKService.Instance().addCard(widget, quantity, new UiCallback<Response>() {

                @Override
                public void onSuccess(Response response) {
                    Utils.showProgressDialog(activity, false);
                    isLayoutPurchaseSuccess(true);
                }

                @Override
                public void onError(int errorNbr, String errorMsg) {
                    logger.warn("errorNbr : " + errorNbr + ", errorMsg : " + errorMsg);
                    Utils.showProgressDialog(activity, false);
                    // The layout stays in the confirm state after an error, so the button still
                    // reads confirm_purchase and another press retries.
                    statusDialog(activity, errorMsg);
                }
            });
        } catch (Exception e) {
            logger.severe("Exception while installWidget " + e);
        }
    }

    /**
     * Sends the quantity as a single "amount" top-up input whose value list holds one string; a
     * quantity of 3 becomes amount = ["3"].
     */
    public void updateQuantityToCard() {
        Utils.showProgressDialog(activity, true);
        List<String> lstCount = new ArrayList<>();
        lstCount.add(String.valueOf(quantity));
        UserTopUpInputsEntry purse = new UserTopUpInputsEntry();
        purse.setParamName("amount");
        purse.setValues(lstCount);

        List<UserTopUpInputsEntry> entries = new ArrayList<>();
        entries.add(purse);

        // Targets the service by serviceID and the widget by its ID; the callbacks behave the same
        // way as in addCard.
        MIFARESDKService.Instance().updateTopup(serviceID, widget.getWidgetID(), entries, new UiCallback<Response>() {

            @Override
            public void onSuccess(Response response) {
                Utils.showProgressDialog(activity, false);
                isLayoutPurchaseSuccess(true);
            }

            @Override
            public void onError(int errorNbr, String errorMsg) {
                logger.warn("errorNbr : " + errorNbr + ", errorMsg : " + errorMsg);
                Utils.showProgressDialog(activity, false);
                statusDialog(activity, errorMsg);
            }
        });
    }
}
