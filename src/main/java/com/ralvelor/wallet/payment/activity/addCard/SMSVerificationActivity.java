/*
 * Collects a six-digit one-time code, typed one character per box, and sends it to the payment SDK
 * to activate the card token named in the launching intent's extras. Each box's text watcher first
 * resets the label and colours to the theme state. It then moves focus forward when a character is
 * typed, or back when the box is emptied. Filling the last box while the other five hold text
 * hides the keyboard and submits the code. Every SDK call checks the service session first; if the
 * session is not valid, autoLogin runs and the call is repeated from its success callback. A
 * failed verification turns the boxes red and, for two specific error numbers, offers to delete
 * the card.
 */
package com.ralvelor.wallet.payment.activity.addCard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.model.NXPCard;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.pay.model.AuthenticationMethod;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.HomeActivity;
import com.ralvelor.wallet.common.callback.OnAlertButtonClickListener;
import com.ralvelor.wallet.common.util.Utils;

import jp.co.draratro.wena.R;

import sony.wena.models.appthemesetting.AppThemeSetting;

public class SMSVerificationActivity extends BaseActivity {
    /**
     * Six single-character boxes, read in order 1 to 6 to build the code in verifyActivationCode.
     */
    private EditText otp1EditText, otp2EditText, otp3EditText;
    private EditText otp4EditText, otp5EditText, otp6EditText;
    /**
     * Status label and separator, recoloured together with the boxes by editTextManipulation and
     * editTextErrorManipulation.
     */
    private TextView lblVarificationView, lblSeparaterView;
    /**
     * Values copied from the launching intent. tokenRefNumber names the card for the verify,
     * resend and delete requests; pnoType decides whether the resend request carries identifier or
     * id/type/value.
     */
    private String tokenRefNumber, identifier, pnoType, type, value;
    /**
     * Defaults to 0 when the intent has no "id" extra; only the MDES branch of
     * handleGetActivationCodeTask reads it.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smsverification);
        otp1EditText = findViewById(R.id.otp1);
        otp2EditText = findViewById(R.id.otp2);
        otp3EditText = findViewById(R.id.otp3);
        otp4EditText = findViewById(R.id.otp4);
        otp5EditText = findViewById(R.id.otp5);
        otp6EditText = findViewById(R.id.otp6);
        lblVarificationView = findViewById(R.id.lblVarificationCode);
        lblSeparaterView = findViewById(R.id.lblSeparater);

        // All extras are read once and kept in fields, because the resend, verify and delete
        // requests made later from callbacks need them.
        Bundle bundle = getIntent().getExtras();
        tokenRefNumber = bundle.getString("tokenRefNumber");
        identifier = bundle.getString("identifier");
        pnoType = bundle.getString("pnoType");
        id = getIntent().getIntExtra("id", 0);
        type = bundle.getString("type");
        value = bundle.getString("value");

        // Listeners are attached only after every view is bound, since each watcher refers to
        // neighbouring boxes and to the labels.
        addTextListeners();

        // Resend link: asks the SDK to send a new code for the same token.
        findViewById(R.id.lblResentOTP).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the SDK session is not valid, autoLogin runs first and the request is
                // issued only from its onSuccess; no error handler is passed here.
                if (PaymentSDKService.Instance().isValid())
                    handleGetActivationCodeTask();
                else {
                    autoLogin(new UiCallback<Response>() {
                        @Override
                        public void onSuccess(Response result) {
                            handleGetActivationCodeTask();
                        }
                    });
                }
            }
        });

        findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the screen without verifying; nothing is sent to the SDK.
                finish();
            }
        });
    }

    /**
     * Builds the auto-advance behaviour. Boxes 1 to 5 move focus right after one character, boxes
     * 2 to 5 move focus left when emptied, and box 6 decides between refocusing and submitting.
     */
    private void addTextListeners() {

        otp1EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restores the neutral label text and theme colour, which clears any
                // red error state left by a failed verification.
                editTextManipulation(getResources().getString(R.string.lbl_verification_code_txt));
                // A length of exactly 1 means a character was entered. Box 1 has no left
                // neighbour, so emptying it leaves focus where it is.
                if (s != null && s.length() == 1)
                    otp2EditText.requestFocus();
            }
        });

        otp2EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editTextManipulation(getResources().getString(R.string.lbl_verification_code_txt));
                // Emptying this box, for example with backspace, sends focus to the box on its
                // left so the user can keep deleting.
                if (s != null && s.length() == 1)
                    otp3EditText.requestFocus();
                else if (s == null || s.length() == 0)
                    otp1EditText.requestFocus(View.FOCUS_LEFT);
            }
        });

        otp3EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editTextManipulation(getResources().getString(R.string.lbl_verification_code_txt));
                if (s != null && s.length() == 1)
                    otp4EditText.requestFocus();
                else if (s == null || s.length() == 0)
                    otp2EditText.requestFocus(View.FOCUS_LEFT);
            }
        });

        otp4EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editTextManipulation(getResources().getString(R.string.lbl_verification_code_txt));
                if (s != null && s.length() == 1)
                    otp5EditText.requestFocus();
                else if (s == null || s.length() == 0)
                    otp3EditText.requestFocus(View.FOCUS_LEFT);
            }
        });

        otp5EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editTextManipulation(getResources().getString(R.string.lbl_verification_code_txt));
                if (s != null && s.length() == 1)
                    otp6EditText.requestFocus();
                else if (s == null || s.length() == 0)
                    otp4EditText.requestFocus(View.FOCUS_LEFT);
            }
        });

        otp6EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editTextManipulation(getResources().getString(R.string.lbl_verification_code_txt));
                // Box 6 received a character. If any earlier box is still empty, focus returns to
                // box 1; otherwise the code is complete. Example: boxes 1 to 5 hold 1, 2, 3, 4, 5
                // and 6 is typed, so every length check fails and the else branch submits 123456.
                if (s != null && s.length() == 1) {

                    if (otp1EditText.getText().length() == 0) {
                        otp1EditText.requestFocus();
                    } else if (otp2EditText.getText().length() == 0) {
                        otp1EditText.requestFocus();
                    } else if (otp3EditText.getText().length() == 0) {
                        otp1EditText.requestFocus();
                    } else if (otp4EditText.getText().length() == 0) {
                        otp1EditText.requestFocus();
                    } else if (otp5EditText.getText().length() == 0) {
                        otp1EditText.requestFocus();
                    } else {
                        // The code is submitted only when some view holds focus, because that
                        // view's window token is needed to hide the keyboard. With no focused
                        // view, nothing is sent.
                        View view = getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            // Same session check as the resend path: verify directly, or verify
                            // after autoLogin succeeds.
                            if (PaymentSDKService.Instance().isValid())
                                verifyActivationCode();
                            else
                                autoLogin(new UiCallback<Response>() {
                                    @Override
                                    public void onSuccess(Response response) {
                                        verifyActivationCode();
                                    }
                                });

                        }
                    }

                } else if (s == null || s.length() == 0)
                    otp5EditText.requestFocus();
            }
        });

    }

    /**
     * Joins the six boxes in order and sends them with tokenRefNumber. A progress dialog stays up
     * until either callback hides it.
     */
    private void verifyActivationCode() {
        Utils.showProgressDialog(SMSVerificationActivity.this, true);
        // toString() on the first box makes the expression a String, so the remaining Editables
        // are appended by string concatenation. An empty box adds nothing.
        String otp = otp1EditText.getText().toString() + otp2EditText.getText() + otp3EditText.getText() + otp4EditText.getText() + otp5EditText.getText() + otp6EditText.getText();
        PaymentSDKService.Instance().verifyActivationCode(tokenRefNumber,
                otp, new UiCallback<Response>() {
                    @Override
                    public void onSuccess(Response response) {
                        Utils.showProgressDialog(SMSVerificationActivity.this, false);
                        // Clearing the boxes fires each text watcher again. Box 6 then sees empty
                        // text and moves focus to box 5. No verification is triggered, because box
                        // 6 does not hold one character at that point.
                        otp1EditText.setText("");
                        otp2EditText.setText("");
                        otp3EditText.setText("");
                        otp4EditText.setText("");
                        otp5EditText.setText("");
                        otp6EditText.setText("");
                        // The OK button of the success dialog closes this screen.
                        statusDialog(SMSVerificationActivity.this, getResources().getString(R.string.card_active_success), new OnAlertButtonClickListener() {
                            @Override
                            public void onOkButtonClicked() {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(int errorNbr, String errorMsg) {
                        Utils.showProgressDialog(SMSVerificationActivity.this, false);
                        // Any failure shows the error message and turns the label and boxes red.
                        // The next keystroke in any box resets them through editTextManipulation.
                        editTextErrorManipulation(getResources().getString(R.string.verification_code_error));
                        // Only error numbers 1007 and 1008 open the follow-up dialog; any other
                        // error leaves the user on this screen to retry.
                        if (errorNbr == 1007 || errorNbr == 1008) {
                            // The first click listener only finishes the screen. The second
                            // removes the card through handleDeleteCardTask, logging in first if
                            // the session is not valid.
                            showDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.otp_verification_failed), getResources().getString(R.string.dialog_cancel),
                                    getResources().getString(R.string.ok), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            finish();
                                        }
                                    }
                                    ,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (PaymentSDKService.Instance().isValid())
                                                handleDeleteCardTask();
                                            else
                                                autoLogin(new UiCallback<Response>() {
                                                    @Override
                                                    public void onSuccess(Response response) {
                                                        handleDeleteCardTask();
                                                    }
                                                });
                                        }
                                    });
                        }
                    }
                });
    }


    /**
     * Deletes the card using only its token reference and pnoType. Either outcome shows a dialog
     * leading to HomeActivity, with a success or failure message.
     */
    private void handleDeleteCardTask() {
        Utils.showProgressDialog(SMSVerificationActivity.this, true);
        NXPCard card = new NXPCard();
        card.setTokenRefNumber(tokenRefNumber);
        card.setPnoType(pnoType);
        PaymentSDKService.Instance().deleteCard(card, new UiCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                Utils.showProgressDialog(SMSVerificationActivity.this, false);
                customSuccessDialog(SMSVerificationActivity.this, HomeActivity.class, R.string.card_delete_success, "", "", false);
            }

            @Override
            public void onError(int errorNbr, String errorMsg) {
                Utils.showProgressDialog(SMSVerificationActivity.this, false);
                customSuccessDialog(SMSVerificationActivity.this, HomeActivity.class, R.string.card_delete_failed, "", "", false);
            }
        });
    }

    /**
     * Requests a fresh code for the same token. For pnoType "MDES" the method is described by id,
     * type and value from the intent; any other type sends only identifier.
     */
    private void handleGetActivationCodeTask() {
        Utils.showProgressDialog(SMSVerificationActivity.this, true);
        AuthenticationMethod method = new AuthenticationMethod();
        // equals is called on pnoType, so the intent must supply the "pnoType" extra.
        if (pnoType.equals("MDES")) {
            method.setId(id);
            method.setType(type);
            method.setValue(value);
        } else {
            method.setIdentifier(identifier);
        }
        PaymentSDKService.Instance().getActivationCode(tokenRefNumber, method, new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                Utils.showProgressDialog(SMSVerificationActivity.this, false);
                // Success is confirmed only with a toast; the boxes keep whatever was typed.
                Toast.makeText(SMSVerificationActivity.this, getResources().getString(R.string.verification_code_sent_successfully), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(int errorNbr, String errorMsg) {
                Utils.showProgressDialog(SMSVerificationActivity.this, false);
                // The SDK's error message is shown as given, and the screen stays open.
                statusDialog(SMSVerificationActivity.this, errorMsg);
            }
        });
    }

    /**
     * Error state: shows the given message and turns the label, separator and all six boxes red.
     */
    private void editTextErrorManipulation(String error) {
        lblVarificationView.setText(error);
        lblVarificationView.setTextColor(getResources().getColor(R.color.colorRed));
        otp1EditText.setTextColor(getResources().getColor(R.color.colorRed));
        otp2EditText.setTextColor(getResources().getColor(R.color.colorRed));
        otp3EditText.setTextColor(getResources().getColor(R.color.colorRed));
        otp4EditText.setTextColor(getResources().getColor(R.color.colorRed));
        otp5EditText.setTextColor(getResources().getColor(R.color.colorRed));
        otp6EditText.setTextColor(getResources().getColor(R.color.colorRed));
        lblSeparaterView.setTextColor(getResources().getColor(R.color.colorRed));
    }

    /**
     * Neutral state: shows the given text and applies the theme's font colour to the same views
     * that editTextErrorManipulation turns red, so each method fully undoes the other's colouring.
     */
    private void editTextManipulation(String text) {
        lblVarificationView.setText(text);
        int color = AppThemeSetting.getFontColor(this);
        lblVarificationView.setTextColor(color);
        otp1EditText.setTextColor(color);
        otp2EditText.setTextColor(color);
        otp3EditText.setTextColor(color);
        otp4EditText.setTextColor(color);
        otp5EditText.setTextColor(color);
        otp6EditText.setTextColor(color);
        lblSeparaterView.setTextColor(color);
    }
}
