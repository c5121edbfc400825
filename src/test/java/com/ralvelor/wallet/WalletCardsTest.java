/*
 * W3: with the band linked, the user adds a Mastercard: the form goes to the wallet server, the
 * issuer's terms are shown and agreed, the token is provisioned to the band's secure element, and
 * the card, which asks for more verification, is activated with the code sent by SMS; a wrong code
 * is refused first.
 */
package com.ralvelor.wallet;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvelor.sdk.common.model.NXPCard;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.payment.activity.addCard.AddPaymentCardActivity;
import com.ralvelor.wallet.payment.activity.addCard.OtpVerificationActivity;
import com.ralvelor.wallet.payment.activity.addCard.SMSVerificationActivity;
import com.ralvelor.wallet.payment.activity.addCard.TermsConditionActivity;
import com.ralvelor.wallet.payment.activity.onBoarding.OpenIdLoginActivity;
import com.ralvelor.walletserver.WalletServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import jp.co.draratro.wena.R;
import sony.wena.band.Band;
import sony.wena.models.repository.Repository;

import static com.ralvelor.wallet.WalletTestSupport.next;
import static com.ralvelor.wallet.WalletTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletCardsTest {

    private WalletServer server;

    @Before
    public void loggedInWithTheBandPaired() throws Exception {
        WalletTestSupport.phoneSettings();
        server = WalletServer.start();
        Band band = Band.install(RuntimeEnvironment.getApplication());
        Repository.getInstance().getPreference().getSelectedDevice().setValue(band.device);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, OpenIdLoginActivity.class);
        waitUntil("the login", () -> PaymentSDKService.Instance().isValid());
    }

    @After
    public void tearDown() {
        WalletServer.stopServer();
    }

    private static void fill(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.txtMessage);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void addCardThroughTermsAndActivateItWithTheSmsCode() throws Exception {
        WalletTestSupport.linkBandAndSetPin("2580");
        AddPaymentCardActivity add = Robolectric.buildActivity(AddPaymentCardActivity.class).setup().get();
        fill(add, R.id.creditCardNumberTxt, "5500 0055 5555 5559");
        fill(add, R.id.edtCardHolderName, "TARO WENA");
        fill(add, R.id.expMonthEditText, "12");
        fill(add, R.id.expYearEditText, "29");
        fill(add, R.id.cvvEditText, "123");
        fill(add, R.id.txtPostalCodeView, "1000001");
        fill(add, R.id.txtCountryView, "JP");
        add.findViewById(R.id.btnAddCard).performClick();

        // The issuer's terms are shown and agreed.
        TermsConditionActivity terms = next(add, TermsConditionActivity.class);
        TextView termsText = terms.findViewById(R.id.terms_condition_tv);
        waitUntil("the terms are shown", () -> termsText.getText().toString().contains("Terms and conditions"));
        terms.findViewById(R.id.agreeBtn).performClick();
        shadowOf(add).receiveResult(new Intent(add, TermsConditionActivity.class), shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());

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
        ListView methods = otp.findViewById(R.id.complete_verification_listview);
        shadowOf(methods).performItemClick(0);
        SMSVerificationActivity sms = next(otp, SMSVerificationActivity.class);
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
        waitUntil("the card is activated", () -> latestDialogText().equals(again.getString(R.string.card_active_success)));
        assertEquals("0", PaymentSDKService.Instance().getProvisionedCards(add.getSEInfo().getSeId()).get(0).getStatus());
        assertEquals("Active", server.getCard(token).get("status").getAsString());
    }

    private static void enterCode(Activity activity, String code) {
        int[] boxes = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};
        for (int i = 0; i < 6; i++) {
            WalletTestSupport.type(activity, boxes[i], code.substring(i, i + 1));
        }
    }
}
