/*
 * Transit card add and top up: with the band linked, a provider's stored-value widget goes through checkout;
 * billing refuses the charge until the test sets it to paid; then the SDK's MIFARE download runs
 * the CREATE loader script on the band, the server learns the provisioning status and the card is
 * stored: the transit cards show it. Its balance button then tops it up through the server and the
 * band.
 */
package com.ralvelor.wallet;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.wallet.mifare.activity.CheckoutConfirmActivity;
import com.ralvelor.wallet.mifare.activity.ServiceProviderTabsActivity;
import com.ralvelor.wallet.mifare.activity.TransitTopUpActivity;
import com.ralvelor.wallet.mifare.fragment.TransitHomeFragment;
import com.ralvelor.wallet.payment.activity.addCard.AddPaymentCardActivity;
import com.ralvelor.walletserver.Billing;
import com.ralvelor.walletserver.WalletServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import jp.co.draratro.wena.R;
import sony.wena.band.Band;

import static com.ralvelor.wallet.WalletTestSupport.next;
import static com.ralvelor.wallet.WalletTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the wallet through Robolectric as a user would: login, band pairing and PIN, the provider
 * list, checkout, then top-up. The private helpers lay views out at a fixed 720 by 1280 pixels so
 * list rows exist to click by index, then read what the screens show, such as dialog text, button
 * labels and contrast. Progress is checked against the bytes the band received and the operations
 * the wallet server recorded. The tests share the static billing flag and the static server;
 * tearDown resets both after each test.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTransitAddTest {

    /**
     * Runs after each test, even a failed one, so a paid flag set by one test cannot let the next
     * test's first charge through, and the server one test started is stopped before the next one
     * starts another.
     */
    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Billing.class, "paid", false);
        WalletServer.stopServer();
    }

    /**
     * Forces one measure and layout pass at exactly 720 by 1280 pixels, the same as 360 by 640 dp
     * at xhdpi, so a list binds and attaches the rows that fit; the tests then pick rows with
     * getChildAt by index.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /**
     * The tap shows the transit cards asynchronously, so the wait needs both the fragment under
     * its class-name tag and its view, because a fragment can be added before its view exists.
     */
    private static TransitHomeFragment transitCards(HomeActivity home) throws InterruptedException {
        home.fabTransitCard.performClick();
        String tag = TransitHomeFragment.class.getName();
        waitUntil("the transit cards show", () -> home.getSupportFragmentManager().findFragmentByTag(tag) != null
                && home.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (TransitHomeFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Each text stands on the card, readable on its colour. */
    private static void assertOnCard(View card, int... ids) {
        // The card colour is the default colour of the CardView's background list; a text fails
        // when it is missing, has zero width, or has a contrast ratio of 2 or less against that
        // colour.
        int colour = ((CardView) card).getCardBackgroundColor().getDefaultColor();
        for (int id : ids) {
            TextView text = card.findViewById(id);
            assertTrue(card.getResources().getResourceEntryName(id) + " on the card", text != null && text.getWidth() > 0
                    && ColorUtils.calculateContrast(text.getCurrentTextColor(), colour) > 2);
        }
    }

    /** The item shows whole on screen, its -, quantity and + side by side, - and + with an image. */
    private static void assertQuantityControls(View item) {
        // Advances the main looper by a simulated second so work posted after the tap, such as
        // layout of the chosen item, runs before positions are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageView minus = item.findViewById(R.id.decrementQuantity);
        ImageView plus = item.findViewById(R.id.incrementQuantity);
        View quantity = item.findViewById(R.id.quantity);
        assertTrue("- and + show an image", minus.getDrawable() != null && plus.getDrawable() != null);
        // Order without overlap: each right edge may meet but not pass the next view's left edge,
        // so a minus ending at 40 beside a quantity starting at 40 passes.
        assertTrue("-, quantity and + side by side", minus.getRight() <= quantity.getLeft() && quantity.getRight() <= plus.getLeft());
        Rect shown = new Rect();
        // The item counts as whole only when its visible height equals its full height, so a row
        // clipped by the list's edge fails.
        assertTrue("the item shows whole", item.getGlobalVisibleRect(shown) && shown.height() == item.getHeight());
    }

    /** After a success the screen shows its image with a picture and its title with its word. */
    private static void assertSuccess(Activity screen, int image, int title, int word) {
        ImageView picture = screen.findViewById(image);
        TextView text = screen.findViewById(title);
        // isShown is true only when the view and all its ancestors are visible, so a success image
        // inside a hidden container fails even when it has a drawable.
        assertTrue("the success image shows", picture.isShown() && picture.getDrawable() != null);
        assertTrue("the success title reads its word", text.isShown() && text.getText().toString().equals(screen.getString(word)));
    }

    /** What the app sent to the band's secure element, in hex. */
    private static String seWrites() {
        StringBuilder sent = new StringBuilder();
        // Each byte written to the band's secure element becomes two upper-case hex digits (byte
        // 0x0C gives "0C"), so a command can be searched for as text.
        for (byte b : Band.current().writtenBytes(Band.SECURE_ELEMENT_RX)) {
            sent.append(String.format("%02X", b));
        }
        return sent.toString();
    }

    /** What the user does before choosing a widget: the first provider's widgets, laid out. */
    private static ServiceProviderTabsActivity firstProvidersWidgets() throws Exception {
        // The first test's path up to the widget list, for the tests that need only the widgets;
        // the server it starts is stopped by tearDown.
        WalletTestSupport.loginWithTheBandPaired();
        HomeActivity home = WalletTestSupport.linkBandAndSetPin("2580");
        transitCards(home);
        // A second tap on the same button, now on the transit cards page, opens the provider tabs
        // screen.
        home.fabTransitCard.performClick();
        ServiceProviderTabsActivity tabs = next(home, ServiceProviderTabsActivity.class);
        RecyclerView providers = tabs.findViewById(R.id.recyclerView);
        layout(providers);
        providers.getChildAt(0).performClick();
        // proceedCheckout exists only once the provider's widgets have loaded, so its presence
        // marks their arrival.
        waitUntil("the provider's widgets show", () -> tabs.findViewById(R.id.proceedCheckout) != null);
        // The window and then the list under the same id are laid out again, since that list now
        // holds widgets rather than providers and needs its rows bound.
        layout(tabs.getWindow().getDecorView());
        layout(tabs.findViewById(R.id.recyclerView));
        return tabs;
    }

    /**
     * The qualifiers give a 360 by 640 dp screen at xhdpi, that is 720 by 1280 pixels, which
     * matches the size the layout helper forces.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addAStoredValueCardThroughCheckoutAndTopItUp() throws Exception {
        WalletServer server = WalletTestSupport.loginWithTheBandPaired();
        HomeActivity home = WalletTestSupport.linkBandAndSetPin("2580");
        transitCards(home);
        home.fabTransitCard.performClick();

        ServiceProviderTabsActivity tabs = next(home, ServiceProviderTabsActivity.class);
        for (String title : new String[] {"All", "Nearby"}) {
            ArrayList<View> found = new ArrayList<>();
            tabs.findViewById(R.id.tabs).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            // The two tab titles sit on a white bar; each must reach a contrast ratio above 2
            // against white.
            assertTrue(title + " stands out", ColorUtils.calculateContrast(((TextView) found.get(0)).getCurrentTextColor(), Color.WHITE) > 2);
        }
        RecyclerView providers = tabs.findViewById(R.id.recyclerView);
        layout(providers);
        providers.getChildAt(0).performClick();
        waitUntil("the provider's widgets show", () -> tabs.findViewById(R.id.proceedCheckout) != null);
        RecyclerView widgets = tabs.findViewById(R.id.recyclerView);
        layout(tabs.getWindow().getDecorView());
        layout(widgets);
        // Row 0 is the provider's first widget and row 1 the stored value card, the one this test
        // buys.
        TextView title = widgets.getChildAt(1).findViewById(R.id.widgetTitle);
        assertEquals("Stored value card", title.getText().toString());
        widgets.getChildAt(1).performClick();
        View chosen = widgets.getChildAt(1);
        assertQuantityControls(chosen);
        assertOnCard(chosen.findViewById(R.id.cardView), R.id.widgetTitle, R.id.widgetPrice, R.id.quantity);
        // One tap on + raises the quantity from 1 to 2, which checkout must then show.
        chosen.findViewById(R.id.incrementQuantity).performClick();
        tabs.findViewById(R.id.proceedCheckout).performClick();

        CheckoutConfirmActivity checkout = next(tabs, CheckoutConfirmActivity.class);
        assertEquals(checkout.getString(R.string.quantity, "2"), ((TextView) checkout.findViewById(R.id.quantity)).getText().toString());
        assertOnCard(checkout.findViewById(R.id.cardView), R.id.widgetTitle, R.id.widgetPrice, R.id.quantity);
        TextView confirm = checkout.findViewById(R.id.buttonPurchase);
        // Billing answers unpaid: the charge is refused and the user sees why.
        confirm.performClick();
        // The refusal comes back through the SDK and the server, so this wait allows 30 seconds
        // instead of the default 20.
        waitUntil("the charge is refused", () -> WalletTestSupport.latestDialogText().equals("The payment was refused."), 30000);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOK).performClick();
        // Refused, it leaves the band and the server as they were.
        assertFalse(seWrites().contains("80E60C0018"));
        // Read once by reflection and kept: the same map object is checked again after the paid
        // attempt, where it must hold exactly one service.
        Map<?, ?> services = ReflectionHelpers.getField(server, "transitServices");
        assertTrue(services.isEmpty());
        // The same confirm button is tapped again on the same screen; only the billing flag has
        // changed.
        ReflectionHelpers.setStaticField(Billing.class, "paid", true);
        confirm.performClick();
        // The button's label turning to the done text marks the end of the download to the band.
        waitUntil("the card is downloaded to the band", () -> confirm.getText().toString().equals(checkout.getString(R.string.done)), 30000);
        assertSuccess(checkout, R.id.imgPurchaseSuccess, R.id.txtPurchaseSuccessful, R.string.wallet_purchase_successful);
        assertEquals(1, services.size());
        // The server must have received a provisioning status report under a transit path.
        assertTrue(server.getOperations().stream().anyMatch(op -> op.startsWith("transit/") && op.endsWith("/provision-status")));
        // On success the confirm button leads back to Home, which opens as a new activity that the
        // lines below wait for.
        confirm.performClick();

        HomeActivity back = next(checkout, HomeActivity.class);
        transitCards(back);
        TextView name = back.findViewById(R.id.cardWidgetName);
        assertEquals("Stored value card", name.getText().toString());

        // Tickets for the stored card: checkout offers - and +.
        back.fabAddTickets.performClick();
        // With a card stored, the ticket button opens checkout, whose expandable section must
        // carry the same quantity controls.
        assertQuantityControls(next(back, CheckoutConfirmActivity.class).findViewById(R.id.expandableView));

        back.fabAddBalance.performClick();
        TransitTopUpActivity topUp = next(back, TransitTopUpActivity.class);
        WalletTestSupport.assertReadable(topUp);
        // Each amount button must come fully into view, scrolling if needed, on the small screen
        // set by the qualifiers.
        WalletTestSupport.assertReachable(topUp, R.id.amtButton10, R.id.amtButton20, R.id.amtButton50, R.id.amtButton70, R.id.amtButton100);
        topUp.findViewById(R.id.amtButton50).performClick();
        // The chosen amount and the others read on the buttons' colour.
        for (int id : new int[] {R.id.amtButton50, R.id.amtButton10}) {
            TextView amount = topUp.findViewById(id);
            // Applies to both the chosen and an unchosen button, with a ratio of at least 3,
            // stricter than the other checks; each button must also have a background tint to
            // measure against.
            assertTrue(amount.getText() + " reads", amount.getBackgroundTintList() != null
                    && ColorUtils.calculateContrast(amount.getCurrentTextColor(), amount.getBackgroundTintList().getDefaultColor()) >= 3);
        }
        TextView topUpButton = topUp.findViewById(R.id.buttonTopUp);
        topUpButton.performClick();
        // Done on the top-up button means the band took the new balance; the server must also have
        // logged the top-up.
        waitUntil("the top-up reaches the band", () -> topUpButton.getText().toString().equals(topUp.getString(R.string.done)), 30000);
        assertSuccess(topUp, R.id.imgTopUpSuccess, R.id.txtTopUpSuccessful, R.string.wallet_top_up_successful);
        assertTrue(server.getOperations().stream().anyMatch(op -> op.endsWith("/top-up")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aWidgetChosenAfterAnotherGoesToCheckoutWithTheQuantityItShows() throws Exception {
        // Chooses the stored value card, raises its quantity to 2, then chooses the single ride;
        // checkout must show the single ride at 1, not the 2 left over from the first choice.
        ServiceProviderTabsActivity tabs = firstProvidersWidgets();
        RecyclerView widgets = tabs.findViewById(R.id.recyclerView);
        widgets.getChildAt(1).performClick();
        widgets.getChildAt(1).findViewById(R.id.incrementQuantity).performClick();
        // The user changes their mind: the single ride, which shows 1.
        widgets.getChildAt(0).performClick();
        tabs.findViewById(R.id.proceedCheckout).performClick();

        CheckoutConfirmActivity checkout = next(tabs, CheckoutConfirmActivity.class);
        assertEquals("Single ride", ((TextView) checkout.findViewById(R.id.widgetTitle)).getText().toString());
        assertEquals(checkout.getString(R.string.quantity, "1"), ((TextView) checkout.findViewById(R.id.quantity)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void withNoPaymentCardTheCheckoutsNewCardOpensTheAddCardScreen() throws Exception {
        ServiceProviderTabsActivity tabs = firstProvidersWidgets();
        ((RecyclerView) tabs.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        tabs.findViewById(R.id.proceedCheckout).performClick();
        CheckoutConfirmActivity checkout = next(tabs, CheckoutConfirmActivity.class);

        // The new card is the only payment card; the user taps it.
        Spinner cards = checkout.findViewById(R.id.spinnerPaymentCard);
        // With no payment card added, the spinner holds only its new-card entry.
        assertEquals(1, cards.getCount());
        // A down at (10, 10) and an up 50 ms later at the same point make a tap that opens the
        // spinner's only entry.
        cards.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Fails through its wait if the add card screen is not started; other starts in between
        // are skipped.
        WalletTestSupport.started(checkout, AddPaymentCardActivity.class);
    }
}
