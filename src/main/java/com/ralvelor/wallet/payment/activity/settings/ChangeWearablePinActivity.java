/*
 * First step of changing the wearable PIN. A numeric EditText collects digits, and its current
 * length is mirrored onto four indicator images. On the fourth digit the screen opens the
 * confirmation step and finishes itself. The digits themselves are not stored or passed on, so
 * only the length drives the flow.
 */
package com.ralvelor.wallet.payment.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.common.util.PinUtil;

import jp.co.draratro.wena.R;

public class ChangeWearablePinActivity extends BaseActivity {
    /**
     * Indicators for digits one to four, switched by PinUtil from the current text length.
     */
    private ImageView imageView1, imageView2, imageView3, imageView4;
    private EditText enter_mpin;
    ImageButton exitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_wearable_pin);

        imageView1 = findViewById(R.id.pin_1);
        imageView2 = findViewById(R.id.pin_2);
        imageView3 = findViewById(R.id.pin_3);
        imageView4 = findViewById(R.id.pin_4);

        enter_mpin = findViewById(R.id.txtEnterExitingPin);

        exitBtn = findViewById(R.id.goBackBtn);
        exitBtn.setOnClickListener(view -> {
            finish();
        });

        // Focus and keyboard are requested at start so the user can type at once, and the number
        // input type limits entry to digits.
        enter_mpin.requestFocus();
        showKeyBoard();
        enter_mpin.setInputType(InputType.TYPE_CLASS_NUMBER);
        enter_mpin.setFocusableInTouchMode(true);

        enter_mpin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, deletions included, so the indicators follow the length both
                // ways; three digits pass 3 to PinUtil.
                PinUtil.setActiveButtons(enter_mpin.getText().toString().length(), imageView1, imageView2, imageView3, imageView4);
                // Only a length of exactly four navigates; any shorter length just updates the
                // indicators.
                if (enter_mpin.getText().toString().length() == 4) {
                    enter_mpin.requestFocus();
                    enter_mpin.setInputType(InputType.TYPE_CLASS_NUMBER);
                    enter_mpin.setFocusableInTouchMode(true);
                    ConfirmNewPassCode();
                    hideKeyBoard(ChangeWearablePinActivity.this.getCurrentFocus());
                }
            }
        });

        // Tapping anywhere in the PIN area refocuses the field and reopens the keyboard after it
        // was hidden.
        findViewById(R.id.pinLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enter_mpin.requestFocus();
                enter_mpin.setInputType(InputType.TYPE_CLASS_NUMBER);
                enter_mpin.setFocusableInTouchMode(true);
                showKeyBoard();
            }
        });
    }

    /**
     * Finishing after the start keeps this step out of the back stack, so back from the confirm
     * screen skips it.
     */
    private void ConfirmNewPassCode() {
        Intent intent = new Intent(this, ChangeWearablePinConfirmActivity.class);
        startActivity(intent);
        finish();
    }


}
