/*
 * From Home, the wearable options pair the band: its secure element is reached over
 * Bluetooth (QPP on the FEE9 service), a new PIN is set and confirmed, and later a wrong PIN is
 * refused with the tries left while the right one verifies and tells the band.
 */
package com.ralvelor.wallet;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvelor.sdk.pay.enums.WalletState;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.wearable.WearableSearchActivity;
import com.ralvelor.wallet.wearable.WearableVerifiedActivity;
import com.ralvelor.wallet.wearablePinSetUp.ConfirmWearablePinActivity;
import com.ralvelor.wallet.wearablePinSetUp.EnterPinActivity;
import com.ralvelor.wallet.wearablePinSetUp.SetWearablePinActivity;
import com.ralvelor.walletserver.WalletServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import jp.co.draratro.wena.R;
import sony.wena.band.Band;
import sony.wena.models.repository.Repository;

import static com.ralvelor.wallet.WalletTestSupport.next;
import static com.ralvelor.wallet.WalletTestSupport.type;
import static com.ralvelor.wallet.WalletTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletBandLinkTest {

    /**
     * Represents the paired band whose Bluetooth device the app connects to, and whose
     * characteristic writes the tests read back.
     */
    private Band band;
    private WalletServer server;

    /**
     * The band must be the selected device in the repository before any activity is built, because
     * the wallet screens link to that device.
     */
    @Before
    public void bandPairedWithTheApp() throws Exception {
        WalletTestSupport.phoneSettings();
        server = WalletServer.start();
        band = Band.install(RuntimeEnvironment.getApplication());
        Repository.getInstance().getPreference().getSelectedDevice().setValue(band.device);
    }

    @After
    public void tearDown() {
        // Clears the wallet server after each test, so that one test's state does not carry into
        // the next.
        server.reset();
    }

    @Test
    public void pairSetPinThenWrongPinIsRefusedAndRightPinVerifies() throws Exception {
        // The wallet starts at its entry, which starts the SDK; Home follows the login.
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The wearable options button opens a popup, and the pair option inside that popup leads
        // on to the search screen.
        home.findViewById(R.id.wearableOptions).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.optionpairwearable).performClick();

        WearableSearchActivity search = next(home, WearableSearchActivity.class);
        // A volume-down key press on the search screen starts the link to the band.
        search.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // Both the SDK instance and a connected search screen are needed before the wearable's
        // details can be read.
        waitUntil("the band connects", () -> PaymentSDKService.Instance() != null && search.isConnected());
        // The wearable's details are read three seconds after the link is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        SetWearablePinActivity setPin = next(search, SetWearablePinActivity.class);
        // The same PIN is typed on both the set screen and the confirm screen, so the confirmation
        // matches and the wallet ends in its initialized state.
        type(setPin, R.id.txtSetEnterPin, "2580");
        ConfirmWearablePinActivity confirm = next(setPin, ConfirmWearablePinActivity.class);
        type(confirm, R.id.txtSetEnterPin, "2580");
        next(confirm, WearableVerifiedActivity.class);
        assertEquals(WalletState.STATE_INITIALIZED, PaymentSDKService.Instance().getWalletState());

        // The PIN entry screen is built directly, now that a PIN exists.
        EnterPinActivity enterPin = Robolectric.buildActivity(EnterPinActivity.class).setup().get();
        type(enterPin, R.id.txtEnterPin, "1111");
        TextView title = enterPin.findViewById(R.id.lblPinTitle);
        // The wait ends once the refused title shows the count of tries left, which is expected to
        // contain 2.
        waitUntil("the wrong PIN is refused", () -> title.getText().toString().contains("2"));
        assertTrue(title.getText().toString(), title.getText().toString().startsWith(enterPin.getString(R.string.pin_not_valid)));
        assertEquals(WalletState.STATE_FAILED, PaymentSDKService.Instance().getWalletState());

        // The PIN set earlier verifies, and the band is then told of the success by a single 0xFF
        // byte on its PIN_SUCCESS characteristic.
        type(enterPin, R.id.txtEnterPin, "2580");
        next(enterPin, WearableVerifiedActivity.class);
        assertEquals(WalletState.STATE_VERIFIED, PaymentSDKService.Instance().getWalletState());
        waitUntil("the band hears of the PIN", () -> band.writtenBytes(Band.PIN_SUCCESS).length > 0);
        assertTrue(Arrays.equals(new byte[]{(byte) 0xFF}, band.writtenBytes(Band.PIN_SUCCESS)));
    }

    @Test
    public void aLinkThatDropsIsMadeAgain() throws Exception {
        HomeActivity home = WalletTestSupport.linkBandAndSetPin("2580");
        // The band goes out of range: its link drops with a timeout.
        BluetoothGatt first = latestGatt();
        // The callback is driven directly, as if the band had dropped the link, and the main
        // looper is idled so that the app handles the drop.
        shadow(first).getGattCallback().onConnectionStateChange(first, 8, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isConnected());

        // The user links it again from the search screen.
        WearableSearchActivity search = Robolectric.buildActivity(WearableSearchActivity.class).setup().get();
        search.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // A reconnection counts only on a new GATT object that is still open while the screen
        // reports a connection.
        waitUntil("the band links again", () -> latestGatt() != first && !shadow(latestGatt()).isClosed() && search.isConnected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Because a PIN already exists, the relinked search screen leads to PIN entry, not to
        // setting a PIN.
        next(search, EnterPinActivity.class);

        // A second press of the key while linked: the app keeps one open link, the newest.
        BluetoothGatt second = latestGatt();
        search.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        waitUntil("the band links on the newest link", () -> latestGatt() != second && !shadow(latestGatt()).isClosed() && search.isConnected());
        // Linking again while linked closes the earlier GATT, so only the newest link stays open.
        assertTrue(shadow(second).isClosed());

        // The link fails with a GATT error and the app's retry links at once: it stays linked.
        BluetoothGatt third = latestGatt();
        // The app's own callback sits behind the band's callback in the field named app. Calling
        // it directly reports the failure to the app without the band taking part.
        BluetoothGattCallback app = ReflectionHelpers.getField(shadow(third).getGattCallback(), "app");
        app.onConnectionStateChange(third, 133, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The retry reuses the same GATT object instead of closing it.
        assertFalse(shadow(third).isClosed());
        assertTrue(search.isConnected());
    }

    @Test
    public void aSendThatCannotGoOnEnds() throws Exception {
        WalletTestSupport.linkBandAndSetPin("2580");
        BluetoothGatt gatt = latestGatt();
        BluetoothGattCallback band = shadow(gatt).getGattCallback();
        BluetoothGattCallback app = ReflectionHelpers.getField(band, "app");
        // The band is slow to acknowledge a command's first write, and the next command goes meanwhile.
        shadow(gatt).setGattCallback(new BluetoothGattCallback() {
        });
        NxpGarbageCollector.INSTANCE.writeData(new byte[45]);
        // Of the 45 bytes, only the first 20 go out in the first write.
        waitUntil("the first write goes", () -> shadow(gatt).getLatestWrittenBytes().length == 20, 2000);
        shadow(gatt).setGattCallback(band);
        // The band's callback is restored before the second command is sent, so the second command
        // goes while the first is still unacknowledged.
        NxpGarbageCollector.INSTANCE.writeData(new byte[10]);
        // The test passes only if every send thread ends within two seconds and none is left
        // waiting.
        waitUntil("the sends end", WalletBandLinkTest::noSendRuns, 2000);

        // The band refuses the first write of the next command.
        shadow(gatt).setGattCallback(new BluetoothGattCallback() {
            // Each write of the next command is reported to the app as a GATT failure.
            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                app.onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_FAILURE);
            }
        });
        NxpGarbageCollector.INSTANCE.writeData(new byte[45]);
        waitUntil("the send ends", WalletBandLinkTest::noSendRuns, 2000);
    }

    /**
     * Checks the stack of every live thread. It returns true when no frame belongs to a class
     * whose name ends in BluetoothClient$SendThread.
     */
    private static boolean noSendRuns() {
        return Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> Arrays.stream(thread.getStackTrace())
                .anyMatch(frame -> frame.getClassName().endsWith("BluetoothClient$SendThread")));
    }

    /**
     * Returns the GATT that was opened last on the band's device. It throws if none has been
     * opened.
     */
    private BluetoothGatt latestGatt() {
        List<BluetoothGatt> gatts = shadowOf(band.device).getBluetoothGatts();
        return gatts.get(gatts.size() - 1);
    }

    private static ShadowBluetoothGatt shadow(BluetoothGatt gatt) {
        return Shadow.extract(gatt);
    }
}
