/*
 * First step of wearable PIN setup: collects four digits and opens ConfirmWearablePinActivity with
 * them as the "newPin" extra. Each edit refreshes the indicator images, and tapping the PIN area
 * reopens the keyboard. Back is disabled, so the user leaves through finishActivity, which
 * disconnects the wearable and broadcasts a quit request.
 */
package com.ralvelor.wallet.wearablePinSetUp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.common.util.PinUtil;

import jp.co.draratro.wena.R;

public class SetWearablePinActivity extends BaseActivity {

    private EditText enterPIN;
    private ImageView imageView1, imageView2, imageView3, imageView4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wearable_pin);

        imageView1 = findViewById(R.id.pin_1);
        imageView2 = findViewById(R.id.pin_2);
        imageView3 = findViewById(R.id.pin_3);
        imageView4 = findViewById(R.id.pin_4);
        enterPIN = findViewById(R.id.txtSetEnterPin);
        enterPIN.requestFocus();
        enterPIN.setInputType(InputType.TYPE_CLASS_NUMBER);
        enterPIN.setFocusableInTouchMode(true);

        enterPIN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                PinUtil.setActiveButtons(enterPIN.getText().toString().length(),
                        imageView1, imageView2, imageView3, imageView4);
                // Unlike AuthorizationNewPinActivity, this screen does not finish after starting
                // the confirmation, so it stays underneath. The confirmation screen's try-again,
                // reset and close paths navigate back to this class.
                if (enterPIN.getText().toString().length() == 4) {
                    enterPIN.requestFocus();
                    enterPIN.setInputType(InputType.TYPE_CLASS_NUMBER);
                    enterPIN.setFocusableInTouchMode(true);
                    Intent intent = new Intent(SetWearablePinActivity.this, ConfirmWearablePinActivity.class);
                    intent.putExtra("newPin", enterPIN.getText().toString());
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.pinLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterPIN.requestFocus();
                enterPIN.setInputType(InputType.TYPE_CLASS_NUMBER);
                enterPIN.setFocusableInTouchMode(true);
                showKeyBoard();
            }
        });
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * The keyboard is hidden and the wearable disconnected before this screen finishes. The
     * "FORCE_QUIT_WENAPAY" action goes out through LocalBroadcastManager, so only receivers
     * registered in this app's process for that action get it.
     */
    public void finishActivity(View view) {
        hideKeyBoard(getCurrentFocus());
        disConnectWearable();
        finish();
        Intent broadcastIntent = new Intent("FORCE_QUIT_WENAPAY");
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);


    }

}
