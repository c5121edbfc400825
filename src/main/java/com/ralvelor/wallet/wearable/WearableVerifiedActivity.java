/*
 * Shows the verified wearable's name from the inherited wearableDetails field and returns to
 * HomeActivity after 800 ms, or at once on back.
 */
package com.ralvelor.wallet.wearable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.HomeActivity;

import jp.co.draratro.wena.R;

public class WearableVerifiedActivity extends BaseActivity {
    private BaseActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wearable_verified);
        activity = this;

        TextView verifiedWearableName = (TextView) findViewById(R.id.verifiedWearableName);
        verifiedWearableName.setText(wearableDetails.getDeviceName());

        // The no-argument Handler posts to the looper of the thread running onCreate, so the
        // return runs on the UI thread after 800 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateToHomeActivity();
            }
        }, 800);
    }

    private void navigateToHomeActivity() {
        Intent intent = new Intent(activity, HomeActivity.class);
        // CLEAR_TOP removes activities above an existing HomeActivity in the task, and finishing
        // keeps this screen off the stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("SHOW_TABS", true);
        startActivity(intent);
        finish();
        // Coming right after finish, this replaces the default transition with the slide
        // animations.
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("SHOW_TABS", true);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }
}
