/*
 * W5: the wallet's notification list shows the stored notifications, new ones in bold; opening
 * one shows it whole and marks it read.
 */
package com.ralvelor.wallet;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.wallet.payment.activity.settings.PaymentNotificationActivity;
import com.ralvelor.wallet.store.DataStoreHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jp.co.draratro.wena.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletNotificationsTest {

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
        dialog.findViewById(R.id.txtOK).performClick();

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
