/*
 * Lists the mobile devices linked to the account in a vertical list. onCreate binds the views and
 * calls setUp once with an empty list. If checkNetwork passes, it fetches the devices at once when
 * the SDK session is valid, or after autoLogin succeeds; otherwise it asks the user to enable
 * data. The fetch callback either disconnects the wearable and shows the suspension dialog, or
 * replaces mobileDeviceDetailList and calls setUp again to rebind the list.
 */
package com.ralvelor.wallet.payment.activity.settings;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.sdk.common.Constants;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.model.DeviceInstance;
import com.ralvelor.sdk.common.model.MobileDeviceDetail;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.common.util.Utils;
import com.ralvelor.wallet.payment.activity.onBoarding.OpenIdLoginActivity;
import com.ralvelor.wallet.payment.adapter.MobileDevicesAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.wena.R;

public class MobileDevicesActivities extends BaseActivity implements Constants {
  RecyclerView mobileRecyclerView;
    /**
     * Starts empty in onCreate and is replaced as a whole by the fetched device instances; setUp
     * then builds a new adapter over it instead of notifying the old one.
     */
    List<DeviceInstance> mobileDeviceDetailList;
    MobileDevicesAdapter mobileDeviceAdapter;
    ImageButton exitBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_devices_activities);
        mobileRecyclerView  = findViewById(R.id.mobileDevicesRecyclerView);
        mobileDeviceDetailList = new ArrayList<>();
        exitBtn = findViewById(R.id.goBackBtn);
      
        // Binding an adapter over the empty list before the asynchronous fetch gives the
        // RecyclerView an adapter with zero rows while the request runs.
        setUp();

        if(checkNetwork()) {
            if (PaymentSDKService.Instance().isValid()) {
                getMobileDeviceInfo();
            } else {
                // Only onSuccess is supplied here, so the device fetch runs only after a
                // successful login.
                autoLogin(new UiCallback<Response>() {
                    @Override
                    public void onSuccess(Response response) {
                        getMobileDeviceInfo();
                    }

                });
            }
        }else{
            confirmDataDialog(getResources().getString(R.string.data_enable));
        }
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Shows a progress dialog, then asks the SDK for the device details; every callback branch
     * hides the dialog before anything else.
     */
    private void getMobileDeviceInfo() {
        Utils.showProgressDialog(MobileDevicesActivities.this, true);

        PaymentSDKService.Instance().getMobileDeviceInfo(new UiCallback<MobileDeviceDetail>() {
            @Override
            public void onSuccess(MobileDeviceDetail mobileDeviceDetail) {
                Utils.showProgressDialog(MobileDevicesActivities.this, false);

                // Either of these two status values leads to disconnecting the wearable and a
                // dialog that opens OpenIdLoginActivity. Status is checked before statusMessage,
                // so such a response never fills the list.
                if (mobileDeviceDetail.getStatus().equals("PAY_WAL_0003") || mobileDeviceDetail.getStatus().equals("31105")) {
                    disConnectWearable();
                    suspendedDialog(MobileDevicesActivities.this, OpenIdLoginActivity.class,
                            R.string.wallet_suspend_tertminate);

                }else if (mobileDeviceDetail.getStatusMessage().equals("SUCCESS")){
                    // A response that matches neither branch leaves the list as it was and shows
                    // no message.
                    mobileDeviceDetailList = mobileDeviceDetail.getDeviceInstances();
                    setUp();
                }
            }

            @Override
            public void onError(int errNo, String errMsg) {
                Utils.showProgressDialog(MobileDevicesActivities.this, false);
                // This exact server text sends the user to login through the suspension dialog;
                // any other error text is shown as-is in a status dialog.
                if (errMsg.equals("User name is invalid, please try again with valid user name.")) {
                    disConnectWearable();
                    suspendedDialog(MobileDevicesActivities.this, OpenIdLoginActivity.class,
                            1);
                }else {
                    statusDialog(MobileDevicesActivities.this, errMsg);
                }
            }
        });

    }

    /**
     * Creates a new LinearLayoutManager and adapter around the current mobileDeviceDetailList on
     * each call; it runs once in onCreate and again after each successful fetch.
     */
    private void setUp() {
        RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL);
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.transation_history_divider);
        ((DividerItemDecoration) dividerItemDecoration).setDrawable(icon);
        if (mobileRecyclerView.getItemDecorationCount() == 0) {
            mobileRecyclerView.addItemDecoration(dividerItemDecoration);
        }
        mobileRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mobileDeviceAdapter = new MobileDevicesAdapter(mobileDeviceDetailList, this);
        mobileRecyclerView.setAdapter(mobileDeviceAdapter);



    }
}
