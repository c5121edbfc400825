/*
 * Shows the FAQ screen from its layout and closes it when the header back button is tapped.
 */
package com.ralvelor.wallet.payment.activity.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.ralvelor.wallet.BaseActivity;

import jp.co.draratro.wena.R;

public class SettingFaqActivity extends BaseActivity {


    private WebView webview;
    private ProgressDialog progressBar;
    ImageButton gobackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_faq);
        webview=(WebView) findViewById(R.id.webview);
        gobackBtn = findViewById(R.id.goBackBtn);
        // finish() starts nothing new, so the user returns to the activity below this one on the
        // back stack.
        gobackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
