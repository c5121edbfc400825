/*
 * Asks for the current PIN before a reset and counts wrong entries. Which screen the user sees is
 * controlled only by the visibility of the entry, invalid, reset and blocked panels. The text
 * watcher compares each four-digit entry with a fixed string literal; each mismatch increments
 * invalidPinTry and shows the invalid panel, and once the count reaches three the next edit shows
 * the blocked panel. The try-again and reset buttons clear the input and return to the entry
 * panel. Back and close either finish the activity or restore the entry panel, depending on which
 * panel is visible.
 */
package com.ralvelor.wallet.wearablePinSetUp;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.common.util.PinUtil;

import jp.co.draratro.wena.R;

public class PreResetPinActivity extends BaseActivity {

    private EditText enterPinView;
    private ImageView imageView1, imageView2, imageView3, imageView4;

    /**
     * Alternative content panels. The back and close handlers decide what to do from
     * setPinLayout's visibility.
     */
    private View setPinLayout, reSetPinLayout, inValidPinLayout, weableBlockedlayour;
    private Button tryAgainButton;
    private TextView resetPinTV;

    private int invalidPinTry = 0;//Number of invalid PIN attempts; the wearable is shown as blocked after 3

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_reset_pin);

        imageView1 = findViewById(R.id.pin_1);
        imageView2 = findViewById(R.id.pin_2);
        imageView3 = findViewById(R.id.pin_3);
        imageView4 = findViewById(R.id.pin_4);
        setPinLayout = findViewById(R.id.setPinLayout);
        reSetPinLayout = findViewById(R.id.resetPinLayout);
        inValidPinLayout = findViewById(R.id.invalidPinLayout);
        tryAgainButton = findViewById(R.id.btnTryAgain);
        resetPinTV = findViewById(R.id.resetPinTV);

        Button resetPinButton = findViewById(R.id.resetPinBtn);
        enterPinView = findViewById(R.id.txtEnterPin);
        enterPinView.requestFocus();
        enterPinView.setInputType(InputType.TYPE_CLASS_NUMBER);
        enterPinView.setFocusableInTouchMode(true);
        weableBlockedlayour = findViewById(R.id.wearableBlockLayout);

        Button factoryResetButton = findViewById(R.id.factortyResetBtn);

        enterPinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                PinUtil.setActiveButtons(enterPinView.getText().toString().length(),
                        imageView1, imageView2, imageView3, imageView4);
                String confirmPin = enterPinView.getText().toString();
                // Three conditions must all hold: full length, a value different from the literal,
                // and fewer than three earlier misses. A matching four-digit entry falls through
                // with no visible change here.
                if (confirmPin.length() == 4 && !"1234".equals(confirmPin) && invalidPinTry < 3) {
                    setPinLayout.setVisibility(View.GONE);
                    inValidPinLayout.setVisibility(View.VISIBLE);
                    tryAgainButton.setVisibility(View.VISIBLE);
                    // The only place the miss count grows. A confirmed factory reset sets it back to zero.
                    invalidPinTry++;
                } else if (invalidPinTry == 3) {
                    weableBlockedlayour.setVisibility(View.VISIBLE);
                    setPinLayout.setVisibility(View.GONE);
                    inValidPinLayout.setVisibility(View.GONE);
                    tryAgainButton.setVisibility(View.GONE);
                    enterPinView.requestFocus();
                    enterPinView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    enterPinView.setFocusableInTouchMode(true);
                    showKeyBoard();
                }
            }
        });

        findViewById(R.id.pinLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterPinView.requestFocus();
                enterPinView.setInputType(InputType.TYPE_CLASS_NUMBER);
                enterPinView.setFocusableInTouchMode(true);
                showKeyBoard();
            }
        });


        resetPinTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetView(view);
            }
        });

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setPinLayout.setVisibility(View.VISIBLE);
                inValidPinLayout.setVisibility(View.GONE);
                tryAgainButton.setVisibility(View.GONE);
                // Clearing the text also fires the watcher, which sets the indicators back to zero
                // digits.
                enterPinView.setText("");
            }
        });

        resetPinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setPinLayout.setVisibility(View.VISIBLE);
                inValidPinLayout.setVisibility(View.GONE);
                tryAgainButton.setVisibility(View.GONE);
                reSetPinLayout.setVisibility(View.GONE);
                enterPinView.setText("");
            }
        });

        factoryResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The panels change only when showAlertDialog returns true. invalidPinTry is then
                // set back to zero, so later edits use the entry panel again.
                if (showAlertDialog(getResources().getString(R.string.factory_reset_title), getResources().getString(R.string.factory_reset_msg), getResources().getString(R.string.reset), getResources().getString(R.string.dialog_cancel))) {
                    invalidPinTry = 0;
                    setPinLayout.setVisibility(View.VISIBLE);
                    weableBlockedlayour.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        // From the entry or blocked panel, back closes the screen. From any other panel it restores
        // the entry panel and clears the input. It also calls moveTaskToBack(false), which moves the
        // task back only if this activity is the root of its task.
        if (setPinLayout.getVisibility() == View.VISIBLE || weableBlockedlayour.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            setPinLayout.setVisibility(View.VISIBLE);
            reSetPinLayout.setVisibility(View.GONE);
            inValidPinLayout.setVisibility(View.GONE);
            moveTaskToBack(false);
            tryAgainButton.setVisibility(View.GONE);
            enterPinView.setText("");
        }
    }

    public void finishActivity(View view) {
        // Like back, close also finishes the activity while the blocked panel is showing.
        if (setPinLayout.getVisibility() == View.VISIBLE || weableBlockedlayour.getVisibility() == View.VISIBLE) {
            finish();
        } else {

            setPinLayout.setVisibility(View.VISIBLE);
            reSetPinLayout.setVisibility(View.GONE);
            inValidPinLayout.setVisibility(View.GONE);
            moveTaskToBack(false);
            tryAgainButton.setVisibility(View.GONE);
            enterPinView.setText("");
        }
    }

    /**
     * Acts only from the entry panel. The keyboard is hidden through the clicked view, and only
     * when some view currently has focus.
     */
    void reSetView(View view) {
        if (setPinLayout.getVisibility() == View.VISIBLE) {
            setPinLayout.setVisibility(View.GONE);
            reSetPinLayout.setVisibility(View.VISIBLE);
            if (getCurrentFocus() != null) {
                hideKeyBoard(view);
            }
        }
    }
}
