/*
 * Confirmation screen shown after an unlink. Its only exit is the Done button, which opens
 * WearableDevicesActivity and finishes this screen.
 */
package com.ralvelor.wallet.payment.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvelor.wallet.BaseActivity;

import jp.co.draratro.wena.R;

public class MobileUnlinkSuccessActivity extends BaseActivity  {
   Button doneBtn;
   TextView successTitleTxt,successMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_unlink_success);
        doneBtn = findViewById(R.id.btnDone);

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MobileUnlinkSuccessActivity.this, WearableDevicesActivity.class);
                startActivity(intent);
                finish();
            }
        });


    }
 /**
  * Overriding without calling super makes the system back key do nothing, so Done is the only way
  * to leave.
  */
 @Override
    public void onBackPressed() {
    
    }

}
