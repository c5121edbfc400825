/*
 * With the band linked and a card added and activated on it (the wallet server learns of a
 * wearable with its first card), Home's menu lists the mobile devices (this phone, the band paired
 * to it) and the wearable devices from the server; the band's detail screen unlinks it or factory-
 * resets it, and the server, the local store and the screens show the outcome.
 */
package com.ralvelor.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.sdk.pay.enums.WalletState;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.payment.activity.onBoarding.OpenIdLoginActivity;
import com.ralvelor.wallet.payment.activity.settings.FactoryResetSuccessActivity;
import com.ralvelor.wallet.payment.activity.settings.MobileDeviceDetailActivity;
import com.ralvelor.wallet.payment.activity.settings.MobileDevicesActivities;
import com.ralvelor.wallet.payment.activity.settings.MobileUnlinkSuccessActivity;
import com.ralvelor.wallet.payment.activity.settings.WearableDeviceDetailActivity;
import com.ralvelor.wallet.payment.activity.settings.WearableDevicesActivity;
import com.ralvelor.walletserver.WalletServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import jp.co.draratro.wena.R;
import sony.wena.band.Band;

import static com.ralvelor.wallet.WalletTestSupport.next;
import static com.ralvelor.wallet.WalletTestSupport.waitUntil;
import static com.ralvelor.wallet.WalletTestSupport.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletDevicesTest {

    /**
     * The wallet server returned by the login helper; the tests read its card tokens to see what
     * the server still holds after an unlink or a reset.
     */
    private WalletServer server;
    private HomeActivity home;
    /**
     * The band's secure element id, read once in setup so each test can ask the payment SDK for
     * the cards provisioned on that element after the band is unlinked or reset.
     */
    private String seId;

    @Before
    public void bandLinkedWithACardOnIt() throws Exception {
        server = WalletTestSupport.loginWithTheBandPaired();
        // Home comes from linking the band, and the secure element id below is read from that
        // Home, so this step must stay before reading seId.
        home = WalletTestSupport.linkBandAndSetPin("2580");
        WalletTestSupport.addActiveCard(server, "5500 0055 5555 5559");
        seId = home.getSEInfo().getSeId();
        // Baseline of exactly one card, both in the SDK and on the server, so the later isEmpty
        // checks prove a removal and not an empty start.
        assertEquals(1, PaymentSDKService.Instance().getProvisionedCards(seId).size());
        assertEquals(1, server.getCardTokens().size());
    }

    @After
    public void tearDown() {
        // Stopped through the static call: every test here starts from the login helper, and this
        // ends the server it brought up.
        WalletServer.stopServer();
    }

    /** The user opens Home's menu and picks the item. */
    private <T> T fromHomeMenu(String item, Class<T> screen) throws InterruptedException {
        // The question-mark action opens the menu as an alert dialog, which is then taken as the
        // latest one shown.
        shadowOf(home).clickMenuItem(R.id.action_question);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The item is found by its label; indexOf gives -1 when no item carries that label, so a
        // renamed item makes the click miss instead of choosing another row.
        shadowOf(menu).clickOnItem(Arrays.asList(shadowOf(menu).getItems()).indexOf(item));
        // Hands back the activity of the requested class that the menu choice starts from Home.
        return next(home, screen);
    }

    /** The list once the server's answer fills it, laid out on a phone-sized screen. */
    private static RecyclerView listed(Activity activity, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        // Polls until the adapter exists and has at least one item; before that the server's
        // answer has not arrived and the list has nothing to lay out.
        waitUntil("the list is filled", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates its row views only while it is measured and laid out, so without
        // this fixed 720 by 1280 pass getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private static String text(View row, int id) {
        // Assumes the view with that id is a TextView; a row without it fails here with a
        // NullPointerException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Home's menu -> Wearable Devices -> the band's row: its detail screen, the band ready to use. */
    private WearableDeviceDetailActivity openTheBand() throws InterruptedException {
        WearableDevicesActivity wearables = fromHomeMenu("Wearable Devices", WearableDevicesActivity.class);
        RecyclerView list = listed(wearables, R.id.wearableDevicesRecyclerView);
        // Exactly one row, the linked band, since the server knows the band from its first card.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(Band.NAME, text(list.getChildAt(0), R.id.wearableName));
        // The second line of the row shows the model name, although its id says connection date.
        assertEquals(BaseActivity.MODEL_NAME, text(list.getChildAt(0), R.id.connectionDate));
        // The model line must start at or below the bottom of the name line, so the two texts do
        // not overlap in the 1280-pixel layout.
        assertTrue(list.getChildAt(0).findViewById(R.id.connectionDate).getTop() >= list.getChildAt(0).findViewById(R.id.wearableName).getBottom());
        // The empty-list notice stays hidden while the list has rows.
        assertEquals(View.GONE, wearables.findViewById(R.id.llNoWearableFound).getVisibility());
        list.getChildAt(0).performClick();
        WearableDeviceDetailActivity detail = next(wearables, WearableDeviceDetailActivity.class);
        assertEquals(detail.getString(R.string.label_wearable_ready_to_use), ((TextView) detail.findViewById(R.id.message)).getText().toString());
        return detail;
    }

    /** The user confirms the detail screen's question (its right-hand button). */
    private static void confirm() {
        // Must be called right after the click that raised the question, because it acts on
        // whatever dialog was shown last.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
    }

    @Test
    public void devicesAreListedAndTheUnlinkedBandLeavesTheWallet() throws Exception {
        // Home's wearable icon, the band linked: its info sheet.
        home.findViewById(R.id.wearableOptions).performClick();
        // Runs the work posted to the main looper so the info sheet is showing before its message
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.label_wearable_ready_to_use), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // The sheet spans the screen, room for its texts whole.
        assertEquals(home.getResources().getDisplayMetrics().widthPixels, ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth());
        // Closed so the sheet no longer sits over Home when its menu is opened next.
        ShadowDialog.getLatestDialog().dismiss();

        MobileDevicesActivities mobiles = fromHomeMenu("Mobile Devices", MobileDevicesActivities.class);
        RecyclerView phones = listed(mobiles, R.id.mobileDevicesRecyclerView);
        assertEquals(1, phones.getAdapter().getItemCount());
        assertEquals(Build.MODEL, text(phones.getChildAt(0), R.id.wearableName));
        // The second line of the phone's row counts its paired wearables: "1 " followed by the
        // paired label.
        assertEquals("1 " + mobiles.getString(R.string.str_wearable_paired), text(phones.getChildAt(0), R.id.connectionDate));
        // The click goes to the inner relative layout, not to the row view itself.
        phones.getChildAt(0).findViewById(R.id.relative_layout).performClick();
        MobileDeviceDetailActivity phone = next(mobiles, MobileDeviceDetailActivity.class);
        assertEquals(Band.NAME, text(listed(phone, R.id.wearableListRecycler).getChildAt(0), R.id.wearableName));

        WearableDeviceDetailActivity detail = openTheBand();
        word(detail.getWindow().getDecorView(), "Unlink wearable").performClick();
        confirm();
        MobileUnlinkSuccessActivity unlinked = next(detail, MobileUnlinkSuccessActivity.class);
        // After the unlink, the card is gone both from the server's tokens and from the SDK's
        // cards for this element.
        assertTrue(server.getCardTokens().isEmpty());
        assertTrue(PaymentSDKService.Instance().getProvisionedCards(seId).isEmpty());

        unlinked.findViewById(R.id.btnDone).performClick();
        WearableDevicesActivity wearables = next(unlinked, WearableDevicesActivity.class);
        // Polled because the list refreshes from the server; the empty-state view turns visible
        // once the answer lists no wearable.
        waitUntil("no wearable is listed", () -> wearables.findViewById(R.id.llNoWearableFound).getVisibility() == View.VISIBLE);
        assertEquals(wearables.getString(R.string.no_werable_paired), text(wearables.findViewById(R.id.llNoWearableFound), R.id.noWearableText));
    }

    @Test
    public void theInfoSheetStillAnswersAfterTheScreenIsRebuilt() throws Exception {
        home.findViewById(R.id.wearableOptions).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The screen turns: the system rebuilds Home and its info sheet.
        home.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After recreate the latest dialog may be the sheet from before the rebuild, so every
        // shown dialog is scanned for one still showing with the disconnect control; the last
        // match wins, and if none matches sheet stays null and the next assertion fails.
        android.app.Dialog sheet = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.disconnect_wearable) != null) sheet = shown;
        }
        assertEquals(home.getString(R.string.label_wearable_ready_to_use), ((TextView) sheet.findViewById(R.id.message)).getText().toString());
        sheet.findViewById(R.id.disconnect_wearable).performClick();
        // The disconnect control closes the rebuilt sheet, proving it still answers after the
        // rebuild.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void factoryResetErasesTheWalletOfTheBand() throws Exception {
        WearableDeviceDetailActivity detail = openTheBand();
        word(detail.getWindow().getDecorView(), "Factory reset").performClick();
        confirm();
        FactoryResetSuccessActivity reset = next(detail, FactoryResetSuccessActivity.class);
        assertEquals(reset.getString(R.string.str_reset_success), ((TextView) reset.findViewById(R.id.title)).getText().toString());
        // A factory reset clears the card on both sides, like the unlink does.
        assertTrue(server.getCardTokens().isEmpty());
        assertTrue(PaymentSDKService.Instance().getProvisionedCards(seId).isEmpty());
        // The SDK's wallet goes back to the not-initialized state, so a PIN must be set again
        // before use.
        assertEquals(WalletState.STATE_NOT_INITIALIZED, PaymentSDKService.Instance().getWalletState());

        // Done lets the band go and asks for a new login.
        reset.findViewById(R.id.btnDone).performClick();
        // Done releases the band: the reset screen no longer reports a connection.
        assertFalse(reset.isConnected());
        // Asserts that the next screen is the OpenID login.
        next(reset, OpenIdLoginActivity.class);
    }
}
