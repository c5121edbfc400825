/*
 * Last screen of the PIN change; its button only finishes it, and since the earlier steps already
 * finished, the user returns to whatever started the flow.
 */
package com.ralvelor.wallet.payment.activity.settings;

import android.os.Bundle;
import android.view.View;

import com.ralvelor.wallet.BaseActivity;

import jp.co.draratro.wena.R;

public class ChangeWearablePinSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_wearable_pin_success);

        findViewById(R.id.btnPinSuccess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
