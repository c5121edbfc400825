/*
 * Lists the wearables registered to the account and opens the detail screen for the row tapped.
 * onCreate hides any open soft keyboard. When the network check passes, it calls getWearableInfo
 * directly with a valid SDK session or after autoLogin succeeds; without network it asks the user
 * to enable data. getWearableInfo sends the result either to the suspension dialog, to setUp which
 * builds the list, or to the no-wearable layout. Tapping a row passes its name and serial number
 * to WearableDeviceDetailActivity and finishes this list, which the detail screen starts again on
 * its way back.
 */
package com.ralvelor.wallet.payment.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.common.model.WearableInfo;
import com.ralvelor.sdk.common.model.WearableInfoResponse;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.common.util.Utils;
import com.ralvelor.wallet.payment.activity.onBoarding.OpenIdLoginActivity;
import com.ralvelor.wallet.payment.adapter.WearableDeviceAdapter;

import java.util.List;

import jp.co.draratro.wena.R;

public class WearableDevicesActivity extends BaseActivity {

    private RecyclerView wearableRecyclerView;
    private WearableDeviceAdapter wearableDeviceAdapter;
    private ImageButton exitBtn;
    private LinearLayout  llNoWearableFound;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wearable_devices);

        // getCurrentFocus returns a view only when something holds focus, so the keyboard is
        // hidden only in that case.
        View view = WearableDevicesActivity.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        wearableRecyclerView = findViewById(R.id.wearableDevicesRecyclerView);
        exitBtn = findViewById(R.id.goBackBtn);
        llNoWearableFound = findViewById(R.id.llNoWearableFound);
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes, so the user returns to whatever activity is below this one.
                finish();
            }
        });

        if(checkNetwork()) {
            if (PaymentSDKService.Instance().isValid()) {
                getWearableInfo();
            } else {
                autoLogin(new UiCallback<Response>() {
                    @Override
                    public void onSuccess(Response response) {
                        getWearableInfo();
                    }

                });
            }
        }else{
            confirmDataDialog(getResources().getString(R.string.data_enable));
        }
    }

    /**
     * Called only after a successful fetch. The click listener captures wearableInfoList and
     * indexes it by adapter position, which matches because the adapter is built from that same
     * list.
     */
    private void setUp(List<WearableInfo> wearableInfoList) {
        RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL);
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.transation_history_divider);
        ((DividerItemDecoration) dividerItemDecoration).setDrawable(icon);
        wearableRecyclerView.addItemDecoration(dividerItemDecoration);
        wearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        wearableDeviceAdapter = new WearableDeviceAdapter(wearableInfoList, this);
        wearableRecyclerView.setAdapter(wearableDeviceAdapter);
        wearableDeviceAdapter.setOnItemClickListener(new WearableDeviceAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Intent intent = new Intent(WearableDevicesActivity.this, WearableDeviceDetailActivity.class);
                intent.putExtra("name",wearableInfoList.get(position).getName());
                // The "seid" extra carries the serial number; the detail screen compares it with
                // the connected SE id to decide whether the device is ready.
                intent.putExtra("seid",wearableInfoList.get(position).getSerialNumber());
                startActivity(intent);
                // Because this list finishes here, the detail screen must start it again when
                // leaving, and both of its back paths do.
                finish();
            }
        });

    }

    private void getWearableInfo() {
        // The progress dialog stays up until a callback arrives; both callbacks hide it first.
        Utils.showProgressDialog(WearableDevicesActivity.this, true);

        PaymentSDKService.Instance().getWearableInfo(new UiCallback<WearableInfoResponse>() {

            @Override
            public void onSuccess(WearableInfoResponse wearableInfoResponse) {
                Utils.showProgressDialog(WearableDevicesActivity.this, false);
                // Either status triggers disconnect and the suspension dialog. Any other status
                // goes straight to setUp, so a successful but empty list never shows
                // llNoWearableFound, which only onError makes visible.
                if (wearableInfoResponse.getStatus().equals("PAY_WAL_0003") || wearableInfoResponse.getStatus().equals("31105")) {
                    disConnectWearable();
                    suspendedDialog(WearableDevicesActivity.this, OpenIdLoginActivity.class,
                            R.string.wallet_suspend_tertminate);

                }else {
                    setUp(wearableInfoResponse.getWearableInfoList());
                }
            }

            @Override
            public void onError(int errNo, String errMsg) {
                Utils.showProgressDialog(WearableDevicesActivity.this, false);
                // Every error path makes the empty-state layout visible. This code alone shows it
                // with no dialog, while other errors also get a dialog.
                if (errMsg.equals("PAY_DIGIT_0074")) { //no device found
                    llNoWearableFound.setVisibility(View.VISIBLE);
                }else {
                    if("FAILED".equals(errMsg)){
                        llNoWearableFound.setVisibility(View.VISIBLE);
                    }else{
                        llNoWearableFound.setVisibility(View.VISIBLE);
                    }
                    // This exact text disconnects the wearable and shows the suspension dialog,
                    // passing 1 where the status case passes a string resource; any other text
                    // appears in a status dialog.
                    if (errMsg.equals("User name is invalid, please try again with valid user name.")) {
                        disConnectWearable();
                        suspendedDialog(WearableDevicesActivity.this, OpenIdLoginActivity.class,
                                1);
                    }else {
                        statusDialog(WearableDevicesActivity.this, errMsg);

                    }
                }
            }
        });

    }


}
