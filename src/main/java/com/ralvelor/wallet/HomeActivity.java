/*
 * Main screen after setup. It shows the payment home fragment when a wearable is connected, offers
 * a bottom popup to pair a wearable or add a card, and has an options menu for wearable devices or
 * erasing all wallet data. When onConnect reports success, it copies the found wearable's details
 * into the secure element and device info and stores the master UID. It then routes to a PIN
 * screen chosen by the SDK's wallet state. A local broadcast lets other screens make this activity
 * release its Bluetooth client and finish.
 */
package com.ralvelor.wallet;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.clans.fab.FloatingActionButton;
import com.ralvelor.sdk.common.model.DeviceInfo;
import com.ralvelor.sdk.pay.enums.WalletState;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.common.storage.PreferenceStorage;
import com.ralvelor.wallet.common.util.Utils;
import com.ralvelor.wallet.mifare.fragment.TransitHomeFragment;
import com.ralvelor.wallet.payment.activity.addCard.AddPaymentCardActivity;
import com.ralvelor.wallet.payment.activity.settings.MobileDevicesActivities;
import com.ralvelor.wallet.payment.activity.settings.WearableDevicesActivity;
import com.ralvelor.wallet.payment.fragment.PaymentHomeFragment;
import com.ralvelor.wallet.wearablePinSetUp.EnterPinActivity;
import com.ralvelor.wallet.wearablePinSetUp.SetWearablePinActivity;
import com.ralvelor.wallet.wearablePinSetUp.WearableFactoryResetActivity;
import com.ralvelor.wallet.wearablePinSetUp.WearablePreLockedAlertActivity;

import jp.co.draratro.wena.R;

import sony.wena.models.appthemesetting.AppThemeSetting;

public class HomeActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnClickListener {

    public static final int SCAN_REQUEST_CODE = 99;
    public static final String IS_SHOW_ADD_WEARABLE = "SHOW_ADD_WEARABLE";
    public static final String IS_SHOW_TABS = "SHOW_TABS";
    public static final String FORCE_QUIT_WENAPAY = "FORCE_QUIT_WENAPAY";
    private Logger logger = Logger.getNewLogger(HomeActivity.class.getName());
    private Handler handler;
    private static final String FACTORY_RESET = "Erase Cards in Device";
    private static final String DELETE_ACCOUNT = "Erase all wallet data";
    private static final String WEARABLE_DEVICES = "Wearable Devices";
    private static final String MOBILE_DEVICES = "Mobile Devices";
    private static final String PRIVACY_POLICY = "Privacy Policy";
    private static final String LOG_OUT = "Log out";
    private boolean isWearableFound = false;
    private boolean isScanning = false;
    private PopupWindow bottomPopup;
    /**
     * Set to this in onCreate; serves as the context for dialogs, progress display and navigation
     * started from listeners and runnables.
     */
    private BaseActivity activity;

    public FloatingActionButton fabAddTickets;
    public FloatingActionButton fabAddBalance;
    public FloatingActionButton fabTransitCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        if (!checkPermission(Manifest.permission.READ_PHONE_STATE)) {
            requestPermission(Manifest.permission.READ_PHONE_STATE);
        }

        activity = this;
        handler = new Handler();
        fabAddTickets = (FloatingActionButton) findViewById(R.id.fabAddTickets);
        fabAddBalance = (FloatingActionButton) findViewById(R.id.fabAddBalance);
        fabTransitCard = (FloatingActionButton) findViewById(R.id.fabTransitCard);
        // The toolbar with the drawer, and its wearable options that offer pairing and adding cards.
        initializeToolbarAndDrawer(this, false, true);
        wearableOptions = findViewById(R.id.wearableOptions);
        addListnerToolbarWearableOptionMenu();
        // The transit card button opens the transit cards, whose screen then takes over the buttons.
        fabTransitCard.setOnClickListener(v -> showFragment(new TransitHomeFragment(), true));

        // The fragment is added only if a wearable is already connected at creation. A later
        // successful onConnect navigates to a PIN screen instead of adding it.
        if (isConnected()) {
            showFragment(new PaymentHomeFragment(), false);
        }

