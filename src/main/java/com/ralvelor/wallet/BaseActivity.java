/*
 * Base activity for the wallet screens: it runs the Bluetooth link to a wearable secure element,
 * moves between onboarding, PIN, card and settings screens, and provides the shared dialogs. SDK
 * writes arm a watchdog in onWrite. Notification packets arriving in onRead are reassembled into
 * one response and returned through processSEDeviceData. A successful connect leads to
 * getWearableDetails, which fills the static seInfo, deviceInfo and wearableDetails shared by all
 * subclasses, and then validatePINSet picks the next screen from the wallet state. Receivers
 * registered in onResume and removed in onPause handle Bluetooth turning off or the link dropping,
 * with outcomes that depend on the concrete subclass.
 */
package com.ralvelor.wallet;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.ralvelor.push.Push;
import com.ralvelor.sdk.common.Constants;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.enums.ServerProfile;
import com.ralvelor.sdk.common.model.CleanUpResponse;
import com.ralvelor.sdk.common.model.DeviceInfo;
import com.ralvelor.sdk.common.model.FactoryResetResponse;
import com.ralvelor.sdk.common.model.NXPDeviceConfig;
import com.ralvelor.sdk.common.model.NXPPushNotification;
import com.ralvelor.sdk.common.model.NXPWalletConfig;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.common.model.RnsData;
import com.ralvelor.sdk.common.model.SeInfo;
import com.ralvelor.sdk.common.model.SynchronizeNotificationResponse;
import com.ralvelor.sdk.common.model.UnlinkResponse;
import com.ralvelor.sdk.common.storage.SdkPreferenceStorage;
import com.ralvelor.sdk.pay.enums.WalletState;
import com.ralvelor.sdk.pay.listener.IsPINSetListener;
import com.ralvelor.sdk.pay.listener.WearableDetailsListener;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.sdk.wallet.NXPWalletSDK;
import com.ralvelor.wallet.common.callback.OnAlertButtonClickListener;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.common.model.WearableDetails;
import com.ralvelor.wallet.common.storage.PreferenceStorage;
import com.ralvelor.wallet.common.util.Utils;
import com.ralvelor.wallet.openid.OpenIdSignIn;
import com.ralvelor.wallet.payment.activity.addCard.AddPaymentCardActivity;
import com.ralvelor.wallet.payment.activity.addCard.OtpVerificationActivity;
import com.ralvelor.wallet.payment.activity.addCard.TermsConditionActivity;
import com.ralvelor.wallet.payment.activity.onBoarding.OpenIdLoginActivity;
import com.ralvelor.wallet.payment.activity.settings.FactoryResetSuccessActivity;
import com.ralvelor.wallet.payment.activity.settings.MobileUnlinkSuccessActivity;
import com.ralvelor.wallet.payment.activity.settings.PaymentNotificationActivity;
import com.ralvelor.wallet.payment.fragment.dialog.WearableInfoDialogFragment;
import com.ralvelor.wallet.store.DataStoreHelper;
import com.ralvelor.wallet.wearable.WearableSearchActivity;
import com.ralvelor.wallet.wearable.WearableVerifiedActivity;
import com.ralvelor.wallet.wearablePinSetUp.EnterPinActivity;
import com.ralvelor.wallet.wearablePinSetUp.SetWearablePinActivity;
import com.ralvelor.wallet.wearablePinSetUp.WearableFactoryResetActivity;
import com.ralvelor.wallet.wearablePinSetUp.WearablePreLockedAlertActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.draratro.wena.R;

import sony.wena.models.entity.notification.WenaNotification;

import timber.log.Timber;

/**
 * Acts as the listener of the shared Bluetooth client. createSEConnection installs the activity
 * that last called it, so connect, read, write and disconnect events reach that screen and no
 * other.
 */
public class BaseActivity extends AppCompatActivity implements Constants, NxpGarbageCollector.Listener {

    private Logger logger = Logger.getNewLogger(BaseActivity.class.getName());
    private Handler handler = new Handler();
    /**
     * Static fields survive navigation, so device, SE and wearable details gathered by one screen
     * stay visible to every later subclass for the rest of the process. Instance fields such as
     * the reassembly buffer belong to one activity.
     */
    protected static DeviceInfo deviceInfo = new DeviceInfo();
    protected static SeInfo seInfo = new SeInfo();
    private WearableDetails wearableCacheDetails = null;
    /**
     * Set once in onCreate. Later checks in this class call checkNetwork directly and do not read
     * this flag.
     */
    public boolean isNetWorkActive = true;
    /**
     * Copied from the isSuspend argument when the OK of customSuccessDialog or successDialog is
     * pressed.
     */
    protected boolean bleStatusCheck = false;
    /**
     * Only ever set to true, by the positive button of showAlertDialog.
     */
    private boolean clickEvent = false;

    /**
     * Keeps status dialogs to one at a time: statusDialog builds a new one only while this is
     * null, and that dialog's OK handler clears it again.
     */
    private Dialog mStatusDialog = null;
    /**
     * The dialog from the text-based showDialog. It is kept so that the next call, or onDestroy,
     * can dismiss it before it is replaced.
     */
    private AlertDialog mGenericDialog = null;

    public final static int REQUEST_ENABLE_BT = 0x100;
    public final static int REQUEST_CONNECT_DEVICE = 0x101;
    public final static String ACTION = "com.ralvelor.wallet.TOKEN_UPDATE";
    public static final int MY_SCAN_REQUEST_CODE = 99;
    public final static String BROADCAST_EXTRA = "com.ralvelor.wallet.BROADCAST_STATUS";
    public final static String BROADCAST_TYPE = "NOTIF_TYPE";
    /**
     * Time in milliseconds that the watchdog armed by onWrite waits for a complete response (60
     * seconds). Ticks come every 1000 ms but do nothing.
     */
    private static int TIMER_BLE_OP = 60000;
    public final static String BROADCAST_ACTION = "com.ralvelor.wallet.BROADCAST_UPDATE";

    public static String PAYMENTS_WALLET_PROVIDER_ID = "YOUR_WALLET_PROVIDER_ID";
    public static String OEM_NAME = "NXPSONY";
    public static String MODEL_NAME = "SONYWena";
    public static String OEMID = "sony";

    public static final String INTENT_ARGUMENT_TYPE = "type";
    public static final String INTENT_ARGUMENT_REFERENCE_NUMBER = "reference_number";

    /**
     * Shared across subclasses. The success path of getWearableDetails writes into it, so it must
     * already be assigned when a connection reaches that step.
     */
    protected static WearableDetails wearableDetails;
    protected static String rnsToken;

    protected BluetoothAdapter bluetoothAdapter;
    /**
     * Watchdog for the current BLE exchange. A non-null value means a write is still waiting for
     * its full response.
     */
    private CountDownTimer counterOp;
    /**
     * Reassembly state for one incoming command. bufferDataCmd is sized to the declared length,
     * bufferOffset counts the bytes filled so far, and expectedSize is the length read from the
     * first packet's header. An offset of 0 means the next packet starts a new command.
     */
    private byte[] bufferDataCmd;
    private int bufferOffset;
    protected FragmentManager manager;
    protected Toolbar toolbar;
    protected TextView textToolbarTitle;
    protected ImageView toolbarAddCard;
    protected ImageView wearableOptions;
    protected ImageView toolbarTitleImg;
    private int expectedSize;

