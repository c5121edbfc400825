/*
 * A notification from the wallet server reaches an open Home as it is made and refreshes it;
 * those the server holds reach the list when Home opens, and the one the phone posts opens the
 * list; the list shows the stored notifications, new ones in bold; opening one shows it whole and
 * marks it read.
 */
package com.ralvelor.wallet;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvelor.wallet.payment.activity.settings.PaymentNotificationActivity;
import com.ralvelor.wallet.store.DataStoreHelper;
import com.ralvelor.walletserver.WalletServer;


import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jp.co.draratro.wena.R;

import static com.ralvelor.wallet.WalletTestSupport.next;
import static com.ralvelor.wallet.WalletTestSupport.waitUntil;
import static com.ralvelor.wallet.WalletTestSupport.word;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletNotificationsTest {

    @After
    public void tearDown() {
        WalletServer.stopServer();
    }

    @Test
    public void notificationsTheServerHoldsReachTheListAndThePostedOneOpensIt() throws Exception {
        WalletServer server = WalletTestSupport.loginWithTheBandPaired();
        WalletTestSupport.linkBandAndSetPin("2580");
        // Home, left open while the card is added, takes the server's notification of the ready card as it arrives and shows the card.
        ViewPager cards = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.ultraViewpager);
        WalletTestSupport.addActiveCard(server, "5500 0055 5555 5559");
        waitUntil("Home shows the card", () -> cards.getAdapter().getCount() == 2);

        // Back on Home, the server's notification of the ready card is taken in and acknowledged.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DataStoreHelper store = new DataStoreHelper(home);
        waitUntil("the notification is stored", () -> !store.getNotificationData().isEmpty());
        assertEquals("Card added", store.getNotificationData().get(0).getNotificationHeader());
        assertEquals("Your card ending 5559 is ready to pay.", store.getNotificationData().get(0).getNotificationDetails());
        waitUntil("the server is told", () -> server.getOperations().stream().anyMatch(op -> op.endsWith("/acknowledge/")));

        // Its tap opens the wallet's entry, which opens the list.
        Notification posted = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(posted.contentIntent).getSavedIntent()).setup().get();
        PaymentNotificationActivity list = next(splash, PaymentNotificationActivity.class);
        assertEquals(View.GONE, list.findViewById(R.id.notification_msg).getVisibility());
    }

    @Test
    public void listShowsNotificationsAndOpeningOneMarksItRead() {
        DataStoreHelper store = new DataStoreHelper(RuntimeEnvironment.getApplication());
        // As the wallet's push messages leave them, oldest first: "1" is new. The list shows the newest first.
        store.insertNotificationData("", "Card suspended", "Your card ending 1234 is suspended.", "2026-12-15 09:00", "0", "1765789200000", "CARD");
        store.insertNotificationData("", "Card added", "Your card ending 7890 is ready.", "2026-12-16 10:00", "1", "1765879200000", "CARD");

        PaymentNotificationActivity activity = Robolectric.buildActivity(PaymentNotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notificationlist);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.notification_msg).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        TextView header = first.findViewById(R.id.notification_type);
        assertEquals("Card added", header.getText().toString());
        assertEquals(Typeface.BOLD, style(header));
        TextView older = list.getChildAt(1).findViewById(R.id.notification_type);
        assertEquals(Typeface.NORMAL, style(older));

        first.findViewById(R.id.viewll).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Card added - 2026-12-16 10:00\nYour card ending 7890 is ready.",
                ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
        word(dialog.getWindow().getDecorView(), "OK").performClick();

        assertEquals("0", store.getNotificationData().get(0).getNotificationCheckedStatus());
        assertEquals(Typeface.NORMAL, style(header));
    }

    private static int style(TextView view) {
        return view.getTypeface() == null ? Typeface.NORMAL : view.getTypeface().getStyle();
    }

    @Test
    public void emptyListSaysSo() {
        PaymentNotificationActivity activity = Robolectric.buildActivity(PaymentNotificationActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notification_msg).getVisibility());
    }
}
