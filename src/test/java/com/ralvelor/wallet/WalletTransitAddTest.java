/*
 * W6 add and top up: with the band linked, a provider's stored-value widget goes through checkout;
 * billing refuses the charge until the test sets it to paid; then the SDK's MIFARE download runs
 * the CREATE loader script on the band, the server learns the provisioning status and the card is
 * stored: the transit cards show it. Its balance button then tops it up through the server and the
 * band.
 */
package com.ralvelor.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.wallet.mifare.activity.CheckoutConfirmActivity;
import com.ralvelor.wallet.mifare.activity.ServiceProviderTabsActivity;
import com.ralvelor.wallet.mifare.activity.TransitTopUpActivity;
import com.ralvelor.wallet.mifare.fragment.TransitHomeFragment;
import com.ralvelor.walletserver.Billing;
import com.ralvelor.walletserver.WalletServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import jp.co.draratro.wena.R;
import sony.wena.band.Band;

import static com.ralvelor.wallet.WalletTestSupport.next;
import static com.ralvelor.wallet.WalletTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTransitAddTest {

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Billing.class, "paid", false);
        WalletServer.stopServer();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    private static TransitHomeFragment transitCards(HomeActivity home) throws InterruptedException {
        home.fabTransitCard.performClick();
        String tag = TransitHomeFragment.class.getName();
        waitUntil("the transit cards show", () -> home.getSupportFragmentManager().findFragmentByTag(tag) != null
                && home.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (TransitHomeFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** What the app sent to the band's secure element, in hex. */
    private static String seWrites() {
        StringBuilder sent = new StringBuilder();
        for (byte b : Band.current().writtenBytes(Band.SECURE_ELEMENT_RX)) {
            sent.append(String.format("%02X", b));
        }
        return sent.toString();
    }

    @Test
    public void addAStoredValueCardThroughCheckoutAndTopItUp() throws Exception {
        WalletServer server = WalletTestSupport.loginWithTheBandPaired();
        HomeActivity home = WalletTestSupport.linkBandAndSetPin("2580");
        transitCards(home);
        home.fabTransitCard.performClick();

        ServiceProviderTabsActivity tabs = next(home, ServiceProviderTabsActivity.class);
        RecyclerView providers = tabs.findViewById(R.id.recyclerView);
        layout(providers);
        providers.getChildAt(0).performClick();
        waitUntil("the provider's widgets show", () -> tabs.findViewById(R.id.proceedCheckout) != null);
        RecyclerView widgets = tabs.findViewById(R.id.recyclerView);
        layout(tabs.getWindow().getDecorView());
        layout(widgets);
        TextView title = widgets.getChildAt(1).findViewById(R.id.widgetTitle);
        assertEquals("Stored value card", title.getText().toString());
        widgets.getChildAt(1).performClick();
        widgets.getChildAt(1).findViewById(R.id.incrementQuantity).performClick();
        tabs.findViewById(R.id.proceedCheckout).performClick();

        CheckoutConfirmActivity checkout = next(tabs, CheckoutConfirmActivity.class);
        assertEquals(checkout.getString(R.string.quantity, "2"), ((TextView) checkout.findViewById(R.id.quantity)).getText().toString());
        TextView confirm = checkout.findViewById(R.id.buttonPurchase);
        // Billing answers unpaid: the charge is refused and the user sees why.
        confirm.performClick();
        waitUntil("the charge is refused", () -> WalletTestSupport.latestDialogText().equals("The payment was refused."), 30000);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOK).performClick();
        // Refused, it leaves the band and the server as they were.
        assertFalse(seWrites().contains("80E60C0018"));
        Map<?, ?> services = ReflectionHelpers.getField(server, "transitServices");
        assertTrue(services.isEmpty());
        ReflectionHelpers.setStaticField(Billing.class, "paid", true);
        confirm.performClick();
        waitUntil("the card is downloaded to the band", () -> confirm.getText().toString().equals(checkout.getString(R.string.done)), 30000);
        assertEquals(1, services.size());
        assertTrue(server.getOperations().stream().anyMatch(op -> op.startsWith("transit/") && op.endsWith("/provision-status")));
        confirm.performClick();

        HomeActivity back = next(checkout, HomeActivity.class);
        transitCards(back);
        TextView name = back.findViewById(R.id.cardWidgetName);
        assertEquals("Stored value card", name.getText().toString());

        back.fabAddBalance.performClick();
        TransitTopUpActivity topUp = next(back, TransitTopUpActivity.class);
        topUp.findViewById(R.id.amtButton10).performClick();
        TextView topUpButton = topUp.findViewById(R.id.buttonTopUp);
        topUpButton.performClick();
        waitUntil("the top-up reaches the band", () -> topUpButton.getText().toString().equals(topUp.getString(R.string.done)), 30000);
        assertTrue(server.getOperations().stream().anyMatch(op -> op.endsWith("/top-up")));
    }
}