        // Listen for the force-quit broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBackToSettingReceiver,
                new IntentFilter(FORCE_QUIT_WENAPAY));
        // The notifications the wallet server holds join the notification list.
        syncNotifications();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBackToSettingReceiver);
    }

    private final BroadcastReceiver mBackToSettingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs when any component sends FORCE_QUIT_WENAPAY through the local broadcast
            // manager. It detaches the shared collector's listener, releases its Bluetooth client
            // and closes this screen.
            NxpGarbageCollector.INSTANCE.setListener(null);
            NxpGarbageCollector.INSTANCE.releaseBluetoothClient();
            finish();
        }
    };

    private void addListnerToolbarWearableOptionMenu() {
        // When connected, the toolbar icon opens a dialog saying the wearable is ready to use.
        // Otherwise it opens the bottom popup, which then shows only the pair option.
        wearableOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isConnected()){
                    openWearableInfoDialog(getResources().getString(R.string.label_wearable_ready_to_use));
                }else{
                    showFilterPopup(v);}
            }
        });
    }

    /**
     * Builds a new popup on every call, full width and as tall as its content; focusable so it
     * takes key input such as Back.
     */
    public PopupWindow popupDisplay() {

        final PopupWindow popupWindow = new PopupWindow(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fragment_pairwearable_addcard_dialog, null);
        addClickListener(view);

        popupWindow.setFocusable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setContentView(view);
        // Option visibility is decided from the connection state at build time, before the popup
        // is shown.
        showBottomMenuAction(view);

        return popupWindow;
    }

    private void addClickListener(View view) {
        view.findViewById(R.id.optionpairwearable).setOnClickListener(this);
        view.findViewById(R.id.optionaddcreditordebit).setOnClickListener(this);
        view.findViewById(R.id.optionaddtransit).setOnClickListener(this);
    }

    private void showFilterPopup(View v) {

        PopupWindow popup = popupDisplay();
        bottomPopup = popup;

        // Setting background to white for shadow
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setElevation(20);
        // Showing the popup at the bottom
        popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }

    /**
     * When connected, only the add-credit-or-debit option shows, with its margins reset to zero so
     * it sits alone. When disconnected, only the pair-wearable option shows. The transit option is
     * hidden in both cases.
     */
    public void showBottomMenuAction(View rootView) {
        if(isConnected()) {
            rootView.findViewById(R.id.optionpairwearable).setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            rootView.findViewById(R.id.optionaddcreditordebit).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.optionaddcreditordebit).setLayoutParams(params);
            rootView.findViewById(R.id.optionaddtransit).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.optionpairwearable).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.optionaddcreditordebit).setVisibility(View.GONE);
            rootView.findViewById(R.id.optionaddtransit).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first asks for confirmation. Only the confirm button closes the secure element
        // connection and then runs the superclass back handling; cancel just logs.
        showDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.confirm_msg),
                getResources().getString(R.string.dialog_cancel), getResources().getString(R.string.confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logger.debug("Clicked cancel");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeSEConnection();
                        HomeActivity.super.onBackPressed();
                    }
                }
        );

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actionbar_question_only, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_question) {

	    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            // Not cancelable, so the user must pick an item or press Cancel. Item taps go to this
            // activity's DialogInterface onClick.
            alertDialog.setCancelable(false);
            alertDialog.setTitle("Select menu");

            alertDialog.setItems(options, this);

            alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            AlertDialog alertDialogMain = alertDialog.show();

            // getButton returns the button only once the dialog is shown, so the colour is applied
            // to the shown dialog, not to the builder.
            Button negBtn = alertDialogMain.getButton(DialogInterface.BUTTON_NEGATIVE);
            negBtn.setTextColor(AppThemeSetting.getFontColor(this));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Handles taps on the popup options. Pair starts a wearable scan, and add card opens the
        // card screen. Any tap, including transit, then hides the popup's root view and dismisses it.
        if (view.getId() == R.id.optionpairwearable) {
            scanForWearable();
        }else if(view.getId() == R.id.optionaddcreditordebit){
            startActivity(new Intent(activity,AddPaymentCardActivity.class));
        }
        view.getRootView().setVisibility(View.GONE);
        if (bottomPopup != null) {
            bottomPopup.dismiss();
            bottomPopup = null;
        }
    }

    /**
     * The labels are looked up by index in the dialog handler and then compared to the constants
     * with equals. The order here and the constant strings must therefore stay in step.
     */
    CharSequence options[] = new CharSequence[]{WEARABLE_DEVICES, DELETE_ACCOUNT, MOBILE_DEVICES};

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // which is the tapped item's index: 0 for Wearable Devices, 1 for Erase all wallet data,
        // 2 for Mobile Devices.
        // Cancel has its own listener, so it never reaches this handler.
        CharSequence selected = options[which];

        if (selected == null) {
            return;
        }

        if (selected.equals(WEARABLE_DEVICES) || selected.equals(MOBILE_DEVICES)) {
            // Both actions need network access; without it, a dialog asks the user to enable data.
            if (checkNetwork()) {
                startActivity(new Intent(this, selected.equals(WEARABLE_DEVICES) ? WearableDevicesActivity.class : MobileDevicesActivities.class));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                confirmDataDialog(getResources().getString(R.string.data_enable));
            }
        }
        else if (selected.equals(DELETE_ACCOUNT)) {
            if (checkNetwork()) {
                AlertDialog.Builder alertDialog = confirmationDialogGeneric(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.delete_account_msg));
                // Confirming erases the wallet using the secure element ID read from getSEInfo at
                // confirm time; cancel just closes the dialog.
                alertDialog.setPositiveButton(getResources().getString(R.string.dialog_confirm),
                        (dialog1, which1) -> factoryResetAndDeleteAccount(this, getSEInfo().getSeId()))
                        .setNegativeButton(getResources().getString(R.string.dialog_cancel), (dialog1, which12) ->
                                dialog1.cancel());
                alertDialog.create().show();
            } else {
                confirmDataDialog(getResources().getString(R.string.data_enable));
            }
        }
    }

    /**
     * Returned unbuilt so callers can add their own buttons. It is non-cancelable, so only those
     * buttons close it.
     */
    private AlertDialog.Builder confirmationDialogGeneric(String title, String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(false);
        return alertDialog;
    }

    private void closeNavigationDrawer() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onConnect(final boolean isConnected) {
        // The result is posted to the UI thread before touching views. On success it proceeds to
        // connectWearable; on failure it only hides the progress dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isConnected) {
                    connectWearable();
                } else {
                    Utils.showProgressDialog(activity, false);
                }
            }
        });
    }

    /**
     * Copies the scanned wearable's SE ID, firmware version, name and address into the shared
     * secure element and device info, and saves the master UID to preferences. It then hides the
     * progress dialog and picks the next screen from the wallet state.
     */
    private void connectWearable() {
        seInfo = getSEInfo();
        seInfo.setSeId(wearableDetails.getSeId());

        deviceInfo = new DeviceInfo();
        deviceInfo.setOsVersion(wearableDetails.getFirmwareVersion());
        deviceInfo.setDeviceName(wearableDetails.getDeviceName());
        // The wearable's device address is what gets stored as the serial number.
        deviceInfo.setSerialNumber(wearableDetails.getDeviceAddress());

        PreferenceStorage.setSEMasterUID(wearableDetails.getMasterUID());
        Utils.showProgressDialog(activity, false);
        validatePINSet();
    }

    @Override
    public void validatePINSet() {
        PaymentSDKService paymentSDKService = PaymentSDKService.Instance();
        // Initialized, verified or failed wallets go to PIN entry, and a not-initialized wallet
        // goes to PIN setup. Blocked goes to the pre-locked alert, and permanently blocked goes to
        // factory reset. Any other state leaves the user on this screen.
        if ((paymentSDKService.getWalletState().equals(WalletState.STATE_INITIALIZED))
                || (paymentSDKService.getWalletState().equals(WalletState.STATE_VERIFIED))
                || (paymentSDKService.getWalletState().equals(WalletState.STATE_FAILED))) {
            moveToNextActivity(activity, EnterPinActivity.class, null);
        }

        else if (paymentSDKService.getWalletState().equals(WalletState.STATE_NOT_INITIALIZED)) {
            moveToNextActivity(activity, SetWearablePinActivity.class, null);
        }

        else if (paymentSDKService.getWalletState().equals(WalletState.STATE_BLOCKED)) {
            moveToNextActivity(activity, WearablePreLockedAlertActivity.class, null);
        }

        else if (paymentSDKService.getWalletState().equals(WalletState.STATE_PERMANENTLY_BLOCKED)) {
            moveToNextActivity(activity, WearableFactoryResetActivity.class, null);
        }
    }

}
