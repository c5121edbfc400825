/*
 * Second step of the wearable PIN change. It uses the same four-digit entry as the first step but
 * with its own layout and field id. On the fourth digit it opens the success screen and finishes
 * itself. The entry is never compared with the first one or passed anywhere, so reaching four
 * digits is the only condition.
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

public class ChangeWearablePinConfirmActivity extends BaseActivity {
    /**
     * Four indicators, lit by PinUtil according to how many digits have been typed.
     */
    private ImageView imageView1, imageView2, imageView3, imageView4;
    private EditText enter_mpin;
    ImageButton exitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_wearable_pin_confirm);
        imageView1 = findViewById(R.id.pin_1);
        imageView2 = findViewById(R.id.pin_2);
        imageView3 = findViewById(R.id.pin_3);
        imageView4 = findViewById(R.id.pin_4);

        enter_mpin = findViewById(R.id.txtEnterPin);

        exitBtn = findViewById(R.id.goBackBtn);
        exitBtn.setOnClickListener(view -> {
            finish();
        });

        // Keyboard and focus are requested as soon as the screen appears, with input restricted to
        // numbers.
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
                // Called after every change, so removing a digit also turns its indicator back
                // off.
                PinUtil.setActiveButtons(enter_mpin.getText().toString().length(), imageView1, imageView2, imageView3, imageView4);
                // Exactly four digits ends the step; fewer only refresh the indicators.
                if (enter_mpin.getText().toString().length() == 4) {
                    enter_mpin.requestFocus();
                    enter_mpin.setInputType(InputType.TYPE_CLASS_NUMBER);
                    enter_mpin.setFocusableInTouchMode(true);
                    resetSuccess();
                    hideKeyBoard(ChangeWearablePinConfirmActivity.this.getCurrentFocus());
                }
            }
        });

        // Tapping the PIN area restores focus and the keyboard, since the visible indicators are
        // not the field itself.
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
     * Finishing here means back from the success screen does not return to this entry step.
     */
    private void resetSuccess() {
        Intent intent = new Intent(this, ChangeWearablePinSuccessActivity.class);
        startActivity(intent);
        finish();
    }


}
