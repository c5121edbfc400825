/*
 * Collects a four-digit new PIN in a masked field and passes it to the confirmation screen. init
 * binds the four indicator images and the input field, and onCreate then attaches the listeners
 * that use them. Every edit refreshes the indicators through PinUtil.setActiveButtons. When the
 * fourth digit arrives, the text goes to ConfirmWearablePinActivity under the "newPin" extra and
 * this screen closes. Tapping the PIN area gives focus back to the field and reopens the keyboard.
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

import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.common.util.PinUtil;

import jp.co.draratro.wena.R;

public class AuthorizationNewPinActivity extends BaseActivity {

    private static Logger logger = Logger.getNewLogger(AuthorizationNewPinActivity.class.getName());

    private EditText txtpin;
    /**
     * One indicator per digit. They are passed in order to PinUtil.setActiveButtons along with the
     * current text length.
     */
    private ImageView imageView1, imageView2, imageView3, imageView4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_new_pin);

        init();

        txtpin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, deletions included, so the indicators follow the length both
                // up and down.
                PinUtil.setActiveButtons(txtpin.getText().toString().length(),
                        imageView1, imageView2, imageView3, imageView4);
                String pin = txtpin.getText().toString();
                // Only a length of exactly four moves on; shorter text only updates the
                // indicators.
                if(pin.length()==4) {
                    txtpin.requestFocus();
                    txtpin.setInputType(InputType.TYPE_CLASS_NUMBER);
                    txtpin.setFocusableInTouchMode(true);
                    Intent intent = new Intent(AuthorizationNewPinActivity.this, ConfirmWearablePinActivity.class);
                    intent.putExtra("newPin", txtpin.getText().toString());
                    startActivity(intent);
                    // Finishing after starting the confirmation screen means back from there does
                    // not return to this entry screen.
                    finish();
                }
            }
        });

        findViewById(R.id.pinLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtpin.requestFocus();
                txtpin.setInputType(InputType.TYPE_CLASS_NUMBER);
                txtpin.setFocusableInTouchMode(true);
                showKeyBoard();
            }
        });
    }

    /**
     * Must run before onCreate attaches the listeners, because they read txtpin and the indicator
     * fields.
     */
    private void init() {
        imageView1 = findViewById(R.id.pin_1);
        imageView2 = findViewById(R.id.pin_2);
        imageView3 = findViewById(R.id.pin_3);
        imageView4 = findViewById(R.id.pin_4);
        txtpin = findViewById(R.id.txtEnterPinAutherisation);
        txtpin.requestFocus();
        txtpin.setInputType(InputType.TYPE_CLASS_NUMBER);
        txtpin.setFocusableInTouchMode(true);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Has the public void (View) signature that a layout onClick handler needs. It hides the
     * keyboard of the focused view before closing.
     */
    public void finishActivity(View view) {
        hideKeyBoard(getCurrentFocus());
        finish();
    }


}