    /**
     * Request code used for every permission request made from this class.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    public   TextView wearableName;
    public   TextView wearableStatus;
    /**
     * The permission most recently passed to checkPermission or requestPermission. The fallback
     * branch of the four-argument customAlertDialog requests it again.
     */
    String requestPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording and blanks the recent-apps preview,
        // on every screen that extends this class.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // On a device with no Bluetooth, this shows a dialog whose OK finishes the activity. The
        // rest of onCreate still runs, so later code must not assume the adapter exists.
        if (bluetoothAdapter == null) {
            showBluetoothNotSupportedDialog();
        }
        logger.debug("Build Version " + PaymentSDKService.Instance().getVersion(this));

        isNetWorkActive = checkNetwork();
        // Names this phone for the wallet's notifications once the SDK has started, and takes them in as they arrive.
        getRnsToken();
    }

    protected void initializeSDK() {
        // The SDK is initialized with the application context, only from the splash screen
        if (this instanceof SplashActivity) {
            // Runs only on the splash screen, is posted to the UI thread, and passes the
            // application context so the SDK keeps a context that outlives this activity. Because
            // onResume calls it, it runs again every time the splash screen is resumed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NXPWalletConfig walletConfig = new NXPWalletConfig();
                    // Fixes the production server profile. The provider id, OEM id and device
                    // names come from the public static fields above.
                    walletConfig.setServerProfile(ServerProfile.PROD);

                    // Server communication timeout in seconds
                    walletConfig.setServerCommsTimeout(30);

                    // SDK logging disabled
                    walletConfig.setDebugMode(false);

                    walletConfig.setWalletProviderId(PAYMENTS_WALLET_PROVIDER_ID);

                    walletConfig.setOemID(OEMID);

                    // Device information sent to the server
                    NXPDeviceConfig deviceConfig = new NXPDeviceConfig();
                    deviceConfig.setModelName(MODEL_NAME);
                    deviceConfig.setOemName(OEM_NAME);

                    logger.info("<< initializeSDK >> " + getLocalClassName());
                    // Initialize SDK
                    Timber.d("RNSDEBUG: sdk initializzed ");
                    PaymentSDKService.Instance().initialize(walletConfig, deviceConfig, getApplicationContext());
                    NXPWalletSDK.Instance().initialize(walletConfig, getApplicationContext());
                }
            });
        }
    }

    /**
     * Precondition: bluetoothAdapter is non-null. When Bluetooth is off, this returns false and
     * leaves the client alone. Otherwise it binds the shared client, routes its callbacks here,
     * starts connecting to deviceAddress and registers the client as the SDK's SE transport. A
     * true result only means a connection attempt started; onConnect reports whether it succeeded.
     */
    protected boolean createSEConnection(String deviceAddress, Context context) {
        if (bluetoothAdapter.isEnabled()) {
            NxpGarbageCollector.INSTANCE.acquireBluetoothClient(context, bluetoothAdapter);
            // The listener is set before connectBluetooth, so even an early connect callback finds
            // this activity.
            NxpGarbageCollector.INSTANCE.setListener(this);
            NxpGarbageCollector.INSTANCE.connectBluetooth(deviceAddress);
            PaymentSDKService.Instance().setSEDeviceInterface(NxpGarbageCollector.INSTANCE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Call after setContentView with a layout that contains toolbar, toolbar_title,
     * toolbarTitleImg and toolbar_add. When no back arrow is requested, the layout must also
     * contain drawer_layout, because the hamburger toggle is attached to it.
     */
    protected void initializeToolbarAndDrawer(Activity activity, boolean isBackArrowRequired, boolean isDisplayShowTitleRequired) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        //Initializing textview title
        textToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitleImg = (ImageView) findViewById(R.id.toolbarTitleImg);
        toolbarAddCard = (ImageView) findViewById(R.id.toolbar_add);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // A true flag hides the default action-bar title, which leaves the custom toolbar_title
        // view as the only text shown.
        if (isDisplayShowTitleRequired) {
            if (null != actionBar)
                actionBar.setDisplayShowTitleEnabled(false);
        }

        if (isBackArrowRequired) {
            if (null != actionBar)
                actionBar.setDisplayHomeAsUpEnabled(true);
        } else {
            // Hamburger icon
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            // syncState makes the hamburger icon match whether the drawer is currently open or
            // closed.
            toggle.syncState();
        }
    }

    public void setToolbarTitle(String msg) {
        // A message that Utils.isEmptyString treats as empty shows the title image instead of
        // text.
        if (Utils.isEmptyString(msg)) {
            toolbarTitleImg.setVisibility(View.VISIBLE);
            textToolbarTitle.setVisibility(View.GONE);
        } else {
            toolbarTitleImg.setVisibility(View.GONE);
            textToolbarTitle.setVisibility(View.VISIBLE);
            textToolbarTitle.setText(msg);
        }
    }

    public void setToolbarTitle(int msg) {
        // The resource-id variant always shows text. A failure, for example when the toolbar views
        // were never initialized, is logged instead of thrown.
        try {
            toolbarTitleImg.setVisibility(View.GONE);
            textToolbarTitle.setVisibility(View.VISIBLE);
            textToolbarTitle.setText(msg);

        } catch (Exception ex) {
            logger.severe("Exception on Set Toolbar Title : " + ex);
        }
    }

    public void scanForWearable() {
        // Bluetooth on and no link opens the search screen. Bluetooth on with a link does nothing.
        // Bluetooth off shows a prompt that leads to system settings.
        if (isBluetoothEnabled()) {
            if (!isConnected()) {
                Intent intent = new Intent(BaseActivity.this, WearableSearchActivity.class);
                // CLEAR_TOP brings back an existing search screen and closes the activities above
                // it, instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        } else {
            confirmDataDialog(getResources().getString(R.string.bluetooth_enable));
        }
    }

    protected void updateBtConnectionStatus() {
        // getWearableDetails creates a Handler on the thread that calls it, so the call is moved
        // to the UI thread, which has a looper.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                getWearableDetails();
            }
        });
    }

    /**
     * Adds the view's own top to the tops of each ViewGroup ancestor. Example: a view at 10 inside
     * a layout at 50 inside a root at 0 gives 60.
     */
    private int getTop(View mainView) {
        int top = mainView.getTop();
        ViewParent vp = mainView.getParent();
        while (vp != null && vp instanceof ViewGroup) {
            top += ((ViewGroup) vp).getTop();
            vp = vp.getParent();
        }
        return top;
    }

    @Override
    public void onConnect(boolean connect) {
        logger.debug("inside onConnect() OnConnected BLE State " + connect + " " + this);
        // A successful connect starts the wearable details query. A failed connect only matters on
        // the search screen, where an error dialog appears unless that activity is already
        // destroyed.
        if (connect) {
            updateBtConnectionStatus();
        } else {
            if (((this instanceof WearableSearchActivity)) && (!isDestroyed())) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        statusDialog(BaseActivity.this, getString(R.string.error_bluetooth_not_connected));
                    }

                });
            }
        }
    }

    @Override
    public void onDisConnect() {
        logger.debug("inside onDisConnect()");

        // Callbacks may arrive off the UI thread, so the dialog is posted to it. A finishing
        // activity only logs. Pressing OK disconnects, hides progress and sends the local
        // FORCE_QUIT_WENAPAY broadcast so that screens listening for it can close.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    statusDialog(BaseActivity.this, getString(R.string.error_wearable_disconnected), new OnAlertButtonClickListener() {
                        @Override
                        public void onOkButtonClicked() {
                            disConnectWearable();
                            Utils.showProgressDialog(BaseActivity.this, false);
                            Intent intent = new Intent("FORCE_QUIT_WENAPAY");
                            //send broadcast
                            LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(intent);
                        }
                    });
                } else {
                    logger.info(" onDisConnect activity is not running");
                }


            }
        });

    }

    /**
     * Aborts a pending exchange. Only when the watchdog is armed does it cancel the watchdog, hand
     * null to the SDK as the response and reset the reassembly state. With no write pending, it
     * does nothing.
     */
    public void checkSendBleEmptyResponse() {
        logger.info("inside checkSendBleEmptyResponse()");
        if (counterOp != null) {
            counterOp.cancel();
            counterOp = null;

            PaymentSDKService.Instance().processSEDeviceData(null);
            bufferDataCmd = new byte[0];
            bufferOffset = 0;
            expectedSize = 0;
        }
    }

    public void disConnectWearable() {
        // Closes the link first, then blanks the cached wearable fields and drops the reference,
        // so anything still holding the old object sees empty values.
        closeSEConnection();
        if(wearableCacheDetails != null) {
            wearableCacheDetails.setSeId("");
            wearableCacheDetails.setDeviceName("");
            wearableCacheDetails.setFirmwareVersion("");
            wearableCacheDetails.setDeviceAddress("");
            wearableCacheDetails.setManufacturer("");
            wearableCacheDetails.setLastConnected(false);
            wearableCacheDetails.setMasterUID("");
        }
        wearableCacheDetails = null;
    }

    protected void closeSEConnection() {
        NxpGarbageCollector.INSTANCE.closeBluetooth();
    }

    public Boolean isConnected() {
        return NxpGarbageCollector.INSTANCE.isConnected();
    }

    @Override
    public void onRead(final byte[] data) {
        logger.debug("inside onRead()." + this);

        // A null read is only logged. The watchdog still fires if no complete response arrives in
        // time.
        if (data == null) {
            logger.debug("Error reading data in the Bluetooth connection");
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bufferOffset == 0) // Si el offset es 0 es que empezamos un nuevo comando
                    {
                        // A first packet shorter than the header is dropped, and because the
                        // offset stays 0 the next packet is read as a header.
                        if (data.length < 3) {
                            logger.debug("Incomplete packet header received in the Bluetooth connection");
                            return;
                        }
                        // Example: data[1] = 0x2D and data[2] = 0x01 give 45 + 1 * 256 = 301
                        // expected payload bytes.
                        expectedSize = (data[1] & 0xFF) + ((data[2] & 0xFF) * 256);
                        bufferDataCmd = new byte[expectedSize];
                        // The copy is capped at 17 bytes and at the bytes actually present after
                        // the header. A declared length of 0 copies nothing, so the offset equals
                        // expectedSize and an empty array goes to the SDK at once.
                        int sizeToCopy = expectedSize > 17 ? 17 : expectedSize;
                        sizeToCopy = Math.min(sizeToCopy, data.length - 3);
                        System.arraycopy(data, 3, bufferDataCmd, 0, sizeToCopy);
                        bufferOffset = sizeToCopy;
                    } else {
                        // Example with expectedSize 45: the first packet fills 17 bytes, the
                        // second adds 20 (offset 37), and the third copies only the remaining 8 to
                        // reach 45. Bytes beyond the declared length are ignored.
                        int sizeToCopy = expectedSize - bufferOffset > 20 ? 20 : expectedSize - bufferOffset;
                        sizeToCopy = Math.min(sizeToCopy, data.length);
                        System.arraycopy(data, 0, bufferDataCmd, bufferOffset, sizeToCopy);
                        bufferOffset = bufferOffset + sizeToCopy;
                    }

                    // When the response is complete, the watchdog is cancelled before delivery so
                    // it cannot later report null for an exchange that succeeded. The state is
                    // then reset so the next packet is treated as a new header.
                    if (bufferOffset == expectedSize) {
                        if (counterOp != null) {
                            counterOp.cancel();
                            counterOp = null;
                        }
                        PaymentSDKService.Instance().processSEDeviceData(bufferDataCmd);
                        bufferDataCmd = new byte[0];
                        bufferOffset = 0;
                        expectedSize = 0;
                    }

                }
            });

        }

    }

    @Override
    public void onWrite() {
        logger.debug("inside onWrite()." + this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (counterOp != null) {
                    counterOp.cancel();
                    counterOp = null;
                }
                counterOp = new CountDownTimer(TIMER_BLE_OP, 1000) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        logger.debug("Operation Counter fired");
                        counterOp = null;
                        PaymentSDKService.Instance().processSEDeviceData(null);
                        bufferDataCmd = new byte[0];
                        bufferOffset = 0;
                        expectedSize = 0;
                    }
                };
                counterOp.start();
            }
        });

    }

    @Override
    public void onConnectionPending() {
        logger.debug("inside onConnectionPending()." + this);
    }

    /**
     * Yes disconnects the wearable and No just closes. Both use the platform dialog builder, not
     * the AppCompat one.
     */
    protected void showDisconnectionDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.bluetooth_disconnection_title));
        builder.setMessage(getString(R.string.bluetooth_disconnect_message));
        builder.setPositiveButton(getString(R.string.str_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                disConnectWearable();

            }
        });
        builder.setNegativeButton(getString(R.string.str_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();

    }

    /**
     * Replaces any generic dialog already on screen. It cannot be cancelled, so only its two
     * buttons close it; each button runs its callback before the dialog is dismissed and the field
     * cleared. On a destroyed activity the dialog is built but not shown.
     */
    public void showDialog(String dialogHeading, String dialogDescription, String leftButtonTitle, String rightButtonTitle, View.OnClickListener leftButtonCallback, View.OnClickListener rightButtonCallback) {
        final View.OnClickListener left = leftButtonCallback;
        final View.OnClickListener right = rightButtonCallback;
        if (mGenericDialog != null) {
            mGenericDialog.dismiss();
            mGenericDialog = null;
        }
        LayoutInflater dialogInflater = getLayoutInflater();
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View v = dialogInflater.inflate(R.layout.fragment_payment_dialog, null);

        TextView dialogHeadingTextView = (TextView) v.findViewById(R.id.dialog_heading);
        dialogHeadingTextView.setText(dialogHeading);

        TextView dialogDescriptionTextView = (TextView) v.findViewById(R.id.dialog_details);
        dialogDescriptionTextView.setText(dialogDescription);


        TextView leftButton = (TextView) v.findViewById(R.id.left_button);
        leftButton.setText(leftButtonTitle);


        TextView rightButton = (TextView) v.findViewById(R.id.right_button);
        rightButton.setText(rightButtonTitle);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(v);
        builder.setCancelable(false);
        mGenericDialog = builder.create();
        if (!isDestroyed()) {
            mGenericDialog.show();
        }
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                left.onClick(arg0);
                mGenericDialog.dismiss();
                mGenericDialog = null;
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View arg0) {
                right.onClick(arg0);
                arg0.setOnClickListener(right);
                mGenericDialog.dismiss();
                mGenericDialog = null;

            }
        });


    }


    /**
     * Shows the wearable info sheet with the stored device name and the given connection text.
     * Disconnect asks for confirmation and then disconnects and hides the add-card icon. Pairing
     * asks for confirmation and then disconnects and starts a new scan.
     */
    public void openWearableInfoDialog(final String isConnected) {
        WearableInfoDialogFragment.newInstance(new WearableInfoDialogFragment.OnDisconnectListener() {
            @Override
            public void onDisconnect() {
                // The cancel callbacks are empty because showDialog already dismisses itself after
                // either button.
                showDialog(getString(R.string.disconnect_wearable), getString(R.string.disconnect_wearable_message), getString(R.string.dialog_cancel).toUpperCase(), getString(R.string.disconnect).toUpperCase().trim(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        disConnectWearable();
                        toolbarAddCard.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onPairing() {
                showDialog(getString(R.string.start_pairing), getString(R.string.connected_wearable_alert_message), getString(R.string.dialog_cancel).toUpperCase(), getString(R.string.continue_txt).toUpperCase(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        disConnectWearable();
                        scanForWearable();
                    }
                });
            }
        }, deviceInfo.getDeviceName(), isConnected).show(getSupportFragmentManager(), getString(R.string.dialog));
    }


    /**
     * The only way out is OK, which finishes the activity, because a valid Bluetooth adapter is
     * required.
     */
    private void showBluetoothNotSupportedDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.bluetooth_not_supported));
        builder.setMessage(getString(R.string.valid_bluetooth_required));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create();
        builder.show();
    }

    protected DeviceInfo getDeviceInfo() {
        // Every call writes the fixed model "W01" into the shared instance before returning it.
        deviceInfo.setDeviceModel("W01");
        return deviceInfo;
    }

    public SeInfo getSEInfo() {
        return seInfo;
    }

    /**
     * Synchronized on this activity. With a link, it waits 3000 ms and then asks the SDK for SE
     * details. Without a link, it disconnects, shows the disconnected error and sends the
     * force-quit broadcast.
     */
    private synchronized void getWearableDetails() {
        logger.debug("<< getting details from connected wearable device >> " + this);
        final PaymentSDKService service = PaymentSDKService.Instance();

        if (isConnected()) {
            /**GET WEARABLE DETAILS**/
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    service.getSEDetails(new WearableDetailsListener() {

                        @Override
                        public void onSuccess(byte[] seId, byte[] masterUID, String firmwareVersion) {
                            logger.debug("<< getWearableDetails onSuccess. seInfo = " + seInfo + " >>");
                            // The static seInfo is recreated if it is null, so the fields below
                            // always have a target.
                            if (seInfo == null) {
                                seInfo = new SeInfo();
                            }

                            // The SE id is stored as hex. The four select responses are read back
                            // from SDK preference storage, so they reflect what the SDK last
                            // saved.
                            seInfo.setSeId(Utils.ByteArrayToHexString(seId));
                            seInfo.setResponseLSSelect(SdkPreferenceStorage.getResponseLSSelect());
                            seInfo.setResponseLSUpdaterSelect(SdkPreferenceStorage.getResponseLSUpdaterSelect());
                            seInfo.setResponseSEMSSelection(SdkPreferenceStorage.getResponseSEMSSelect());
                            seInfo.setResponseSEMSUpdaterSelection(SdkPreferenceStorage.getResponseSEMSUpdaterSelect());

                            wearableDetails.setSeId(Utils.ByteArrayToHexString(seId));
                            // The master UID is both saved to app preferences and set on the
                            // shared wearable details. The firmware version goes to both
                            // deviceInfo and wearableDetails.
                            PreferenceStorage.setSEMasterUID(Utils.ByteArrayToHexString(masterUID));
                            wearableDetails.setMasterUID(Utils.ByteArrayToHexString(masterUID));
                            deviceInfo.setOsVersion(firmwareVersion);
                            wearableDetails.setFirmwareVersion(firmwareVersion);
                            // On success, the flow continues to validatePINSet, which chooses the
                            // next screen.
                            validatePINSet();
                        }

                        @Override
                        public void onFailed() {
                            logger.debug("<< getWearableDetails onFailed() >>");

                            // On failure, the search screen's progress view is hidden, the error
                            // is shown, the link is dropped and force-quit is broadcast.
                            if (BaseActivity.this instanceof WearableSearchActivity) {
                                ((WearableSearchActivity) BaseActivity.this).isShowProgressView(false);
                            }
                            statusDialog(BaseActivity.this, getString(R.string.failed_fetch_wearable_details));
                            disConnectWearable();
                            Intent intent = new Intent("FORCE_QUIT_WENAPAY");
                            //send broadcast
                            LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(intent);
                        }
                    });
                }
            }, 3000);

        } else {
            logger.debug("bluetooth device not connected");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    disConnectWearable();
                    statusDialog(BaseActivity.this, getString(R.string.error_wearable_disconnected));
                    if (BaseActivity.this instanceof WearableSearchActivity) {
                        ((WearableSearchActivity) BaseActivity.this).isShowProgressView(false);
                    }
                    Intent intent = new Intent("FORCE_QUIT_WENAPAY");
                    //send broadcast
                    LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(intent);
                }
            });
        }
    }

    /**
     * Returns true when any network whose type name is WIFI or MOBILE reports connected. Other
     * network types count as offline. Example: Wi-Fi connected and mobile off gives true.
     */
    public boolean checkNetwork() {
        final ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isWifiConn = false;
        boolean isMobileConn = false;
        for (NetworkInfo networkInfo : connMgr.getAllNetworkInfo()) {
            if ("WIFI".equalsIgnoreCase(networkInfo.getTypeName())) {
                if (networkInfo.isConnected()) {
                    isWifiConn |= true;
                }
            }
            if ("MOBILE".equalsIgnoreCase(networkInfo.getTypeName())) {
                if (networkInfo.isConnected()) {
                    isMobileConn |= true;
                }
            }
        }
        if (isWifiConn || isMobileConn) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Cannot be cancelled. Settings opens the root system settings screen with request code 0, and
     * Cancel closes the dialog. Used for both the Bluetooth-off and the no-data prompts.
     */
    public void confirmDataDialog(final String message) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.settings), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    public void customSuccessDialog(final Activity activity, final Class<?> targetClass, int msg, String referenceNumber, String type, boolean isSuspend) {
        // Integer resource variant; it passes null as the text message.
        customSuccessDialog(activity, targetClass, msg, null, referenceNumber, type, isSuspend);
    }

    public void customSuccessDialog(final Activity activity, final Class<?> targetClass, String msg, String referenceNumber, String type, boolean isSuspend) {
        // Text variant; -1 marks that there is no resource id.
        customSuccessDialog(activity, targetClass, -1, msg, referenceNumber, type, isSuspend);
    }

    /**
     * A msg of -1 means stgMsg is shown; any other value is treated as a string resource id. On
     * OK, the add-card screen simply finishes; every other caller starts targetClass with the
     * reference number and type extras and then finishes.
     */
    public void customSuccessDialog(final Activity activity, final Class<?> targetClass, int msg, String stgMsg, final String referenceNumber, final String type, final boolean isSuspend) {
        final Dialog display_dialog = new Dialog(activity);
        display_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        display_dialog.setContentView(R.layout.display_dialogue);
        display_dialog.setCancelable(false);

        TextView textMsg = (TextView) display_dialog.findViewById(R.id.txtMessage);
        TextView textOk = (TextView) display_dialog.findViewById(R.id.txtOK);

        if (msg != -1) {
            textMsg.setText(msg);
        } else {
            textMsg.setText(stgMsg);
        }

        textOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                display_dialog.dismiss();
                bleStatusCheck = isSuspend;
                if (activity instanceof AddPaymentCardActivity) {
                    finish();
                } else {
                    Intent startintent = new Intent(activity, targetClass);
                    startintent.putExtra(INTENT_ARGUMENT_REFERENCE_NUMBER, referenceNumber);
                    startintent.putExtra(INTENT_ARGUMENT_TYPE, type);
                    startActivity(startintent);
                    finish();
                }
            }
        });
        display_dialog.show();
    }

    /**
     * Like customSuccessDialog but keeps the window title, and with msg -1 it leaves the layout's
     * default text. On OK, every caller, including the add-card screen, starts targetClass and
     * finishes.
     */
    protected void successDialog(final Activity activity, final Class<?> targetClass, int msg, final String referenceNumber, final String type, final boolean isSuspend) {

        final Dialog display_dialog = new Dialog(activity);
        display_dialog.setContentView(R.layout.display_dialogue);
        display_dialog.setCancelable(false);

        TextView textMsg = (TextView) display_dialog.findViewById(R.id.txtMessage);
        TextView textOk = (TextView) display_dialog.findViewById(R.id.txtOK);

        if (msg != -1)
            textMsg.setText(msg);

        textOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                bleStatusCheck = isSuspend;

                if (activity instanceof AddPaymentCardActivity) {
                    finish();
                }
                Intent startintent = new Intent(activity, targetClass);
                startintent.putExtra(INTENT_ARGUMENT_REFERENCE_NUMBER, referenceNumber);
                startintent.putExtra(INTENT_ARGUMENT_TYPE, type);
                startActivity(startintent);
                finish();
            }
        });
        display_dialog.show();
    }

    public void showToast(String message) {
        Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    public void statusDialog(final Context activity, String message) {
        // Status dialog with no callback; only the subclass-specific OK actions run.
        statusDialog(activity, message, null);
    }

    /**
     * Ignored when the activity is finishing or another status dialog is already showing, so a
     * second message in a row is dropped. The context must be an Activity because of the cast. The
     * cancel button is hidden, leaving OK as the only way out.
     */
    public void statusDialog(final Context activity, final String message, final OnAlertButtonClickListener callback) {
        if (!((Activity) activity).isFinishing() && mStatusDialog == null) {
            mStatusDialog = new Dialog(activity);
            mStatusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mStatusDialog.setContentView(R.layout.display_dialogue);
            mStatusDialog.setCancelable(false);
            TextView cancel = (TextView) mStatusDialog.findViewById(R.id.txtCancel);
            cancel.setVisibility(View.GONE);
            TextView textMsg = (TextView) mStatusDialog.findViewById(R.id.txtMessage);
            TextView textOk = (TextView) mStatusDialog.findViewById(R.id.txtOK);
            textMsg.setText(message);
            textOk.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // OK first runs the action for the subclass: the search screen closes, the
                    // add-card screen goes home, the terms screen disconnects and goes home, and
                    // the home screen only disconnects. Then the callback runs, and last the field
                    // is cleared so a later status dialog can show.
                    if ((BaseActivity.this instanceof WearableSearchActivity) && (!isDestroyed())) {
                        finish();
                    }
                    if ((BaseActivity.this instanceof AddPaymentCardActivity) && (!isDestroyed())) {
                        startHomeActivity();
                    }
                    if ((BaseActivity.this instanceof TermsConditionActivity) && (!isDestroyed())) {
                        disConnectWearable();
                        startHomeActivity();
                    }
                    if ((BaseActivity.this instanceof HomeActivity) && (!isDestroyed())) {
                        disConnectWearable();
                    }

                    if (callback != null) {
                        callback.onOkButtonClicked();
                    }

                    mStatusDialog.dismiss();
                    mStatusDialog = null;
                }
            });
            mStatusDialog.show();
        }
    }

    /**
     * Uses the fragment's class name as both tag and back-stack name. If the back stack holds that
     * name, it pops back to it. Otherwise it replaces content_frame, unless a fragment with that
     * tag is already attached. A true clearBackStack records the transaction under the name so a
     * later call can pop back to it.
     */
    public void showFragment(Fragment fragment, boolean clearBackStack) {
        String name = fragment.getClass().getName();
        manager = getSupportFragmentManager();
        if (!manager.popBackStackImmediate(name, 0) && (manager.findFragmentByTag(name) == null)) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, name);
            ft.setTransition(4097);
            if (clearBackStack) {
                ft.addToBackStack(name);
            }
            ft.commit();
        }
    }


    /**
     * Removes any showing dialog of the same class in the same transaction, so at most one is
     * present. The back-stack entry lets dismissing the dialog pop the transaction.
     */
    protected void showDialog(DialogFragment dialogFragment) {
        String name = dialogFragment.getClass().getName();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Fragment prev = getSupportFragmentManager().findFragmentByTag(name);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        dialogFragment.show(ft, name);
    }

    /**
     * Shows no dialog itself. It wipes the stored notifications and user data and then starts
     * targetClass as the root of a new task, carrying a message in BROADCAST_EXTRA. A msg of 1
     * selects the terminate text; any other value selects the suspend text.
     */
    public void suspendedDialog(final Activity activity, final Class<?> targetClass, int msg) {

        Intent intent = new Intent(activity, targetClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // To delete all the information in DB - notifications and user related data
        DataStoreHelper dataStore = new DataStoreHelper(getApplicationContext());
        dataStore.deleteNotifications();
        dataStore.deleteUserData();

        if (msg == 1) {
            intent.putExtra(BROADCAST_EXTRA, getString(R.string.wallet_suspend_tertminate));
        } else {
            intent.putExtra(BROADCAST_EXTRA, getString(R.string.suspend_wallet));
        }
        startActivity(intent);
    }

    /**
     * Asks the SDK whether a PIN is set, hides progress, and picks the route from getWalletState
     * rather than from the callback flag. Verified opens the verified screen. Initialized or
     * failed opens PIN entry. Not initialized opens PIN setup. Blocked opens the pre-locked alert.
     * Permanently blocked opens factory reset. Any other state leaves the current screen in place.
     */
    public void validatePINSet() {
        logger.debug("Inside validate pin set");
        final PaymentSDKService service = PaymentSDKService.Instance();

        if (isConnected()) {
            service.isPINSet(new IsPINSetListener() {
                @Override
                public void onStatus(boolean pinSet) {
                    Utils.showProgressDialog(BaseActivity.this, false, true);

                    if (service.getWalletState().equals(WalletState.STATE_VERIFIED)) {
                        moveToNextActivity(BaseActivity.this, WearableVerifiedActivity.class, null);
                    } else if ((service.getWalletState().equals(WalletState.STATE_INITIALIZED)) || (service.getWalletState().equals(WalletState.STATE_FAILED))) {
                        moveToNextActivity(BaseActivity.this, EnterPinActivity.class, null);
                    } else if (service.getWalletState().equals(WalletState.STATE_NOT_INITIALIZED)) {
                        moveToNextActivity(BaseActivity.this, SetWearablePinActivity.class, null);
                    } else if (service.getWalletState().equals(WalletState.STATE_BLOCKED)) {
                        moveToNextActivity(BaseActivity.this, WearablePreLockedAlertActivity.class, null);
                    } else if (service.getWalletState().equals(WalletState.STATE_PERMANENTLY_BLOCKED)) {
                        moveToNextActivity(BaseActivity.this, WearableFactoryResetActivity.class, null);
                    }
                }
            });
        } else {

            // Without a link, it follows the same path as getWearableDetails: disconnect, error
            // dialog, hide the search progress, force-quit broadcast.
            logger.debug("bluetooth device not connected");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    disConnectWearable();
                    statusDialog(BaseActivity.this, getString(R.string.error_wearable_disconnected));
                    if (BaseActivity.this instanceof WearableSearchActivity) {
                        ((WearableSearchActivity) BaseActivity.this).isShowProgressView(false);
                    }
                    Intent intent = new Intent("FORCE_QUIT_WENAPAY");
                    //send broadcast
                    LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(intent);

                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(bluetoothAdapterReceiver);
            unregisterReceiver(bluetoothPairedDetectReceiver);
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            logger.debug("ERROR : " + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (this instanceof SplashActivity) {
            initializeSDK();
        }

        registerReceiver(bluetoothAdapterReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(bluetoothPairedDetectReceiver, filter);

        IntentFilter broadCastFilter = new IntentFilter();
        broadCastFilter.addAction(BROADCAST_ACTION);
        registerReceiver(receiver, broadCastFilter);

    }

    /**
     * When the adapter turns off, it always disconnects and hides progress. The login and
     * notification screens then stay silent. The home screen shows the error only if the client
     * still reports a link. Every other screen always shows it. Other states are only logged.
     */
    private final BroadcastReceiver bluetoothAdapterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        disConnectWearable();
                        Utils.showProgressDialog(BaseActivity.this, false);
                        if (((BaseActivity.this instanceof OpenIdLoginActivity)) && (!isDestroyed())
                                || ((BaseActivity.this instanceof PaymentNotificationActivity)) && (!isDestroyed())) {
                            logger.info("do nothing");
                        } else if (((BaseActivity.this instanceof HomeActivity)) && (!isDestroyed())) {
                            if (isConnected()) {
                                statusDialog(BaseActivity.this, getString(R.string.error_bluetooth_not_connected));
                            }
                        } else {
                            statusDialog(BaseActivity.this, getString(R.string.error_bluetooth_not_connected));
                            logger.info(" BluetoothAdapter : STATE_OFF");
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        logger.info(" BluetoothAdapter : STATE_TURNING_OFF");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        logger.info(" BluetoothAdapter : STATE_ON");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        logger.info(" BluetoothAdapter : STATE_TURNING_ON");
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * onResume registers only the three ACL actions, and only the disconnect acts, and only while
     * the client still reports a link. The login and notification screens disconnect quietly.
     * Other screens also show a dialog whose OK returns home.
     */
    private final BroadcastReceiver bluetoothPairedDetectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                //when device is found
            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                //when device connected
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

            } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                if (((BaseActivity.this instanceof OpenIdLoginActivity)) && (!isDestroyed())
                        || ((BaseActivity.this instanceof PaymentNotificationActivity)) && (!isDestroyed())) {
                    if (isConnected()) {
                        disConnectWearable();
                        Utils.showProgressDialog(BaseActivity.this, false);
                        logger.info(" BluetoothAdapter : ACTION_ACL_DISCONNECTED");
                    }
                } else {
                    if (isConnected()) {
                        disConnectWearable();
                        Utils.showProgressDialog(BaseActivity.this, false);
                        isBlePairedDialog(BaseActivity.this, "ACTION ACL DISCONNECTED", getString(R.string.error_bluetooth_not_connected));
                        logger.info(" BluetoothAdapter : ACTION_ACL_DISCONNECTED");
                    }
                }
            }
        }
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getIntExtra(BROADCAST_EXTRA, 0);
        }
    };

    public String getMyLocation() {
        return PreferenceStorage.getMyLocation();
    }

    /**
     * Animates the height from start to end by writing each frame's value into the view's layout
     * params. The caller has to start it.
     */
    public ValueAnimator slideAnimator(int start, int end, final View view) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);

            }
        });
        return animator;
    }

    /**
     * Built by setAddOnPreDrawListener and started by expand.
     */
    public ValueAnimator animator;

    /**
     * One-shot listener that removes itself on the first pre-draw, hides the view, measures its
     * natural height with unspecified specs and prepares an animator from 20 px up to that height.
     * Returning true lets that frame draw. expand must not run before this fires, because animator
     * is null until then.
     */
    public void setAddOnPreDrawListener(final View view) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                view.setVisibility(View.GONE);

                final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(widthSpec, heightSpec);
                animator = slideAnimator(20, view.getMeasuredHeight(), view);

                return true;
            }

        });
    }

    public void expand(View view) {
        view.setVisibility(View.VISIBLE);
        animator.start();
    }

    /**
     * Shrinks from the current height to 0 and then sets the view to GONE. The layout height stays
     * 0, and the next expand replays the animator prepared earlier, starting from 20.
     */
    public void collapse(final View view) {
        int finalHeight = view.getHeight();
        ValueAnimator mAnimator = slideAnimator(finalHeight, 0, view);

        mAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        mAnimator.start();
    }

    /**
     * Same check as checkNetwork(), using the given context's connectivity service.
     */
    public boolean checkNetwork(Context mContext) {
        final ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isWifiConn = false;
        boolean isMobileConn = false;
        for (NetworkInfo networkInfo : connMgr.getAllNetworkInfo()) {
            if ("WIFI".equalsIgnoreCase(networkInfo.getTypeName())) {
                if (networkInfo.isConnected())
                    isWifiConn |= true;
            }
            if ("MOBILE".equalsIgnoreCase(networkInfo.getTypeName())) {
                if (networkInfo.isConnected())
                    isMobileConn |= true;
            }
        }
        if (isWifiConn || isMobileConn) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Prompt for missing data that uses the platform dialog builder and the data_enable message.
     * Settings opens system settings.
     */
    public void confirmationNetworkDialog(Context mContext) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.data_enable))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.settings), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    public boolean showAlertDialog(String title, String message, String primaryBtnText, String secondaryBtnText) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton(primaryBtnText, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickEvent = true;
            }
        });
        builder.setNegativeButton(secondaryBtnText, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        android.app.AlertDialog dialog = builder.create();
        dialog.show();

        // getButton only returns the buttons after show has built the dialog, which is why the
        // colours are applied here.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.textBlue));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.textBlue));
        return clickEvent;
    }

    /**
     * Single-button message. OK disconnects the wearable if it is still connected, then closes.
     */
    public void customAlertDialog(String title, final Context mContext) {
        final Dialog alertDialog = new Dialog(mContext);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.display_dialogue);
        alertDialog.setCancelable(false);

        TextView textMsg = (TextView) alertDialog.findViewById(R.id.txtMessage);
        TextView textOk = (TextView) alertDialog.findViewById(R.id.txtOK);

        View view = alertDialog.findViewById(R.id.view);
        view.setVisibility(View.VISIBLE);

        textMsg.setText(title);
        textOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConnected()) {
                    disConnectWearable();
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    public boolean isBluetoothEnabled() {
        // Reads the default adapter again instead of using the field. It returns false when there
        // is no adapter or Bluetooth is off.
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        return !(btAdapter == null || !btAdapter.isEnabled());
    }

    public void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the soft keyboard up until it is hidden explicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void moveToNextActivity(Activity currentActivity, Class<?> nextActivity, Bundle args) {
        // Defaults to playing the slide animation.
        moveToNextActivity(currentActivity, nextActivity, true, args);
    }

    /**
     * Without a network, it shows the data prompt and makes no call. Otherwise it shows progress
     * until the SDK replies. Success opens the unlink success screen and finishes this one.
     */
    public void unlink(final Context mContext, String seId) {
        if (!checkNetwork()) {
            confirmationNetworkDialog(mContext);
        } else {
            Utils.showProgressDialog(this, true);
            PaymentSDKService service = PaymentSDKService.Instance();
            service.unlink(seId, new UiCallback<UnlinkResponse>() {
                @Override
                public void onSuccess(String msg, UnlinkResponse response) {
                    Utils.showProgressDialog(BaseActivity.this, false);

                    Intent mobileUnlinkSuccess = new Intent(mContext, MobileUnlinkSuccessActivity.class);
                    startActivity(mobileUnlinkSuccess);
                    finish();
                }

                @Override
                public void onError(int errorCode, final String errorMessage) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.showProgressDialog(BaseActivity.this, false);

                            // Only this exact error text triggers the disconnect and the forced
                            // return to login with the terminate message, which also wipes local
                            // data. Any other text is shown in a status dialog.
                            if (errorMessage.equals("User name is invalid, please try again with valid user name.")) {
                                disConnectWearable();
                                suspendedDialog(BaseActivity.this, OpenIdLoginActivity.class, 1);
                            } else {
                                statusDialog(mContext, errorMessage);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Same pattern as unlink. The shared success screen receives reset_completed so it can tell a
     * reset from a clean-up.
     */
    public void factoryReset(final Context mContext, String seId) {
        if (!checkNetwork()) {
            confirmationNetworkDialog(mContext);
        } else {
            Utils.showProgressDialog(this, true);
            PaymentSDKService service = PaymentSDKService.Instance();
            service.factoryReset(seId, new UiCallback<FactoryResetResponse>() {
                @Override
                public void onSuccess(String msg, FactoryResetResponse response) {
                    Utils.showProgressDialog(BaseActivity.this, false);

                    Intent factoryResetSuccess = new Intent(mContext, FactoryResetSuccessActivity.class);
                    factoryResetSuccess.putExtra("reset_clean_up_confirmation", "reset_completed");
                    startActivity(factoryResetSuccess);
                    finish();
                }

                @Override
                public void onError(int errorCode, final String errorMessage) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.showProgressDialog(BaseActivity.this, false);

                            if (errorMessage.equals("User name is invalid, please try again with valid user name.")) {
                                disConnectWearable();
                                suspendedDialog(BaseActivity.this, OpenIdLoginActivity.class, 1);
                            } else {
                                statusDialog(mContext, errorMessage);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Same request and error handling as factoryReset, but success hands over to deleteAccount
     * instead of opening the success screen.
     */
    public void factoryResetAndDeleteAccount(final Context mContext, String seId) {
        if (!checkNetwork()) {
            confirmationNetworkDialog(mContext);
        } else {
            Utils.showProgressDialog(this, true);
            PaymentSDKService service = PaymentSDKService.Instance();
            service.factoryReset(seId, new UiCallback<FactoryResetResponse>() {
                @Override
                public void onSuccess(String msg, FactoryResetResponse response) {
                    deleteAccount();
                }

                @Override
                public void onError(int errorCode, final String errorMessage) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.showProgressDialog(BaseActivity.this, false);

                            if (errorMessage.equals("User name is invalid, please try again with valid user name.")) {
                                disConnectWearable();
                                suspendedDialog(BaseActivity.this, OpenIdLoginActivity.class, 1);
                            } else {
                                statusDialog(mContext, errorMessage);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Same pattern again, using cleanUp. The confirmation extra is clean_up_completed, so the
     * shared success screen shows the clean-up result.
     */
    public void cleanUp(final Context mContext, String seId) {
        if (!checkNetwork()) {
            confirmationNetworkDialog(mContext);
        } else {
            Utils.showProgressDialog(this, true);
            PaymentSDKService service = PaymentSDKService.Instance();
            service.cleanUp(seId, new UiCallback<CleanUpResponse>() {
                @Override
                public void onSuccess(CleanUpResponse response) {
                    Utils.showProgressDialog(BaseActivity.this, false);

                    Intent confirmationIntent = new Intent(mContext, FactoryResetSuccessActivity.class);
                    confirmationIntent.putExtra("reset_clean_up_confirmation", "clean_up_completed");
                    startActivity(confirmationIntent);
                    finish();
                }

                @Override
                public void onError(int errorCode, final String errorMessage) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.showProgressDialog(BaseActivity.this, false);

                            if (errorMessage.equals("User name is invalid, please try again with valid user name.")) {
                                disConnectWearable();
                                suspendedDialog(BaseActivity.this, OpenIdLoginActivity.class, 1);
                            } else {
                                statusDialog(mContext, errorMessage);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Finishes currentActivity before starting the next one, copies args as extras when present,
     * and adds CLEAR_TOP so an existing instance of nextActivity is brought back. The slide
     * animation is optional.
     */
    public void moveToNextActivity(Activity currentActivity, Class<?> nextActivity, boolean needAnim, Bundle args) {
        Intent i = new Intent(currentActivity, nextActivity);

        if (args != null)
            i.putExtras(args);

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.finish();
        startActivity(i);
        if (needAnim) {
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        }
    }

    public void autoLogin(final UiCallback<Response> callback) {
        PaymentSDKService service = PaymentSDKService.Instance();
        if (service.isValid()) {
            // Answered later, as the login's own answer is, so the caller finishes its part first.
            handler.post(() -> callback.onSuccess(new Response()));
        } else {
            getRnsToken();
            service.userLogin(OpenIdSignIn.signIn(this), rnsToken, callback);
        }
    }

    protected void getRnsToken() {
        // The SDK names the phone once it has a context, that is after the splash screen started it.
        if (rnsToken == null && PaymentSDKService.Instance().getAppContext() != null) {
            rnsToken = NXPWalletSDK.Instance().generateMWallet2GoRnsId();
        }
        // Each wallet notification that the push service brings is handed on as it arrives, to the SDK and Home.
        Context app = getApplicationContext();
        Push.register(message -> {
            RnsData data = new Gson().fromJson(message, NXPPushNotification.class).getRnsData();
            app.sendBroadcast(new Intent(ACTION).setPackage(app.getPackageName()).putExtra(BROADCAST_TYPE, data.getMsgType()).putExtra("TOKEN_REF_NUMBER", data.getEntityId())
                    .putExtra("REGISTRATION_REF_NUM", data.getRegistrationCode2()).putExtra("TDS_URL", data.getTdsUrl()));
        });
    }

    /**
     * Takes the notifications that the wallet server holds for this phone into the notification
     * list, acknowledges each, and posts one whose tap opens the list through the splash screen.
     */
    protected void syncNotifications() {
        PaymentSDKService.Instance().getPendingNotifications(new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                List<NXPPushNotification> pending = new Gson().fromJson(response.getResponseData(), SynchronizeNotificationResponse.class).getNotificationList();
                if (pending == null || pending.isEmpty()) {
                    return;
                }
                DataStoreHelper dataStore = new DataStoreHelper(BaseActivity.this);
                for (NXPPushNotification notification : pending) {
                    Date now = new Date();
                    dataStore.insertNotificationData("", Utils.checkNull(notification.getSubject()), Utils.checkNull(notification.getBody()),
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now), "1", String.valueOf(now.getTime()),
                            Utils.checkNull(notification.getNotificationType()));
                    PaymentSDKService.Instance().acknowledgePushNotification(notification.getNotificationId(), new UiCallback<Response>() {
                    });
                }
                NXPPushNotification latest = pending.get(pending.size() - 1);
                Intent open = new Intent(BaseActivity.this, SplashActivity.class).putExtra("notification_key", "NXP NOTIFICATION");
                NotificationManagerCompat.from(BaseActivity.this).notify(WenaNotification.Id.WALLET_NOTIFICATION.getValue(),
                        WenaNotification.Channel.WALLET.newNotificationBuilder(BaseActivity.this)
                                .setContentTitle(latest.getSubject())
                                .setContentText(latest.getBody())
                                .setAutoCancel(true)
                                .setContentIntent(PendingIntent.getActivity(BaseActivity.this, 0, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                                .build());
            }
        });
    }

    /**
     * Only the status "ACTION ACL DISCONNECTED" navigates home, disconnecting first if a link
     * remains. Any other status just closes the dialog.
     */
    public void isBlePairedDialog(final Context mContext, final String bleStatus, String msg) {
        final Dialog display_dialog = new Dialog(mContext);
        display_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        display_dialog.setContentView(R.layout.display_dialogue);
        display_dialog.setCancelable(false);

        TextView textOptch = (TextView) display_dialog.findViewById(R.id.txtMessage);
        TextView textOk = (TextView) display_dialog.findViewById(R.id.txtOK);

        textOptch.setText(msg);

        textOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bleStatus.equals("ACTION ACL DISCONNECTED")) {
                    if (isConnected()) {
                        disConnectWearable();
                        startHomeActivity();
                    } else {
                        startHomeActivity();
                    }
                }
                display_dialog.dismiss();
            }
        });
        display_dialog.show();
    }

    /**
     * Remembers the permission for a later request and reports whether it is granted right now.
     */
    public boolean checkPermission(String permission) {
        requestPermission = permission;
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), permission);

        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public void requestPermission(String permission) {
        requestPermission = permission;
        // The result arrives in onRequestPermissionsResult with request code 200.
        ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_REQUEST_CODE);
    }

    /**
     * needActivation "ACTIVATE": OK opens OTP verification with cardPosition and finishes; Cancel
     * opens home. "0": OK finishes. Any other value: OK requests the remembered permission again
     * and Cancel acts as Back.
     */
    public void customAlertDialog(final Context mContext, String title, final String needActivation, final int currentPos) {
        final Dialog alertDialog = new Dialog(mContext);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.display_dialogue);
        alertDialog.setCancelable(false);

        TextView textMsg = (TextView) alertDialog.findViewById(R.id.txtMessage);
        TextView textOk = (TextView) alertDialog.findViewById(R.id.txtOK);
        TextView textCancel = (TextView) alertDialog.findViewById(R.id.txtCancel);

        View view = alertDialog.findViewById(R.id.view);
        view.setVisibility(View.VISIBLE);

        textCancel.setVisibility(View.VISIBLE);

        textMsg.setText(title);
        textOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (needActivation.equals("ACTIVATE")) {
                    Intent i = new Intent(mContext, OtpVerificationActivity.class);
                    i.putExtra("cardPosition", currentPos);
                    startActivity(i);
                    finish();
                } else if (needActivation.equals("0")) {
                    finish();
                } else {
                    // requestPermission must already have been set by checkPermission or
                    // requestPermission.
                    requestPermissions(new String[]{requestPermission}, PERMISSION_REQUEST_CODE);
                }
            }
        });

        textCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (needActivation.equals("ACTIVATE")) {
                    Intent i = new Intent(mContext, HomeActivity.class);
                    startActivity(i);
                } else {
                    onBackPressed();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * OK opens this app's system details page, where a permission can be granted by hand.
     */
    public void customAlertDialog(final Context mContext, String title) {
        final Dialog alertDialog = new Dialog(mContext);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.display_dialogue);
        alertDialog.setCancelable(false);

        TextView textMsg = (TextView) alertDialog.findViewById(R.id.txtMessage);
        TextView textOk = (TextView) alertDialog.findViewById(R.id.txtOK);

        View view = alertDialog.findViewById(R.id.view);
        view.setVisibility(View.VISIBLE);

        textMsg.setText(title);
        textOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Confirms a factory reset. OK closes the dialog and checks the network. With a valid SDK
     * session it resets the current SE id directly; otherwise it goes through autoLogin and resets
     * in its success callback. With no network, it shows the data prompt.
     */
    public void factoryResetDialog(final Context mContext, String title) {
        final Dialog alertDialog = new Dialog(mContext);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.display_dialogue);
        alertDialog.setCancelable(false);

        TextView textMsg = (TextView) alertDialog.findViewById(R.id.txtMessage);
        TextView textOk = (TextView) alertDialog.findViewById(R.id.txtOK);
        textOk.setText(getResources().getString(R.string.reset));
        TextView textCancel = (TextView) alertDialog.findViewById(R.id.txtCancel);
        textCancel.setText(getResources().getString(R.string.dialog_cancel));

        View view = alertDialog.findViewById(R.id.view);
        view.setVisibility(View.VISIBLE);

        textCancel.setVisibility(View.VISIBLE);

        textMsg.setText(title);
        textOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (checkNetwork()) {
                    PaymentSDKService service = PaymentSDKService.Instance();
                    if (service.isValid()) {
                        factoryReset(mContext, getSEInfo().getSeId());
                    } else {
                        autoLogin(new UiCallback<Response>() {
                            @Override
                            public void onSuccess(Response response) {
                                factoryReset(mContext, getSEInfo().getSeId());
                            }
                        });
                    }
                } else {
                    confirmDataDialog(BaseActivity.this.getResources().getString(R.string.data_enable));
                }
            }
        });

        textCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Same flow as factoryResetDialog, but it calls cleanUp and labels OK with clean_up_dlg_msg.
     */
    public void cleanUpConfirmationDialog(final Context mContext, String title) {
        final Dialog alertDialog = new Dialog(mContext);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.display_dialogue);
        alertDialog.setCancelable(false);

        TextView textMsg = (TextView) alertDialog.findViewById(R.id.txtMessage);
        TextView textOk = (TextView) alertDialog.findViewById(R.id.txtOK);
        textOk.setText(getResources().getString(R.string.clean_up_dlg_msg));
        TextView textCancel = (TextView) alertDialog.findViewById(R.id.txtCancel);
        textCancel.setText(getResources().getString(R.string.dialog_cancel));

        View view = alertDialog.findViewById(R.id.view);
        view.setVisibility(View.VISIBLE);

        textCancel.setVisibility(View.VISIBLE);

        textMsg.setText(title);
        textOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (checkNetwork()) {
                    PaymentSDKService service = PaymentSDKService.Instance();
                    if (service.isValid()) {
                        cleanUp(mContext, getSEInfo().getSeId());
                    } else {
                        autoLogin(new UiCallback<Response>() {
                            @Override
                            public void onSuccess(Response response) {
                                cleanUp(mContext, getSEInfo().getSeId());
                            }
                        });
                    }
                } else {
                    confirmDataDialog(BaseActivity.this.getResources().getString(R.string.data_enable));
                }
            }
        });

        textCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes every existing activity, so home becomes the only
     * screen in a fresh task.
     */
    public void startHomeActivity() {
        Intent i = new Intent(this, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    public boolean checkLocation() {
        // Only the GPS provider is checked; network-based location does not count as enabled.
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!enabled) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Order: drop the link, log out of the SDK, wipe local notifications and user data, then open
     * login and finish.
     */
    public void userLogout() {
        disConnectWearable();
        PaymentSDKService service = PaymentSDKService.Instance();
        service.userLogout();
        DataStoreHelper dataStore = new DataStoreHelper(BaseActivity.this);
        dataStore.deleteNotifications();
        dataStore.deleteUserData();
        startActivity(new Intent(this, OpenIdLoginActivity.class));
        finish();
    }

    private void deleteAccount() {
        PaymentSDKService.Instance().deleteAccount(new DataStoreHelper(this).getWalletId(), new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                Utils.showProgressDialog(BaseActivity.this, false);
                userLogout();
            }

            @Override
            public void onError(int errorCode, final String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showProgressDialog(BaseActivity.this, false);
                        statusDialog(BaseActivity.this, errorMessage);
                    }
                });
            }
        });
    }

    @Override
    protected void finalize() throws Throwable {
        logger.info("<< finalize >> " + this);

        super.finalize();
    }

    @Override
    protected void onDestroy() {
        if (mGenericDialog != null) {
            mGenericDialog.dismiss();
            mGenericDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Runnable meant to be posted: it dismisses the popup and then, if an intent was given, starts
     * it from the outer activity. Any Throwable is caught and logged.
     */
    public class CloseDialog implements Runnable {
        private PopupWindow dialog;
        private Intent intent;

        public CloseDialog(PopupWindow dialog, Intent newIntent) {
            this.dialog = dialog;
            this.intent = newIntent;
        }

        @Override
        public void run() {
            try {
                dialog.dismiss();
                dialog = null;
                if (intent != null) {
                    BaseActivity.this.startActivity(intent);
                }
            } catch (Throwable e) {
                logger.debug("Error while connecting BlueTooth " + e);
            }
        }

    }
}
