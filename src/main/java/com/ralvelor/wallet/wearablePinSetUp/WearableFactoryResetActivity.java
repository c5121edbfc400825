/*
 * Screen shown when the wearable needs a factory reset. The button opens a confirmation dialog
 * through BaseActivity's factoryResetDialog. Closing disconnects the wearable and opens
 * HomeActivity.
 */
package com.ralvelor.wallet.wearablePinSetUp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.HomeActivity;

import jp.co.draratro.wena.R;

public class WearableFactoryResetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wearable_factory_reset);
        findViewById(R.id.factortyResetBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                factoryResetDialog(WearableFactoryResetActivity.this, getResources().getString(R.string.factory_reset_confirmation));
            }
        });
    }

    /**
     * Disconnects before navigating. No finish call is made, so this activity stays in the back
     * stack below HomeActivity.
     */
    public void finishActivity(View view) {
        disConnectWearable();
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

}
