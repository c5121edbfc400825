/*
 * Onboarding carousel of introduction pages shown before login. Next advances one page, and on the
 * page at index 3 it opens the login screen and finishes this one. Skip jumps straight to login at
 * any point. Skip is hidden on index 3, whether that page is reached by Next or by swiping. On
 * creation, the activity requests in one batch every listed runtime permission not yet granted.
 */
package com.ralvelor.wallet;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ralvelor.wallet.common.util.ViewPagerIndicator;
import com.ralvelor.wallet.payment.activity.onBoarding.OpenIdLoginActivity;
import com.ralvelor.wallet.payment.adapter.IntroductionAdapter;

import java.util.ArrayList;

import jp.co.draratro.wena.R;

public class IntroductionActivity extends BaseActivity {
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        viewPager = (ViewPager) findViewById(R.id.intro_viewpager);
        checkAppPermissions();
        if(viewPager.getCurrentItem() != 0){
            viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
        }
        findViewById(R.id.intro_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 3 is treated as the last page, so the adapter is expected to provide four
                // pages. Changing the page count means changing each 3 here and in onPageSelected.
                if(viewPager.getCurrentItem() == 3){
                    startActivity(new Intent(IntroductionActivity.this,OpenIdLoginActivity.class));
                    finish();
                }else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                    if (viewPager.getCurrentItem() == 3) {
                        findViewById(R.id.skip).setVisibility(View.GONE);
                    }
                }
            }
        });
        findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntroductionActivity.this, OpenIdLoginActivity.class));
                finish();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps Skip in step with swipes: hidden on index 3, shown again when the user
                // swipes back to an earlier page.
                if(i == 3){
                    findViewById(R.id.skip).setVisibility(View.GONE);
                }else{
                    findViewById(R.id.skip).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ViewPagerIndicator indicator = (ViewPagerIndicator) findViewById(R.id.introduction_indicator);
        // Pages come from IntroductionAdapter, and the indicator is then bound to this pager to
        // follow its position.
        viewPager.setAdapter(new IntroductionAdapter(this));
        indicator.setViewPager(viewPager);
    }
    /**
     * Checks phone state, both location levels, network state, Wi-Fi state and overlay permission
     * in turn. It collects only those not reported as PERMISSION_GRANTED and asks for them
     * together with request code 1.
     */
    protected void  checkAppPermissions () {
        if (shouldAskPermission()) {
            ArrayList<String> permissionArray = new ArrayList<String>();

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionArray.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionArray.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionArray.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionArray.add(Manifest.permission.ACCESS_NETWORK_STATE);
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionArray.add(Manifest.permission.ACCESS_WIFI_STATE);
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW) != PackageManager.PERMISSION_GRANTED) {
                permissionArray.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
            }

            // An empty list means every permission is already granted, so no request is made and
            // no system dialog appears.
            String[] array = permissionArray.toArray(new String[permissionArray.size()]);
            if (array.length>0) {
                ActivityCompat.requestPermissions(this, array, 1);
            }
        }
    }
    /**
     * Always true, so checkAppPermissions always runs its checks.
     */
    private boolean shouldAskPermission() {
        return true;
    }
}
