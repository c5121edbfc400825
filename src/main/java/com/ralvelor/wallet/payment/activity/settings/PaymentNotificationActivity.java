/*
 * Shows the notifications stored by DataStoreHelper in a list, with a placeholder message when
 * there are none. On opening it removes the stored navigation data for this screen and loads the
 * saved notifications. It binds them through setUp and cancels every notification the app has
 * posted. The header back button and the system back key both start HomeActivity rather than
 * returning to the previous screen on the stack.
 */
package com.ralvelor.wallet.payment.activity.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.sdk.common.Constants;
import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.HomeActivity;
import com.ralvelor.wallet.payment.adapter.NotificationAdapter;
import com.ralvelor.wallet.payment.model.NotificationModel;
import com.ralvelor.wallet.store.DataStoreHelper;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.wena.R;

public class PaymentNotificationActivity extends BaseActivity implements Constants
{
    private RecyclerView recyclerView;
    private ImageButton exitBtn;
    private TextView notificationMsg;
    private List<NotificationModel> notificationModel;
    private DataStoreHelper helper;
    private NotificationAdapter notificationAdapter;
    public static Boolean accountStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_prod);
        notificationModel = new ArrayList<>();
        recyclerView = findViewById(R.id.notificationlist);
        exitBtn = findViewById(R.id.notifyGoBackBtn);
        notificationMsg = findViewById(R.id.notification_msg);

        helper = new DataStoreHelper(this);
        // Runs before the notifications are read, so this navigation data is removed every time
        // the screen opens, whether or not any notifications exist.
        helper.deleteNotificationActivityNavigationData();
        // Replaces the empty list made above with the helper's result; isEmpty below expects a
        // non-null list.
        notificationModel = helper.getNotificationData();
        // Shows the placeholder text only for an empty list and hides it otherwise, so the two
        // states never appear together.
        if (notificationModel.isEmpty()){
            notificationMsg.setVisibility(View.VISIBLE);
        }else {
            notificationMsg.setVisibility(View.GONE);
        }
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(PaymentNotificationActivity.this,HomeActivity.class);
               startActivity(intent);
                finish();
            }
        });


        setUp();
        // cancelAll clears every notification this app has posted, since they are now listed on
        // this screen.
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    private void setUp() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        notificationAdapter = new NotificationAdapter(notificationModel, this);
        recyclerView.setAdapter(notificationAdapter);



    }

    @Override
    public void onBackPressed() {
        // Same route as the header button: HomeActivity is started and this screen finished,
        // instead of going back to whatever activity is below.
        Intent intent = new Intent(this,  HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
