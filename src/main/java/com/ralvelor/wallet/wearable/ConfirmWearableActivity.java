/*
 * Shows the name of a chosen wearable, read from the launching intent's extras, with close and
 * back controls. While a connection is marked in progress, those controls call statusDialog with
 * the connecting message instead of leaving. The close button and system back key check
 * pairingStatus or the static wearableConnecting flag, and the back arrow checks the flag. The screen finishes
 * itself in onStop, so it never stays on the back stack once hidden.
 */
package com.ralvelor.wallet.wearable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.HomeActivity;

import jp.co.draratro.wena.R;

public class ConfirmWearableActivity extends BaseActivity {
    /**
     * Extra keys a caller must use when it puts the device name and address into the launching
     * intent.
     */
    public static final String DEVICE_NAME = "deviceName";
    public static final String DEVICE_ADDRESS = "deviceAddress";
    private String deviceName, deviceAddress;
    private ImageButton goBack;
    /**
     * Static and package-visible, so its value is shared by every instance and by this package's
     * other classes instead of being reset for each screen.
     */
    static boolean wearableConnecting;
    private RelativeLayout mainLayout;
    private ImageButton closeBtn;
    private ProgressBar connectProgress;
    private TextView wearableNameTxt;
    private int pairingStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_wearable);
        goBack = (ImageButton) findViewById(R.id.goBackBtn);
        closeBtn = (ImageButton) findViewById(R.id.closeBtn);
        connectProgress = (ProgressBar) findViewById(R.id.connectProgress);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        wearableNameTxt = (TextView) findViewById(R.id.labelWearableName);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pairingStatus == 1 || wearableConnecting) {
                    statusDialog(ConfirmWearableActivity.this, getResources().getString(R.string.connecting_wearable));
                } else {
                    // Opens HomeActivity and finishes, so this screen is dropped rather than left
                    // under the home screen.
                    Intent intent = new Intent(ConfirmWearableActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        connectProgress.setVisibility(View.GONE);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wearableConnecting) {
                    statusDialog(ConfirmWearableActivity.this, getResources().getString(R.string.connecting_wearable));
                } else {
                    finish();
                }
            }
        });
        Bundle bundle = getIntent().getExtras();
        // With no extras or an empty bundle, deviceName stays null and the label is set with null.
        if (bundle != null && !bundle.isEmpty()) {
            deviceName = bundle.getString(DEVICE_NAME);
            deviceAddress = bundle.getString(DEVICE_ADDRESS);
        }
        wearableNameTxt.setText(deviceName);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means that leaving the app or opening another screen closes this one,
        // and coming back needs a new launch.
        finish();
    }

    @Override
    public void onBackPressed() {
        if (pairingStatus == 1 || wearableConnecting) {
            statusDialog(ConfirmWearableActivity.this, getResources().getString(R.string.connecting_wearable));
        } else {
            super.onBackPressed();
        }
    }
}
