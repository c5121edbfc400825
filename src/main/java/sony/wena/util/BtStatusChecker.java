/*
 * Prompts the user to turn on Bluetooth and GPS location, and records in one process-wide static
 * field whether that check has run and how it ended. checkBtState does the work only while the
 * status is UNCHECKED. The hosting activity must pass its activity results to
 * setBtStateByActivityResult so that a refused Bluetooth request is recorded as CANCELED.
 * setBtStatus lets callers reset or force the status.
 */
package sony.wena.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import jp.co.draratro.wena.R;

import sony.wena.views.customdialog.CustomAlertDialogBuilder;

import timber.log.Timber;

public class BtStatusChecker {
    public static final int ENABLEB_BT_ACTIVITY_REQUEST_CODE = 2;

    public enum BtStatus {
        UNCHECKED,
        ALLOWED,
        CANCELED
    }

    private static BtStatus mCurrentBtStatus = BtStatus.UNCHECKED;

    public static void checkBtState(final Activity activity) {
        // Any status other than UNCHECKED skips the check, including CANCELED, so a refused
        // request is not asked again until setBtStatus(UNCHECKED) is called.
        if (mCurrentBtStatus != BtStatus.UNCHECKED) {
            Timber.d("mCurrentBtStatus mCurrentBtStatus is already checked");
            return;
        }

        final BluetoothAdapter mAdapter = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Without an adapter the status stays UNCHECKED, so every later call repeats this lookup.
        if (mAdapter == null) {
            Timber.e("Bluetooth Not supported. Aborting.");
            return;
        }

        // The enable request does not block; the user's answer arrives later in the activity's
        // result callback with ENABLEB_BT_ACTIVITY_REQUEST_CODE.
        if (!mAdapter.isEnabled()) {
            Intent requestBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(requestBluetooth, ENABLEB_BT_ACTIVITY_REQUEST_CODE);
        }

        final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        try {
            // The dialog only offers the location settings screen and does not wait for the user.
            // Any exception from the provider query or the dialog is swallowed, so the status
            // below is still set.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                new CustomAlertDialogBuilder(activity)
                        .setTitle(activity.getString(R.string.localtion_on_requirement_title))
                        .setMessage(activity.getString(R.string.location_on_requirement_content))
                        .setPositiveButton(activity.getString(R.string.go_to_setting), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                activity.startActivity(intent);
                            }
                        }).show();
            }
        } catch (Exception e) {
            // location status unavailable or dialog could not be shown
        }
        // This is set as soon as the prompts are issued, before the user answers. A later
        // setBtStateByActivityResult call replaces it with CANCELED if Bluetooth was refused.
        mCurrentBtStatus = BtStatus.ALLOWED;
    }

    public static void setBtStateByActivityResult(int requestCode, int resultCode) {
        // Results with other request codes are ignored; only RESULT_OK yields ALLOWED.
        if (requestCode == ENABLEB_BT_ACTIVITY_REQUEST_CODE) {
            mCurrentBtStatus = resultCode == Activity.RESULT_OK
                    ? BtStatus.ALLOWED
                    : BtStatus.CANCELED;
        }
    }

    public static void setBtStatus(BtStatus status) {
        mCurrentBtStatus = status;
    }
}
