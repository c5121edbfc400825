/*
 * With the band linked, the user adds a Mastercard: the form goes to the wallet server, the
 * issuer's terms are shown and agreed, the token is provisioned to the band's secure element, and
 * the card, which asks for more verification, is activated with the code sent by SMS; a wrong code
 * is refused first. A payment made with a Mastercard, as with a Visa card, shows in Home's history.
 * Scan card, on a phone without a camera, takes the number by hand; the expiry is picked in its
 * month and year dialogs.
 */
package com.ralvelor.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvelor.sdk.common.model.NXPCard;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.payment.activity.addCard.AddPaymentCardActivity;
import com.ralvelor.wallet.payment.activity.addCard.OtpVerificationActivity;
import com.ralvelor.wallet.payment.activity.addCard.SMSVerificationActivity;
import com.ralvelor.wallet.store.DataStoreHelper;
import com.ralvelor.walletserver.WalletServer;

import io.card.payment.CardIOActivity;
import io.card.payment.DataEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.draratro.wena.R;

import static com.ralvelor.wallet.WalletTestSupport.enterCode;
import static com.ralvelor.wallet.WalletTestSupport.latestDialogText;
import static com.ralvelor.wallet.WalletTestSupport.next;
import static com.ralvelor.wallet.WalletTestSupport.waitUntil;
import static com.ralvelor.wallet.WalletTestSupport.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletCardsTest {

    private WalletServer server;

    @Before
    public void loggedInWithTheBandPaired() throws Exception {
        server = WalletTestSupport.loginWithTheBandPaired();
    }

    @After
    public void tearDown() {
        WalletServer.stopServer();
    }

    @Test
    public void addCardThroughTermsAndActivateItWithTheSmsCode() throws Exception {
        WalletTestSupport.linkBandAndSetPin("2580");
        // The form is sent and the issuer's terms are shown and agreed.
        AddPaymentCardActivity add = WalletTestSupport.submitCardAndAgreeTerms("5500 0055 5555 5559");

        // The token reaches the band once the server has made it (the SDK asks after 30 seconds).
        waitUntil("the card is added", () -> latestDialogText().equals(add.getString(R.string.card_add_success)), 60000);
        List<NXPCard> cards = PaymentSDKService.Instance().getProvisionedCards(add.getSEInfo().getSeId());
        assertEquals(1, cards.size());
        String token = cards.get(0).getTokenRefNumber();
        assertEquals("REQUIRE_ADDITIONAL_AUTHENTICATION", cards.get(0).getStatus());
        assertTrue(server.getOperations().contains("card/mdes/provision-status"));

        // More verification: the SMS method, then the code.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOK).performClick();
        OtpVerificationActivity otp = next(add, OtpVerificationActivity.class);
        // The card's number, in the card's own colour, stands on its art.
        WalletTestSupport.assertReachable(otp, R.id.later, R.id.cardNumber);
        Rect art = new Rect();
        Rect number = new Rect();
        otp.findViewById(R.id.card_image).getGlobalVisibleRect(art);
        otp.findViewById(R.id.cardNumber).getGlobalVisibleRect(number);
        assertTrue(art.contains(number));
        ListView methods = otp.findViewById(R.id.complete_verification_listview);
        shadowOf(methods).performItemClick(0);
        SMSVerificationActivity sms = next(otp, SMSVerificationActivity.class);
        // Before a digit is typed the page says what to do, and the resend control has its word.
        assertEquals("Enter the code sent to you by SMS", ((TextView) sms.findViewById(R.id.lblVarificationCode)).getText().toString());
        assertEquals("Resend code", ((TextView) sms.findViewById(R.id.lblResentOTP)).getText().toString());
        String code = server.getActivationCode(token);
        assertEquals(6, code.length());

        String wrong = code.equals("000000") ? "111111" : "000000";
        enterCode(sms, wrong);
        waitUntil("the wrong code is refused", () -> ((TextView) sms.findViewById(R.id.lblVarificationCode)).getText().toString()
                .equals(sms.getString(R.string.verification_code_error)));
        assertEquals("REQUIRE_ADDITIONAL_AUTHENTICATION", PaymentSDKService.Instance().getProvisionedCards(add.getSEInfo().getSeId()).get(0).getStatus());

        // The code is one-time: the server sends a new one for the next try.
        sms.finish();
        shadowOf(methods).performItemClick(0);
        SMSVerificationActivity again = next(otp, SMSVerificationActivity.class);
        enterCode(again, server.getActivationCode(token));
        WalletTestSupport.assertReadable(again);
        waitUntil("the card is activated", () -> latestDialogText().equals(again.getString(R.string.card_active_success)));
        assertEquals("0", PaymentSDKService.Instance().getProvisionedCards(add.getSEInfo().getSeId()).get(0).getStatus());
        assertEquals("Active", server.getCard(token).get("status").getAsString());
        // Verification left for later closes the screen.
        word(otp.getWindow().getDecorView(), "Later").performClick();
        assertTrue(otp.isFinishing());
    }

    @Test
    public void aSecondCardIsVerifiedItselfAndTheFirstStaysPrimary() throws Exception {
        String seId = WalletTestSupport.linkBandAndSetPin("2580").getSEInfo().getSeId();
        String first = WalletTestSupport.addActiveCard(server, "5555 5555 5555 4444");
        String second = WalletTestSupport.addActiveCard(server, "5105 1051 0510 5100");
        assertEquals("Active", server.getCard(second).get("status").getAsString());
        for (NXPCard card : PaymentSDKService.Instance().getProvisionedCards(seId)) {
            assertEquals(card.getTokenRefNumber().equals(first) ? "1" : "0", card.getIsDefault());
        }

        // The user pages to the second card and makes it primary from its menu.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View decor = home.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        // Home's "Please wait" covers it while the first card's history loads (its TDS registration waits for code 2); the user pages after.
        waitUntil("the first card is registered for its history", () -> "1".equals(PaymentSDKService.Instance().getProvisionedCards(seId).get(0).getIsTdsRegistered()));
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.ultraViewpager)).setCurrentItem(1);
        home.findViewById(R.id.more_option).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.optionSetDefault).performClick();
        waitUntil("the second card is primary", () -> PaymentSDKService.Instance().getProvisionedCards(seId).get(0).getTokenRefNumber().equals(second));
        assertEquals("0", PaymentSDKService.Instance().getProvisionedCards(seId).get(1).getIsDefault());
    }

    @Test
    public void aVisaCardIsAddedAndActivated() throws Exception {
        String seId = WalletTestSupport.linkBandAndSetPin("2580").getSEInfo().getSeId();
        String token = WalletTestSupport.addActiveCard(server, "4111 1111 1111 1111");
        assertEquals("VTS", server.getCard(token).get("pnoType").getAsString());
        assertEquals("Active", server.getCard(token).get("status").getAsString());
        NXPCard card = PaymentSDKService.Instance().getProvisionedCards(seId).get(0);
        assertEquals("VTS", card.getPnoType());
        assertEquals("0", card.getStatus());

        // History: a payment the network reported reaches Home, encrypted to the band's wallet on this phone.
        HomeActivity home = homeListingAPayment(token);
        RecyclerView history = home.findViewById(R.id.recyclerView);
        // The eating place's icon, in the row and in the row's dialog.
        assertNotNull(((ImageView) history.getChildAt(0).findViewById(R.id.trans_img)).getDrawable());
        history.getChildAt(0).findViewById(R.id.rl_transHistory).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.trans_img).getBackground());
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.close_transaction_dialog)).getDrawable());
        // The row's icon, merchant, type, date and amount each have their own place.
        int[] parts = {R.id.trans_img, R.id.txtTxnDes, R.id.location, R.id.txtDatetime, R.id.txtTxnAmt};
        for (int i = 0; i < parts.length; i++) {
            for (int j = i + 1; j < parts.length; j++) {
                assertFalse(Rect.intersects(bounds(history.getChildAt(0).findViewById(parts[i])), bounds(history.getChildAt(0).findViewById(parts[j]))));
            }
        }
        assertEquals(View.GONE, home.findViewById(R.id.noTransactionHistory).getVisibility());
        DataStoreHelper store = new DataStoreHelper(home);
        waitUntil("the card's notification is stored", () -> !store.getNotificationData().isEmpty());
        assertEquals("Your card ending 1111 is ready to pay.", store.getNotificationData().get(0).getNotificationDetails());
    }

    @Test
    public void aMastercardsPaymentShowsInItsHistory() throws Exception {
        WalletTestSupport.linkBandAndSetPin("2580");
        String token = WalletTestSupport.addActiveCard(server, "5555 5555 5555 4444");
        homeListingAPayment(token);
    }

    /** A payment that the card's network reports, as Home's history then lists it. */
    private HomeActivity homeListingAPayment(String token) throws Exception {
        server.recordPayment(token, "Corner Cafe", "1200", "JPY");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView history = home.findViewById(R.id.recyclerView);
        waitUntil("the history lists the payment", () -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        history.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        history.layout(0, 0, 720, 1280);
        assertEquals("Corner Cafe", ((TextView) history.getChildAt(0).findViewById(R.id.txtTxnDes)).getText().toString());
        assertEquals("JPY 1200.0", ((TextView) history.getChildAt(0).findViewById(R.id.txtTxnAmt)).getText().toString());
        return home;
    }

    private static Rect bounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theExpiryIsPickedInItsDialogs() throws Exception {
        AddPaymentCardActivity add = Robolectric.buildActivity(AddPaymentCardActivity.class).setup().get();
        add.findViewById(R.id.expMonthEditText).performClick();
        pick("03");
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 3);
        pick(year);
        assertEquals("03", ((TextView) add.findViewById(R.id.expMonthEditText)).getText().toString());
        assertEquals(year.substring(2), ((TextView) add.findViewById(R.id.expYearEditText)).getText().toString());
    }

    /** In the open dialog, with its close image and room for its heading, the user taps the row that reads this word on the white page. */
    private static void pick(String word) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) dialog.findViewById(R.id.dialog_dismiss)).getDrawable());
        TextView heading = dialog.findViewById(R.id.lblHeading);
        // Not the width of the close image alone: at least half the screen's.
        assertTrue(2 * heading.getWidth() > heading.getResources().getDisplayMetrics().widthPixels);
        ListView rows = dialog.findViewById(R.id.listview);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            if (row.getText().toString().equals(word)) {
                assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(row.getCurrentTextColor(), Color.WHITE), Color.WHITE) > 2);
                rows.performItemClick(row, rows.getFirstVisiblePosition() + i, 0);
                return;
            }
        }
        fail(word + " is not shown");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void scanCardOnAPhoneWithoutACameraTakesTheNumberByHand() throws Exception {
        AddPaymentCardActivity add = Robolectric.buildActivity(AddPaymentCardActivity.class).setup().get();
        assertEquals("Scan card", ((TextView) add.findViewById(R.id.scan_card)).getText().toString());
        add.findViewById(R.id.scan_card).performClick();
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        CardIOActivity scanner = Robolectric.buildActivity(CardIOActivity.class, scan).setup().get();

        // No camera: card.io hands over to its own entry of the number.
        Intent toEntry = shadowOf(scanner).getNextStartedActivityForResult().intent;
        DataEntryActivity entry = Robolectric.buildActivity(DataEntryActivity.class, toEntry).setup().get();
        ((EditText) entry.getWindow().getDecorView().findFocus()).setText("5500005555555559");
        word(entry.getWindow().getDecorView(), "Done").performClick();
        shadowOf(scanner).receiveResult(toEntry, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        assertTrue(scanner.isFinishing());
        shadowOf(add).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        AddPaymentCardActivity filled = next(add, AddPaymentCardActivity.class);
        assertEquals("5500 0055 5555 5559", ((TextView) filled.findViewById(R.id.creditCardNumberTxt)).getText().toString());
        WalletTestSupport.assertReadable(filled);
        WalletTestSupport.assertReachable(filled, R.id.edtCardHolderName, R.id.expMonthEditText, R.id.expYearEditText, R.id.cvvEditText, R.id.txtAddressLineOne,
                R.id.txtAddressLineTwo, R.id.txtCityView, R.id.txtStateView, R.id.txtCountryView, R.id.txtPostalCodeView, R.id.txtPhoneNumberView, R.id.btnAddCard);
    }
}
