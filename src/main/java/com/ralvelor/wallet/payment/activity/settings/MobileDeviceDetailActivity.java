/*
 * Shows one mobile device's details: its nickname as the heading, the wearables paired to it
 * (parsed from a JSON string extra), and a paired-count message. wearableDetails reads the
 * launching Intent, fills wearableInfoLists, sets the count text, then calls setUp to bind the
 * list to the recycler view. Any exception along the way is only logged, which leaves the screen
 * partly filled. A single click listener serves both the back button and the unlink button, which
 * offers a confirmation dialog.
 */
package com.ralvelor.wallet.payment.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.sdk.common.model.WearableInfoList;
import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.payment.adapter.CardTransactionHistoryAdapter;
import com.ralvelor.wallet.payment.adapter.WearableInfoListAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.wena.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobileDeviceDetailActivity extends BaseActivity {
    private static Logger logger = Logger.getNewLogger(MobileDeviceDetailActivity.class.getName());
    private RecyclerView wearableRecyclerView;
    private RecyclerView transactionHistoryRecyclerView;
    private WearableInfoListAdapter wearableDeviceAdapter;
    private CardTransactionHistoryAdapter transactionHistoryAdapter;
    /**
     * Filled once by wearableDetails and given to the adapter in setUp; onCreate creates it before
     * wearableDetails runs.
     */
    private List<WearableInfoList> wearableInfoLists;
    private TextView pairedWearableCount;
    private TextView wearableDeviceHeading;
    private ImageButton exitBtn;
    private Button unlinkBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_device_detail);
        wearableRecyclerView = findViewById(R.id.wearableListRecycler);
        transactionHistoryRecyclerView = findViewById(R.id.transacationHistoryRecycler);
        exitBtn = findViewById(R.id.goBackBtn);
        unlinkBtn = findViewById(R.id.unlink_mobile);
        pairedWearableCount = findViewById(R.id.message);
        wearableDeviceHeading = findViewById(R.id.wearableDeviceHeading);
        // The listener field is initialised when the activity is constructed, so it is already set
        // before onCreate uses it.
        unlinkBtn.setOnClickListener(onClickListener);
        wearableInfoLists = new ArrayList<>();
        exitBtn.setOnClickListener(onClickListener);
        // Runs last because it writes into the views looked up above and appends to the freshly
        // created list.
        wearableDetails();
    }

    /**
     * Dispatches on the clicked view's id; views with any other id are ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.unlink_mobile) {
                // Cancel does nothing, and confirm opens MobileUnlinkSuccessActivity without
                // finishing this screen.
                showDialog(getResources().getString(R.string.str_unlink_mobile_device), getResources().getString(R.string.str_unlink_mobile_device_msg), getResources().getString(R.string.str_cancel), getResources().getString(R.string.str_unlink), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MobileDeviceDetailActivity.this, MobileUnlinkSuccessActivity.class);
                        startActivity(intent);
                    }
                });
            } else if (v.getId() == R.id.goBackBtn) {
                finish();
            }
        }
    };

    public void wearableDetails() {
        try {
            // Expects extras "wearableList" (a JSON array string) and "nickName". A missing bundle
            // or malformed JSON throws into the catch, and the heading is set before parsing, so
            // it can appear even when the list fails.
            Bundle bundle = getIntent().getExtras();
            String value = bundle.getString("wearableList");
            String nickName = bundle.getString("nickName");
            wearableDeviceHeading.setText(nickName);
            JSONArray jsonArray = new JSONArray(value);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                WearableInfoList wearableInfoList = new WearableInfoList();
                // optString turns absent keys into empty text instead of throwing, so incomplete
                // entries still become list items.
                wearableInfoList.setName(object.optString("name"));
                wearableInfoList.setModelName(object.optString("modelName"));
                wearableInfoList.setOemName((object.optString("oemName")));
                wearableInfoList.setSerialNumber((object.optString("serialNumber")));
                wearableInfoLists.add(wearableInfoList);
            }
            // Singular versus plural: a size of 1 gives "1 " plus the singular string, while 0 or
            // 3 give the count plus the plural string.
            if (wearableInfoLists.size() == 1) {
                pairedWearableCount.setText(String.valueOf(wearableInfoLists.size()) + " " + getResources().getString(R.string.str_wearable_paired));
            } else {
                pairedWearableCount.setText(String.valueOf(wearableInfoLists.size()) + " " + getResources().getString(R.string.str_wearables_paired));
            }
            // Runs only after every entry has parsed and the count text has been set.
            setUp();

        } catch (Exception exception) {
            logger.info("Exception " + exception);
        }
    }

    /**
     * Gives the wearable list a vertical linear layout with a divider and binds the adapter; call
     * it only after the list is fully built.
     */
    private void setUp() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.transation_history_divider));
        wearableRecyclerView.addItemDecoration(itemDecoration);
        wearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        wearableDeviceAdapter = new WearableInfoListAdapter(wearableInfoLists, this);
        wearableRecyclerView.setAdapter(wearableDeviceAdapter);
    }

    /**
     * Registers an empty item-click handler on the transaction history adapter, which must already
     * be assigned when this runs.
     */
    private void addListener() {
        transactionHistoryAdapter.setOnItemClickListener(new CardTransactionHistoryAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View view) {
            }
        });
    }
}
