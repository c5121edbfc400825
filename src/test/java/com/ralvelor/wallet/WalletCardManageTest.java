/*
 * With an active card added, the user manages it from Home's card list and its menu: opens
 * its details, sees it primary (sent to the band's secure element when verified), suspends and resumes
 * it (on the wallet server) and removes it; removing the primary card, the user first picks the next one.
 */
package com.ralvelor.wallet;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvelor.sdk.common.model.NXPCard;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.payment.activity.CardDetailActivity;
import com.ralvelor.wallet.payment.fragment.PaymentHomeFragment;
import com.ralvelor.walletserver.WalletServer;

import androidx.core.graphics.ColorUtils;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.wena.R;
import sony.wena.band.Band;

import static com.ralvelor.wallet.WalletTestSupport.next;
import static com.ralvelor.wallet.WalletTestSupport.waitUntil;
import static com.ralvelor.wallet.WalletTestSupport.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletCardManageTest {

    private WalletServer server;
    /**
     * Set by each test after it has added its cards; cardList, option, badge and stored all read
     * it and would throw a NullPointerException if called before that assignment.
     */
    private HomeActivity home;

    @Before
    public void loggedInWithTheBandPaired() throws Exception {
        server = WalletTestSupport.loginWithTheBandPaired();
    }

    @After
    public void tearDown() {
        // Stopped after every test so the server from one test does not outlive it.
        WalletServer.stopServer();
    }

    /** Home's card list, laid out as on a phone. */
    private View cardList() {
        // Lays out the whole window at 720 by 1280 pixels so that views report real positions;
        // with the xhdpi qualifier of 360 by 640 dp, that is 360 × 2 by 640 × 2, the screen's own
        // size.
        View decor = home.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        // Each call lays the window out again and looks up the fragment by its class-name tag, so
        // helpers always see the list as it stands after the latest change.
        return home.getSupportFragmentManager().findFragmentByTag(PaymentHomeFragment.class.getName()).getView();
    }

    /** Opens the card's menu and returns one of its options. */
    private TextView option(int id) {
        // Tapping the menu control shows a popup window; Robolectric's application shadow gives
        // the latest one, so each call returns an option from a freshly opened menu.
        cardList().findViewById(R.id.more_option).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private String badge() {
        TextView badge = cardList().findViewById(R.id.cardType);
        // A hidden badge reads as the empty string, so an active card that is not primary gives
        // "".
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** Each page's number and the badge on it, in order of the numbers. */
    private String badges() {
        // Each child of the pager is one card's page; pages are read in child order, which need
        // not match the order on screen.
        ViewGroup pager = cardList().findViewById(R.id.ultraViewpager);
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView badge = pager.getChildAt(i).findViewById(R.id.cardType);
            // Joins the number with the badge and trims, so a page without a badge gives just its
            // number, for example "•••• 4444".
            pages.add((((TextView) pager.getChildAt(i).findViewById(R.id.cardNumber)).getText() + " " + (badge.getVisibility() == View.VISIBLE ? badge.getText() : "")).trim());
        }
        // Natural string order, so the result does not depend on child order: "•••• 1111 PRIMARY"
        // sorts before "•••• 4444".
        pages.sort(null);
        // With no pages the joined string is empty and the method returns "".
        return String.join(" ", pages).trim();
    }

    private NXPCard stored() {
        List<NXPCard> cards = PaymentSDKService.Instance().getProvisionedCards(home.getSEInfo().getSeId());
        // Null once the store for this secure element holds no card, which is how removal is
        // detected; with one card, it is that card.
        return cards.isEmpty() ? null : cards.get(0);
    }

    /** Taps OK in the confirmation the option opened, after checking its message and that it offers Cancel. */
    private void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks the latest dialog, so it must be called after the option has opened its
        // confirmation and before any other dialog appears.
        assertEquals(message, ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
        assertNotNull(word(dialog.getWindow().getDecorView(), "Cancel"));
        word(dialog.getWindow().getDecorView(), "OK").performClick();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void detailsPrimarySuspendResumeAndRemoveFromTheCardMenu() throws Exception {
        WalletTestSupport.linkBandAndSetPin("2580");
        String token = WalletTestSupport.addActiveCard(server, "5500 0055 5555 5559");
        // Home is built only after the card exists, so its list loads that card on start.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Polls until the list has a card page with its menu control, because the list fills in
        // after Home is set up.
        waitUntil("the card list shows the card", () -> cardList().findViewById(R.id.more_option) != null);

        // Details.
        option(R.id.optionCardDetails).performClick();
        CardDetailActivity details = next(home, CardDetailActivity.class);
        assertEquals("TARO WENA", ((TextView) details.findViewById(R.id.cardholdername)).getText().toString());
        assertEquals("*** 5559", ((TextView) details.findViewById(R.id.cardholdernum)).getText().toString());

        // Primary: the only card, once verified; the band's secure element was told, the store and the list follow.
        assertEquals(View.GONE, option(R.id.optionSetDefault).getVisibility());
        // "1" in the stored card's default field marks it primary.
        assertEquals("1", stored().getIsDefault());
        assertEquals("PRIMARY", badge());
        // The card's number and badge stand on its art, and its menu control shows an image.
        View page = (View) cardList().findViewById(R.id.cardNumber).getParent();
        Rect[] at = new Rect[3];
        int[] parts = {R.id.imgEmptyCard, R.id.cardNumber, R.id.cardType};
        for (int i = 0; i < 3; i++) {
            View part = page.findViewById(parts[i]);
            // Positions are relative to each view's parent and are valid only because cardList()
            // has just laid the window out.
            at[i] = new Rect(part.getLeft(), part.getTop(), part.getRight(), part.getBottom());
        }
        assertTrue(at[0].contains(at[1]) && at[0].contains(at[2]));
        assertNotNull(((ImageView) page.findViewById(R.id.more_option)).getDrawable());
        StringBuilder sent = new StringBuilder();
        for (byte[] write : Band.current().written(Band.SECURE_ELEMENT_RX)) {
            for (byte b : write) {
                // Each byte is written as two upper-case hex digits, so the check below is a plain
                // substring search over everything written to the secure element.
                sent.append(String.format("%02X", b));
            }
        }
        assertTrue(sent.toString().contains("80C10000"));

        // Suspend, then resume.
        TextView suspend = option(R.id.optionSuspendAndResume);
        assertEquals("Suspend", suspend.getText().toString());
        // The options sit in one container, so the set-as-primary option is looked up beside
        // Suspend and must stay hidden for the only card.
        assertEquals(View.GONE, ((View) suspend.getParent()).findViewById(R.id.optionSetDefault).getVisibility());
        suspend.performClick();
        confirm(home.getString(R.string.card_suspend_alert_message));
        // In the store, a status of "1" is suspended and "0" is active; the badge must follow the
        // stored status.
        waitUntil("the card is suspended", () -> "1".equals(stored().getStatus()) && badge().equals("SUSPENDED"));
        assertEquals("Suspended", server.getCard(token).get("status").getAsString());

        TextView resume = option(R.id.optionSuspendAndResume);
        assertEquals("Resume", resume.getText().toString());
        assertEquals(View.GONE, ((View) resume.getParent()).findViewById(R.id.optionSetDefault).getVisibility());
        resume.performClick();
        confirm(home.getString(R.string.card_resume_alert_message));
        // On resuming, the card is primary again, so the badge goes back from SUSPENDED to
        // PRIMARY.
        waitUntil("the card is active again", () -> "0".equals(stored().getStatus()) && badge().equals("PRIMARY"));
        assertEquals("Active", server.getCard(token).get("status").getAsString());

        // Remove: gone from the server, the store and the list, which offers adding a card.
        option(R.id.optionRemove).performClick();
        // The delete message ends with the card's last four digits and a question mark.
        confirm(home.getString(R.string.card_delete_alert_message) + " 5559 ?");
        waitUntil("the card is removed", () -> stored() == null
                && cardList().findViewById(R.id.add_card_payment_bottom).getVisibility() == View.VISIBLE);
        assertNull(server.getCard(token));
        // The server keeps a log of operations, and removal must have gone through card/delete.
        assertTrue(server.getOperations().contains("card/delete"));
    }

    @Test
    public void eachCardsPageShowsItsOwnBadge() throws Exception {
        WalletTestSupport.linkBandAndSetPin("2580");
        WalletTestSupport.addActiveCard(server, "4111 1111 1111 1111");
        WalletTestSupport.addActiveCard(server, "5555 5555 5555 4444");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil("the card list shows the cards", () -> cardList().findViewById(R.id.more_option) != null);

        // The user pages to card 4444 and suspends it; card 1111's page stays primary.
        ((ViewPager) cardList().findViewById(R.id.ultraViewpager)).setCurrentItem(1);
        // The first card added is primary and the second has no badge, before anything is changed.
        assertEquals("•••• 1111 PRIMARY •••• 4444", badges());
        option(R.id.optionSuspendAndResume).performClick();
        confirm(home.getString(R.string.card_suspend_alert_message));
        waitUntil("card 4444 is suspended", () -> badges().contains("SUSPENDED"));
        // Suspending card 4444 badges only its own page; card 1111's page keeps PRIMARY.
        assertEquals("•••• 1111 PRIMARY •••• 4444 SUSPENDED", badges());
    }

    @Test
    public void removingThePrimaryCardMakesTheChosenOnePrimary() throws Exception {
        WalletTestSupport.linkBandAndSetPin("2580");
        WalletTestSupport.addActiveCard(server, "5500 0055 5555 5559");
        WalletTestSupport.addActiveCard(server, "4111 1111 1111 1111");
        WalletTestSupport.addActiveCard(server, "4012 8888 8888 1881");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil("the card list shows the cards", () -> cardList().findViewById(R.id.more_option) != null);

        // The primary card 5559 is removed: of the other two, the user picks 1111, readable on the white list, to be primary.
        option(R.id.optionRemove).performClick();
        // Runs pending main-thread work so that the chooser dialog opened by Remove is showing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View choice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView row = word(choice, "**** 1111");
        // Contrast ratio of the row's text against white must exceed 2:1, so the row can be read
        // on the white list.
        assertTrue(ColorUtils.calculateContrast(row.getCurrentTextColor(), Color.WHITE) > 2);
        ListView cards = choice.findViewById(R.id.listview);
        // Clicks by adapter position, which getPositionForView maps from the row found by its
        // text.
        shadowOf(cards).performItemClick(cards.getPositionForView(row));
        word(choice, "OK").performClick();
        // The delete confirmation comes only after the next primary card has been chosen.
        confirm(home.getString(R.string.card_delete_alert_message) + " 5559 ?");
        // After removal, 1111 carries PRIMARY and 1881 carries no badge.
        waitUntil("card 1111 is primary", () -> badges().equals("•••• 1111 PRIMARY •••• 1881"));
    }
}
