/*
 * Screen shown when too many wrong PINs have locked the wallet on the wearable for now. Closing
 * disconnects the wearable and opens HomeActivity.
 */
package com.ralvelor.wallet.wearablePinSetUp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.HomeActivity;

import jp.co.draratro.wena.R;

public class WearablePreLockedAlertActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wearable_pre_locked_alert);
    }

    public void finishActivity(View view) {
        disConnectWearable();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
