/*
 * Asks for a four-digit numeric PIN before a factory reset, mirroring the typed length onto four
 * indicator images. On the fourth digit it opens FactoryResetSuccessActivity, tagged with
 * "reset_completed", and finishes itself. The digits are not checked or passed on. The go-back
 * button and the back key both simply finish the screen.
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

public class FactoryResetEnterPinActivity extends BaseActivity {

    /**
     * Indicator images for the four digit positions, updated by PinUtil from the text length.
     */
    private ImageView imageView1, imageView2, imageView3, imageView4;
    private EditText enter_mpin;
    ImageButton exitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_reset_enter_pin);

        imageView1 = findViewById(R.id.pin_1);
        imageView2 = findViewById(R.id.pin_2);
        imageView3 = findViewById(R.id.pin_3);
        imageView4 = findViewById(R.id.pin_4);

        enter_mpin = findViewById(R.id.txtEnterPin);

        exitBtn = findViewById(R.id.goBackBtn);
        exitBtn.setOnClickListener(view -> {
            finish();
        });

        // Focus plus keyboard on entry lets typing start immediately, and the number input type
        // keeps entry to digits.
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
                // Fires on each edit, including deletions, so the indicators always match the
                // current length.
                PinUtil.setActiveButtons(enter_mpin.getText().toString().length(), imageView1, imageView2, imageView3, imageView4);
                // Reaching exactly four digits is the only trigger for the reset flow.
                if (enter_mpin.getText().toString().length() == 4) {
                    enter_mpin.requestFocus();
                    enter_mpin.setInputType(InputType.TYPE_CLASS_NUMBER);
                    enter_mpin.setFocusableInTouchMode(true);
                    resetSuccess();
                    hideKeyBoard(FactoryResetEnterPinActivity.this.getCurrentFocus());
                }
            }
        });

        // Tapping the PIN area brings back focus and the keyboard once they are lost.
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

    private void resetSuccess() {
        Intent intent = new Intent(this, FactoryResetSuccessActivity.class);
        // FactoryResetSuccessActivity reads this extra: "reset_completed" selects the
        // reset-success title, and any other value selects the clean-up title.
        intent.putExtra("reset_clean_up_confirmation", "reset_completed");
        startActivity(intent);
        finish();
    }

    /**
     * Back finishes directly, the same as the go-back button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
