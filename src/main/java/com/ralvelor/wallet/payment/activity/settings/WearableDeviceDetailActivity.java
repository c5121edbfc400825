/*
 * Detail screen for one wearable chosen in WearableDevicesActivity, with disconnect, factory
 * reset, unlink and PIN change actions. onResume reads "name" and "seid" from the launching intent
 * and keeps seid in serialNo. It marks the device ready only when a wearable is connected with the
 * same SE id; otherwise wearableNotConnected hides the action sections. One click listener
 * dispatches on view id. Reset and unlink first confirm through a dialog, then need a valid SDK
 * session, logging in automatically when there is none. Both the header button and back start
 * WearableDevicesActivity again, since that list finished when it opened this screen.
 */
package com.ralvelor.wallet.payment.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.HomeActivity;
import com.ralvelor.wallet.wearablePinSetUp.EnterPinActivity;

import jp.co.draratro.wena.R;

public class WearableDeviceDetailActivity extends BaseActivity  {
    private TextView wearableDeviceName,unlink;
    private ImageButton exitBtn;
    private Button disconnectWearableBtn;
    /**
     * Set from the intent in onResume, not onCreate; factory reset and unlink pass it unchanged,
     * so it stays null if the activity was started without extras.
     */
    private String serialNo;
    /**
     * Static, so it outlives this instance: it becomes true when a PIN change is started and
     * returns to false only in onBackPressed.
     */
    public static boolean changePinStatus=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wearable_device_detail);
        exitBtn = findViewById(R.id.deviceDetailsgoBackBtn);
        exitBtn.setOnClickListener(onClickListener);

        disconnectWearableBtn = findViewById(R.id.disconnect_wearable);
        disconnectWearableBtn .setOnClickListener(onClickListener);

        findViewById(R.id.factoryreset).setOnClickListener(onClickListener);
        findViewById(R.id.unlink).setOnClickListener(onClickListener);
        findViewById(R.id.changePinTxt).setOnClickListener(onClickListener);
        wearableDeviceName = findViewById(R.id.wearableDeviceHeading);
        // The transaction history entry is hidden on this screen whatever the connection state.
        findViewById(R.id.wearabltTransacationHistory).setVisibility(View.GONE);
        // Both the text and its layout start the same PIN change, so either view can be tapped.
        findViewById(R.id.changePinLayout).setOnClickListener(onClickListener);
    }

    /**
     * Shared by every clickable view and branches on the view id; ids with no branch are ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() ==  R.id.disconnect_wearable) {

                // Arguments are the title, the message with the device name formatted in, the
                // cancel label, the confirm label, then the cancel and confirm handlers; the
                // cancel handler adds no action of its own.
                showDialog(getResources().getString(R.string.disconnect_wearable),
                        String.format(getResources().getString(R.string.disconnect_wearable_alert),
                                wearableDeviceName.getText()),
                        getResources().getString(R.string.str_cancel),
                        getResources().getString(R.string.str_disconnect),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // wearableDetails is cleared before leaving, and the SDK
                                // disconnect runs last, after the home screen has been started.
                                wearableDetails = null;
                                Intent intent = new Intent(WearableDeviceDetailActivity.this, HomeActivity.class);
                                // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity to the
                                // front and removes the activities above it, instead of stacking a
                                // new copy.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                                disConnectWearable();
                            }
                        });

            }  else if (view.getId() == R.id.deviceDetailsgoBackBtn) {
                Intent intent = new Intent(WearableDeviceDetailActivity.this, WearableDevicesActivity.class);
                startActivity(intent);
                finish();
            } else if (view.getId() == R.id.factoryreset) {
                showDialog(getResources().getString(R.string.factory_reset),
                        getResources().getString(R.string.factory_reset_msg),
                        getResources().getString(R.string.str_cancel),
                        getResources().getString(R.string.reset),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        },new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {

                                // With a valid session the reset runs at once; otherwise autoLogin
                                // runs first and the reset follows only if it succeeds.
                                if (PaymentSDKService.Instance().isValid()) {
                                    factoryReset(WearableDeviceDetailActivity.this, serialNo);
                                } else {
                                    autoLogin(new UiCallback<Response>() {
                                        @Override
                                        public void onSuccess(Response response) {
                                            factoryReset(WearableDeviceDetailActivity.this, serialNo);
                                        }
                                    });
                                }

                            }
                        });
            } else if (view.getId() == R.id.unlink) {
                showDialog(getResources().getString(R.string.unlink_wearable),
                        String.format(getResources().getString(R.string.unlink_msg),wearableDeviceName.getText()),
                        getResources().getString(R.string.str_cancel),
                        getResources().getString(R.string.str_unlink),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        },new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {

                                // Same session rule as factory reset: unlink runs directly or only
                                // after a successful autoLogin.
                                if (PaymentSDKService.Instance().isValid()) {
                                    unlink(WearableDeviceDetailActivity.this, serialNo);
                                } else {
                                    autoLogin(new UiCallback<Response>() {
                                        @Override
                                        public void onSuccess(Response response) {
                                            unlink(WearableDeviceDetailActivity.this, serialNo);
                                        }
                                    });
                                }

                            }
                        });
            }else if (view.getId() == R.id.changePinTxt) {
                // Raised before the PIN screen starts and left true until onBackPressed here
                // clears it.
                changePinStatus = true;
                launchChangePinActivity();
            } else if (view.getId() == R.id.changePinLayout) {
                changePinStatus = true;
                launchChangePinActivity();
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from the PIN screen reads the extras and checks the
        // connection again. Without extras the name, serialNo and status views keep their layout
        // defaults.
        if(getIntent().getExtras() != null){
            String name = getIntent().getExtras().getString("name");
            wearableDeviceName.setText(name);
            serialNo = getIntent().getExtras().getString("seid");
            if (isConnected()) {
                // Ready only when the connected wearable's SE id equals this screen's seid. For
                // example, opening a second registered wearable while another one is connected
                // goes to wearableNotConnected.
                if (getSEInfo().getSeId().equals(serialNo)) {
                    findViewById(R.id.changePinLayout).setVisibility(View.VISIBLE);
                    findViewById(R.id.circle).setBackground(getDrawable(R.drawable.shape_green_circle));
                    TextView message = findViewById(R.id.message);
                    message.setText(getString(R.string.label_wearable_ready_to_use));
                }else{
                    wearableNotConnected();
                }

            }else{
                wearableNotConnected();
            }

        }
    }
    private void launchFactoryResetEnterPinActivity(){
        Intent intent = new Intent(this, FactoryResetEnterPinActivity.class);
        startActivity(intent);
    }
    /**
     * Marks the request as a PIN change and sets returnTo to "1" for EnterPinActivity.
     */
    private void launchChangePinActivity(){
        Intent intent = new Intent(this, EnterPinActivity.class);
        intent.putExtra("changePinRequest", true);
        intent.putExtra("returnTo", "1");
        startActivity(intent);
    }

    /**
     * Switches the circle and message to the not-connected state and hides the connected, PIN,
     * history, disconnect and factory reset sections.
     */
    private void wearableNotConnected(){
        findViewById(R.id.circle).setBackground(getDrawable(R.drawable.invalid_pin_circle));
        TextView message = findViewById(R.id.message);
        message.setText(getString(R.string.not_connected));
        findViewById(R.id.connectedLayout).setVisibility(View.GONE);
        findViewById(R.id.changePinLayout).setVisibility(View.GONE);
        findViewById(R.id.historyLayout).setVisibility(View.GONE);
        findViewById(R.id.disconnectBtnLayout).setVisibility(View.GONE);
        findViewById(R.id.transhistoryHeading).setVisibility(View.GONE);
        findViewById(R.id.factoryreset).setVisibility(View.GONE);
        findViewById(R.id.resetwearable).setVisibility(View.GONE);
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity. The list screen is started again because
        // it finished itself when it opened this one, and the PIN flag is cleared.
        super.onBackPressed();

        changePinStatus = false;
        startActivity(new Intent(this, WearableDevicesActivity.class));
        finish();
    }

}
