/*
 * Confirms a finished reset or clean-up, choosing its title from the "reset_clean_up_confirmation"
 * extra. Back is blocked, so Done is the only exit. Done disconnects a connected wearable, opens
 * the login screen and finishes this one.
 */
package com.ralvelor.wallet.payment.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.payment.activity.onBoarding.OpenIdLoginActivity;

import jp.co.draratro.wena.R;

public class FactoryResetSuccessActivity extends BaseActivity {
    private Button btnDone;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_reset_success);
        btnDone = findViewById(R.id.btnDone);
        title = findViewById(R.id.title);

        // The extra must be present, because equals is called on it directly; only the exact value
        // "reset_completed" picks the reset text.
        if (getIntent().getStringExtra("reset_clean_up_confirmation").equals("reset_completed"))
            title.setText(getResources().getString(R.string.str_reset_success));
        else
        title.setText(getResources().getString(R.string.str_cleanup_success));

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disconnects only when a wearable is connected, then moves on to login either
                // way.
                if (isConnected()) {
                    disConnectWearable();
                }
                Intent intent = new Intent(FactoryResetSuccessActivity.this,OpenIdLoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Left empty so the back key does nothing here.
     */
    @Override
    public void onBackPressed() {
       //do nothing
    }

}
