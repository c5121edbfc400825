/*
 * Runs the wearable search screen, which first calls showDisconnectionDialog if isConnected()
 * reports true. Either volume key starts a connection attempt through confirmWearableConnection,
 * which ends in a progress dialog on success or closes the screen on failure. Cancel, nav-back and
 * system back all call disConnectWearable before finishing, but close goes home without it.
 * onDestroy clears the listener, list and progress dialog and calls checkSendBleEmptyResponse
 * before the framework teardown.
 */
package com.ralvelor.wallet.wearable;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.HomeActivity;
import com.ralvelor.wallet.WenapayForceQuitTimer;
import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.common.model.WearableDetails;
import com.ralvelor.wallet.common.util.Utils;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.wena.R;

import sony.wena.models.repository.Repository;

public class WearableSearchActivity extends BaseActivity {
    private View includeWearableDiscover, includeWearableFound;
    private TextView labelWearableStatus;
    private Button btnTryAgain;
    private ImageButton ibCancel, ibNavBack, ibClose;
    private static final Logger logger = ConsoleLogger.getNewLogger(WearableSearchActivity.class.getName());
    private List<WearableDetails> wearableDetailList;
    private View view;
    private String deviceName;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wearable_search);
        // The content root view; its click listener is cleared on failure and in onDestroy.
        view = this.getWindow().getDecorView().findViewById(android.R.id.content);
        wearableDetailList = new ArrayList<>();
        // Assigns the wearableDetails field inherited from BaseActivity, replacing any earlier
        // object with a new one each time this screen is created.
        wearableDetails = new WearableDetails();
        // The wearable to link is the band selected in the app.
        BluetoothDevice selectedDevice = Repository.getInstance().getPreference().getSelectedDevice().getValue();
        if (selectedDevice != null) {
            address = selectedDevice.getAddress();
            deviceName = selectedDevice.getName();
            wearableDetails.setDeviceAddress(address);
            wearableDetails.setDeviceName(deviceName);
        }
        includeWearableDiscover = findViewById(R.id.includeWearableDiscover);
        includeWearableFound = findViewById(R.id.includeWearableFound);
        ibCancel = (ImageButton) findViewById(R.id.ibCancel);
        labelWearableStatus = (TextView) findViewById(R.id.labelWearableStatus);
        btnTryAgain = (Button) findViewById(R.id.btnTryAgain);
        ibClose = (ImageButton) findViewById(R.id.ibClose);
        ibNavBack = (ImageButton) findViewById(R.id.ibNavBack);
        ibCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backAndCancelNavigation();
            }
        });
        ibNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backAndCancelNavigation();
            }
        });
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WearableSearchActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the page switch so a second tap can't repeat it;
                // isDisplayErrorPage(false) then hides the button, and only its error branch
                // enables it again.
                btnTryAgain.setEnabled(false);
                isDisplayErrorPage(false);
            }
        });
        setCardPagerAdapter();
    }

    /**
     * Starts WenapayForceQuitTimer, then calls createSEConnection with the stored address and the
     * application context. On true the screen stays with the progress dialog shown; on false it
     * hides the dialog, drops the content view's click listener, shows an "error" toast and
     * finishes.
     */
    private void confirmWearableConnection() {
        WenapayForceQuitTimer.start(WearableSearchActivity.this);
        boolean status = createSEConnection(address, getApplicationContext());
        if (status) {
            isShowProgressView(true);
        } else {
            isShowProgressView(false);
            view.setOnClickListener(null);
            Toast.makeText(WearableSearchActivity.this,"error",Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * The result is always true and is ignored here. Because disconnecting comes before finish,
     * every back path tears the connection down.
     */
    private boolean backAndCancelNavigation() {
        disConnectWearable();
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        backAndCancelNavigation();
    }

    private void setCardPagerAdapter() {
        if (isConnected()) {
            showDisconnectionDialog();
        }
    }

    /**
     * Always shows the discover panel and hides the found panel; the flag only chooses the status
     * text and whether the retry button is shown and enabled.
     */
    private void isDisplayErrorPage(boolean isErrorPage) {
        includeWearableDiscover.setVisibility(View.VISIBLE);
        includeWearableFound.setVisibility(View.GONE);
        if (isErrorPage) {
            labelWearableStatus.setText(getString(R.string.wearable_not_found));
            btnTryAgain.setEnabled(true);
            btnTryAgain.setVisibility(View.VISIBLE);
        } else {
            labelWearableStatus.setText(getString(R.string.label_looking_for_wearable));
            btnTryAgain.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        view.setOnClickListener(null);
        wearableDetailList.clear();
        isShowProgressView(false);
        checkSendBleEmptyResponse();
        super.onDestroy();
    }

    /**
     * Any exception from Utils.showProgressDialog is logged as severe instead of thrown, so
     * onDestroy and the failure path go on past it.
     */
    public void isShowProgressView(boolean isShow) {
        try {
            if (isShow) {
                Utils.showProgressDialog(WearableSearchActivity.this, true, false);
            } else {
                Utils.showProgressDialog(WearableSearchActivity.this, false, false);
            }
        } catch (Exception e) {
            logger.severe("ERROR : " + e.toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys start the same attempt and return true, which consumes the event so the
        // system volume doesn't change; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            this.confirmWearableConnection();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            this.confirmWearableConnection();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
