/*
 * Lets the user choose how to verify a newly added payment card and then starts that verification.
 * onCreate loads the cards provisioned on the current secure element and shows the one at the
 * index passed as cardPosition. It also parses that card's authentication-method JSON into
 * authenticationList, which backs the on-screen list with one row per entry. A tapped row first
 * makes sure the payment SDK session is valid, logging in again if not. processActivationMethod
 * then routes by the method's action: activation-code requests go through getActivationCode to the
 * SMS screen, while dial and website actions hand off to the phone or browser. If the code request
 * fails, the user can remove the card through deleteCard.
 */
package com.ralvelor.wallet.payment.activity.addCard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.model.NXPCard;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.pay.model.AuthenticationMethod;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.HomeActivity;
import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.common.util.Utils;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.wena.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerificationActivity extends BaseActivity
{
    private static final Logger logger = ConsoleLogger.getNewLogger(OtpVerificationActivity.class.getName());
    private TextView lblBankDetails;
    private TextView lblHeading;
    /**
     * Cards provisioned on the secure element, read once in onCreate; cardPosition indexes into
     * this list and must be within its range.
     */
    private List<NXPCard> cardList;
    private RoundedImageView card_image;
    private int cardPosition;
    /**
     * Parsed methods in JSON order; list row i and the position passed to the click handlers both
     * refer to entry i here.
     */
    private ArrayList<AuthenticationMethod> authenticationList = new ArrayList<AuthenticationMethod>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        cardList = PaymentSDKService.Instance().getProvisionedCards(getSEInfo().getSeId());

        // Later Action...
        findViewById(R.id.later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Defaults to 0, the first card, when the caller sets no index.
        cardPosition = getIntent().getIntExtra("cardPosition", 0);
        card_image = (RoundedImageView) findViewById(R.id.card_image);
        TextView txtCardNumber = (TextView) findViewById(R.id.cardNumber);

        // A background value of "0" selects the bundled card drawable; any other value is decoded
        // as Base64 image data.
        if (cardList.get(cardPosition).getCardBackgroundCombined().equals("0")) {
            card_image.setImageResource(R.drawable.card_2);
        } else {
            Bitmap imageBitmap = Utils.base64ToBitmap(cardList.get(cardPosition).getCardBackgroundCombined());
            card_image.setImageBitmap(imageBitmap);
        }
        txtCardNumber.setText(Utils.getMaskedCardNumber(cardList.get(cardPosition).getCardNumber()));
        txtCardNumber.setTextColor(Utils.validateColor(cardList.get(cardPosition).getCardForegroundColor()));
        lblBankDetails = (TextView) findViewById(R.id.lblBankDetails);
        // Builds the issued-by text followed by the bank name and a period, then on a new line the
        // service phone, mail and URL separated by commas.
        lblBankDetails.setText(getResources().getString(R.string.card_issued_by) + " " + cardList.get(cardPosition).getBankName() + ".\n" +
                cardList.get(cardPosition).getServicePhoneNumber() + ", " + cardList.get(cardPosition).getServiceMail() + ", " + cardList.get(cardPosition).getServiceUrl());
        lblHeading = (TextView) findViewById(R.id.lblHeading);
        lblHeading.setText(getResources().getString(R.string.for_bank_of) + " " + cardList.get(cardPosition).getBankName() + " " + getResources().getString(R.string.veyfy_txt));
        
        try {
            // The card stores its methods as a JSON array of objects; id is required because
            // getInt throws when it is absent, while identifier, type and value fall back to empty
            // strings through optString.
            JSONArray jsonArray = new JSONArray(cardList.get(cardPosition).getAuthenticationMethod());
            for (int i = 0; i < jsonArray.length(); i++) {
                AuthenticationMethod authentication = new AuthenticationMethod();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                authentication.setId(jsonObject.getInt("id"));
                authentication.setIdentifier(jsonObject.optString("identifier"));
                authentication.setType(jsonObject.optString("type"));
                authentication.setValue(jsonObject.optString("value"));
                authenticationList.add(authentication);
            }

        } catch (JSONException e) {
            // On a parse failure, entries already added stay in the list and the rest are dropped,
            // so the screen may show fewer options or none.
            logger.info("JSONException " + e);
        }

        String[] values = new String[authenticationList.size()];
        for (int i = 0; i < authenticationList.size(); i++) {
            // Row text comes from each method's own description, with "SMS to" reworded to "Send
            // SMS to"; replace changes every occurrence in the string.
            values[i] = authenticationList.get(i).authMethodDescription().replace("SMS to", "Send SMS to");
        }

        ListView listview = (ListView) findViewById(R.id.complete_verification_listview);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.custom_textview, values);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

            }
        });

        // The SDK session is checked before acting; if it has lapsed, autoLogin runs first and the
        // chosen row is processed only from its onSuccess callback.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int position, final long id) {

                if (PaymentSDKService.Instance().isValid()) {
                    processActivationMethod(position);
                } else {

                    autoLogin(new UiCallback<com.ralvelor.sdk.common.model.Response>() {
                        @Override
                        public void onSuccess(com.ralvelor.sdk.common.model.Response successResponse) {
                            processActivationMethod(position);
                        }
                    });
                }
            }
        });
    }

    /**
     * Turns the selected method's action string into a numeric route and then acts on that route.
     */
    private void processActivationMethod(int position) {
        Utils.showProgressDialog(OtpVerificationActivity.this, true);
        AuthenticationMethod selectedAuthenticationMethod = authenticationList.get(position);
        String action = selectedAuthenticationMethod.actionToTake();

        // Stays -1 for any action string not listed below, which sends the flow to the default
        // branch.
        int activationMethod = -1;

        // For example, an action of "VISIT_WEBSITE" sets 2, which opens the method's value in
        // another app; "REQUEST_CALL" (3) and "NO_ACTION" (4) have no case of their own and, like
        // -1, only return to the home screen.
        switch (action) {
            case "ACTIVATION_CODE":
                activationMethod = 0;
                break;
            case "DIAL_NUMBER":
                activationMethod = 1;
                break;
            case "VISIT_WEBSITE":
                activationMethod = 2;
                break;
            case "REQUEST_CALL":
                activationMethod = 3;
                break;
            case "NO_ACTION":
                activationMethod = 4;
                break;
        }

        switch (activationMethod) {
            case 0:
                getActivationCode(position);
                break;
                
            case 1:
                // Home is started before the dialer, so once this screen finishes, leaving the
                // dialer lands on the home screen.
                startActivity(new Intent(OtpVerificationActivity.this, HomeActivity.class));

                // The method's value is used as the phone number after "tel:"; ACTION_DIAL only
                // fills in the dialer and does not place the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + selectedAuthenticationMethod.getValue()));

                startActivity(dialIntent);
                Utils.showProgressDialog(OtpVerificationActivity.this, false);
                finish();
                break;
                
            case 2:
                startActivity(new Intent(OtpVerificationActivity.this, HomeActivity.class));

                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                // The method's value is parsed as-is into the URI for ACTION_VIEW, and the system
                // chooses the app that opens it.
                browserIntent.setData(Uri.parse(selectedAuthenticationMethod.getValue()));
                startActivity(browserIntent);
                Utils.showProgressDialog(OtpVerificationActivity.this, false);
                finish();
                break;

            default:
                startActivity(new Intent(OtpVerificationActivity.this, HomeActivity.class));
                Utils.showProgressDialog(OtpVerificationActivity.this, false);
                finish();
                break;
        }

    }

    /**
     * Requests an activation code for the card at cardPosition through the chosen method; the SDK
     * callback decides whether the user moves on to code entry or is offered removal of the card.
     */
    private void getActivationCode(final int position) {
        Utils.showProgressDialog(OtpVerificationActivity.this, true);
        String tokenNumber = cardList.get(cardPosition).getTokenRefNumber();
        AuthenticationMethod authMethod = authenticationList.get(position);

        PaymentSDKService.Instance().getActivationCode(tokenNumber, authMethod, new UiCallback<com.ralvelor.sdk.common.model.Response>() {
            @Override
            public void onSuccess(com.ralvelor.sdk.common.model.Response successResponse) {
                Utils.showProgressDialog(OtpVerificationActivity.this, false);

                // Everything the SMS screen needs to check the code is forwarded: the card's token
                // reference and pnoType, plus the chosen method's id, identifier, type and value.
                Intent intent = new Intent(OtpVerificationActivity.this, SMSVerificationActivity.class);
                intent.putExtra("tokenRefNumber", cardList.get(cardPosition).getTokenRefNumber());
                intent.putExtra("identifier", authenticationList.get(position).getIdentifier());
                intent.putExtra("pnoType", cardList.get(cardPosition).getPnoType());
                intent.putExtra("id", authenticationList.get(position).getId());
                intent.putExtra("type", authenticationList.get(position).getType());
                intent.putExtra("value", authenticationList.get(position).getValue());
                startActivity(intent);
                // Finishing here means that going back from the SMS screen does not return to the
                // method list.
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Utils.showProgressDialog(OtpVerificationActivity.this, false);

                // On failure a two-button dialog appears: the first handler only closes this
                // screen and leaves the card in place, while the second removes the card, again
                // logging in first when the session has lapsed.
                showDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.otp_verification_failed), getResources().getString(R.string.dialog_cancel),
                        getResources().getString(R.string.ok),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (PaymentSDKService.Instance().isValid()) {
                                    deleteCard();
                                } else {

                                    autoLogin(new UiCallback<com.ralvelor.sdk.common.model.Response>() {
                                        @Override
                                        public void onSuccess(com.ralvelor.sdk.common.model.Response successResponse) {
                                            deleteCard();
                                        }
                                    });
                                }
                            }
                        });
            }
        });
    }

    /**
     * Deletes the card at cardPosition by sending a fresh NXPCard that carries only its token
     * reference and pnoType.
     */
    private void deleteCard() {
        Utils.showProgressDialog(OtpVerificationActivity.this, true);

        NXPCard nxpCard = new NXPCard();
        nxpCard.setTokenRefNumber(cardList.get(cardPosition).getTokenRefNumber());
        nxpCard.setPnoType(cardList.get(cardPosition).getPnoType());
        PaymentSDKService.Instance().deleteCard(nxpCard, new UiCallback<Response>() {
            @Override
            public void onSuccess(com.ralvelor.sdk.common.model.Response successResponse) {
                Utils.showProgressDialog(OtpVerificationActivity.this, false);
                // Success and failure both open the same dialog tied to HomeActivity and differ
                // only in the message resource shown.
                customSuccessDialog(OtpVerificationActivity.this, HomeActivity.class, R.string.card_delete_success, "", "", false);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Utils.showProgressDialog(OtpVerificationActivity.this, false);
                customSuccessDialog(OtpVerificationActivity.this, HomeActivity.class, R.string.card_delete_failed, "", "", false);
            }
        });
    }

}
