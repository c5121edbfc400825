/*
 * Shows the terms and conditions fetched from the payment SDK for a card and reports the user's
 * choice. The asset is requested once at creation using the pnoType and assetId extras. The first
 * media item is Base64-decoded and shown in exactly one of three views (text, image or web),
 * chosen by its content type. Agreeing returns result code 1 with a MESSAGE extra to the caller.
 * Disagreeing, after a confirmation dialog, opens HomeActivity. Both answers require the wearable
 * to be connected.
 */
package com.ralvelor.wallet.payment.activity.addCard;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvelor.sdk.common.Constants;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.pay.model.GetAssetsResponse;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.HomeActivity;
import com.ralvelor.wallet.common.util.Utils;
import com.ralvelor.wallet.payment.activity.onBoarding.OpenIdLoginActivity;

import java.nio.charset.StandardCharsets;

import jp.co.draratro.wena.R;

public class TermsConditionActivity extends BaseActivity implements Constants {

    /**
     * type holds the pnoType extra and, with termsAndConditionAssetId, selects the asset to fetch.
     * Both stay null if the intent has no extras.
     */
    private String type, termsAndCondition, termsAndConditionAssetId;
    private ImageView termsConditionImgView;
    private WebView termsConditionHtmlView;
    private TextView termsConditionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_and_conditions_layout);
        init();
        Bundle bundle = getIntent().getExtras();
        // Extras are optional here; with none, getAssets is still called with a null type and
        // asset id.
        if (bundle != null && !bundle.isEmpty()) {
            type = bundle.getString("pnoType");
            termsAndConditionAssetId = bundle.getString("assetId");
        }
        handleGetAssetTask();

        Button cancelBtn = (Button) findViewById(R.id.cancelBtn);
        Button agreeBtn = (Button) findViewById(R.id.agreeBtn);
        ImageView imgViewCancel = (ImageView) findViewById(R.id.imgViewCancel);
        // Cancel asks for confirmation first. The first dialog listener does nothing, and the
        // second sends DISAGREE.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(getResources().getString(R.string.terms_condtions), getResources().getString(R.string.terms_and_condition_cancel_message),
                        getResources().getString(R.string.back).toUpperCase(), getResources().getString(R.string.dialog_cancel).toUpperCase(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resultData("DISAGREE");
                            }
                        });
            }
        });

        // The close icon shows the same confirmation as the cancel button.
        imgViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(getResources().getString(R.string.terms_condtions), getResources().getString(R.string.terms_and_condition_cancel_message),
                        getResources().getString(R.string.back).toUpperCase(), getResources().getString(R.string.dialog_cancel).toUpperCase(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resultData("DISAGREE");
                            }
                        });
            }
        });

        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultData("AGREE");
            }
        });

    }

    private void init() {

        termsConditionView = (TextView) findViewById(R.id.terms_condition_tv);
        termsConditionImgView = (ImageView) findViewById(R.id.terms_condition_img);
        termsConditionHtmlView = (WebView) findViewById(R.id.terms_condition_html);
    }

    /**
     * Back is ignored and super is not called, so the Back key never closes this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The connection is checked first. When isConnected() is false, the wearable is disconnected,
     * an error dialog is shown and neither answer is delivered. "AGREE" returns result code 1 with
     * the message; any other string starts HomeActivity and closes this screen without setting a
     * result.
     */
    public void resultData(String message) {

        if (!isConnected()) {
            disConnectWearable();
            statusDialog(this, getString(R.string.error_bluetooth_not_connected));
        } else if (message.equals("AGREE")) {
            Intent intent = new Intent();
            intent.putExtra("MESSAGE", message);
            setResult(1, intent);
            finish();
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    /**
     * Get the Asset Content with Terms and Conditions Data.
     */
    private void handleGetAssetTask() {
        Utils.showProgressDialog(TermsConditionActivity.this, true);
        PaymentSDKService.Instance().getAssets(type, termsAndConditionAssetId, "TERMS_CONDITION_ASSET", new UiCallback<GetAssetsResponse>() {

            @Override
            public void onSuccess(GetAssetsResponse response) {
                Utils.showProgressDialog(TermsConditionActivity.this, false);
                // Two status values lead to disconnecting the wearable and sending the user to
                // OpenIdLoginActivity. Only status "0" displays content; any other status just
                // hides the progress dialog.
                if (response.getStatus().equals("PAY_WAL_0003") || response.getStatus().equals("31105")) {
                    disConnectWearable();
                    suspendedDialog(TermsConditionActivity.this, OpenIdLoginActivity.class, R.string.wallet_suspend_tertminate);
                } else if (response.getStatus().equals("0")) {
                    // Only the first media content is used. Its type picks the visible view and
                    // the other two are hidden. An unrecognised type leaves all three views as the
                    // layout set them.
                    String contentType = response.getMediaContents().get(0).getType();
                    if ("text/plain".equals(contentType)) {
                        // Data arrives as Base64 text. Plain text is decoded as UTF-8 and made
                        // scrollable inside the TextView.
                        byte[] valueDecoded = Base64.decode(response.getMediaContents().get(0).getData(), Base64.DEFAULT);
                        termsAndCondition = new String(valueDecoded, StandardCharsets.UTF_8);
                        termsConditionView.setMovementMethod(new ScrollingMovementMethod());
                        termsConditionView.setText(termsAndCondition);
                        termsConditionView.setVisibility(View.VISIBLE);
                        termsConditionImgView.setVisibility(View.GONE);
                        termsConditionHtmlView.setVisibility(View.GONE);

                    } else if ("image/png".equals(contentType)) {
                        byte[] valueDecoded = Base64.decode(response.getMediaContents().get(0).getData(), Base64.DEFAULT);
                        // BitmapFactory decodes the PNG bytes straight into the image view.
                        termsConditionImgView.setImageBitmap(BitmapFactory.decodeByteArray(valueDecoded, 0, valueDecoded.length));
                        termsConditionView.setVisibility(View.GONE);
                        termsConditionImgView.setVisibility(View.VISIBLE);
                        termsConditionHtmlView.setVisibility(View.GONE);

                    } else if ("text/html".equals(contentType)) {
                        byte[] valueDecoded = Base64.decode(response.getMediaContents().get(0).getData(), Base64.DEFAULT);
                        termsAndCondition = new String(valueDecoded, StandardCharsets.UTF_8);
                        // The HTML is loaded with an empty base URL and an empty history URL, so
                        // the page is rendered only from the decoded string.
                        termsConditionHtmlView.loadDataWithBaseURL("", termsAndCondition, "text/html", null, "");
                        termsConditionHtmlView.setVisibility(View.VISIBLE);
                        termsConditionView.setVisibility(View.GONE);
                        termsConditionImgView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int errorNbr, String errorMsg) {
                Utils.showProgressDialog(TermsConditionActivity.this, false);
                // The SDK error message is shown. The screen stays open with Back disabled, so the
                // user leaves through cancel or the close icon.
                statusDialog(TermsConditionActivity.this, errorMsg);
            }
        });

    }
}
