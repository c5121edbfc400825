/*
 * Success screen shown once a new PIN is set. Its button opens EnterPinActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, which drops any activities above an existing EnterPinActivity, and
 * plays a left-slide transition.
 */
package com.ralvelor.wallet.wearablePinSetUp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvelor.wallet.BaseActivity;

import jp.co.draratro.wena.R;

public class AuthorizationNewPinSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_authorization_new_pin_success);

        findViewById(R.id.btnPinSuccess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(AuthorizationNewPinSuccessActivity.this,EnterPinActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
            }
        });
    }

    /**
     * Left empty, so the back key does nothing and the only way out is the button.
     */
    @Override
    public void onBackPressed() {
    }
}
