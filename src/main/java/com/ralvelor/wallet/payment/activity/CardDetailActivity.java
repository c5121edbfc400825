/*
 * Shows a read-only summary of a card whose holder, number, token, bank and privacy text arrive in
 * the launching intent's extras, and closes itself when Done is tapped.
 */
package com.ralvelor.wallet.payment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.wallet.BaseActivity;

import jp.co.draratro.wena.R;

public class CardDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_detail_view);
        // The extra keys are the text of string resources, so the sender must put each value under
        // the same resource string; a missing key makes getString return null.
        Bundle extras = getIntent().getExtras();
        String cardnumber = extras.getString(getResources().getString(R.string.str_card_number));
        String cardholder = extras.getString(getResources().getString(R.string.str_card_holder));
        String Tokennumber = extras.getString(getResources().getString(R.string.tokenNumber));
        String PrivacyDetails = extras.getString(getResources().getString(R.string.str_privacy_policy));
        String Bank = extras.getString(getResources().getString(R.string.bank));
        TextView cardHolder = (TextView) findViewById(R.id.cardholdername);
        TextView cardNumber = (TextView) findViewById(R.id.cardholdernum);
        TextView bankName = (TextView) findViewById(R.id.cardissuetxt);
        TextView tokenNumber = (TextView) findViewById(R.id.tokenno);
        TextView PrivacyPolicy = (TextView) findViewById(R.id.privacydetailstxt);
        bankName.setText(Bank);
        cardHolder.setText(cardholder);
        // Only the received value is shown after a fixed "*** " prefix, so any shortening of the
        // number has to be done by the sender.
        cardNumber.setText("*** " + cardnumber);
        tokenNumber.setText("*** " + Tokennumber);
        PrivacyPolicy.setText(PrivacyDetails);
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }
}
