/*
 * Shared waiting for the wallet tests: the SDK answers on AsyncTask threads and posts the replies
 * to the main looper, so a test runs the main looper until what it waits for has happened.
 */
package com.ralvelor.wallet;

import android.os.Looper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.payment.activity.addCard.AddPaymentCardActivity;
import com.ralvelor.wallet.payment.activity.addCard.OtpVerificationActivity;
import com.ralvelor.wallet.payment.activity.addCard.SMSVerificationActivity;
import com.ralvelor.wallet.payment.activity.addCard.TermsConditionActivity;
import com.ralvelor.wallet.payment.activity.onBoarding.OpenIdLoginActivity;
import com.ralvelor.walletserver.WalletServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jp.co.draratro.wena.R;
import sony.wena.band.Band;
import sony.wena.models.repository.Repository;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public final class WalletTestSupport {

    private WalletTestSupport() {
    }

    /**
     * What a phone has and Robolectric leaves unset: an Android id, a device name, and a connected
     * Wi-Fi network named as the platform names it.
     */
    public static void phoneSettings() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.ContentResolver resolver = app.getContentResolver();
        android.provider.Settings.Secure.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, "4f2a9c1e7b3d5a60");
        android.provider.Settings.Global.putString(resolver, android.provider.Settings.Global.DEVICE_NAME, "Test phone");
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
    }

    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        waitUntil(what, condition, 20000);
    }

    static void waitUntil(String what, BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting until " + what, condition.getAsBoolean());
    }

    /** Waits until the screen starts the expected one (other starts, e.g. permission requests, are passed over) and opens it. */
    static <T> T next(android.app.Activity from, Class<T> expected) throws InterruptedException {
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity((Class) expected, started(from, expected)).setup().get();
        return activity;
    }

    /** Waits until the screen starts the expected one, passing over other starts; returns its intent. */
    static Intent started(android.app.Activity from, Class<?> expected) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(expected.getSimpleName() + " opens", () -> {
            for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(expected.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The user taps the PIN field and types the digits. */
    static void type(android.app.Activity activity, int field, String digits) {
        EditText editText = activity.findViewById(field);
        editText.requestFocus();
        // Robolectric reports the activity's focus only as told.
        shadowOf(activity).setCurrentFocus(editText);
        editText.setText(digits);
    }

    /**
     * What the user does before the card jobs: opens the wallet, pairs the band from Home's
     * wearable options (its link over Bluetooth) and sets the wallet PIN on it. Returns Home.
     */
    static HomeActivity linkBandAndSetPin(String pin) throws InterruptedException {
        org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup();
        HomeActivity home = org.robolectric.Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(jp.co.draratro.wena.R.id.wearableOptions).performClick();
        TextView pair = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(jp.co.draratro.wena.R.id.optionpairwearable);
        assertEquals(home.getString(R.string.pair_wearable), pair.getText().toString());
        pair.performClick();
        com.ralvelor.wallet.wearable.WearableSearchActivity search = next(home, com.ralvelor.wallet.wearable.WearableSearchActivity.class);
        search.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_DOWN, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_DOWN));
        waitUntil("the band connects", search::isConnected);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        com.ralvelor.wallet.wearablePinSetUp.SetWearablePinActivity setPin = next(search, com.ralvelor.wallet.wearablePinSetUp.SetWearablePinActivity.class);
        type(setPin, jp.co.draratro.wena.R.id.txtSetEnterPin, pin);
        com.ralvelor.wallet.wearablePinSetUp.ConfirmWearablePinActivity confirm = next(setPin, com.ralvelor.wallet.wearablePinSetUp.ConfirmWearablePinActivity.class);
        type(confirm, jp.co.draratro.wena.R.id.txtSetEnterPin, pin);
        next(confirm, com.ralvelor.wallet.wearable.WearableVerifiedActivity.class);
        return home;
    }

    /** The card jobs' start: the wallet server up, the band paired in the app, the user logged in to the wallet. */
    static WalletServer loginWithTheBandPaired() throws Exception {
        // The SDK lives through the tests: a card history registration that an earlier test left
        // waiting for its code would time out in this one and unregister this one's receiver.
        java.util.Timer waiting = org.robolectric.util.ReflectionHelpers.getField(PaymentSDKService.Instance(), "timerTds");
        if (waiting != null) waiting.cancel();
        phoneSettings();
        WalletServer server = WalletServer.start();
        Band band = Band.install(RuntimeEnvironment.getApplication());
        Repository.getInstance().getPreference().getSelectedDevice().setValue(band.device);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        signIn();
        return server;
    }

    /** A new user opens the wallet, skips the introduction and signs in. */
    static void signIn() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        IntroductionActivity introduction = next(splash, IntroductionActivity.class);
        introduction.findViewById(R.id.skip).performClick();
        next(introduction, OpenIdLoginActivity.class);
        waitUntil("the login", () -> PaymentSDKService.Instance().isValid());
    }

    private static void fill(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** The user sends the add-card form for the card with this number and agrees to the issuer's terms. Returns the form. */
    static AddPaymentCardActivity submitCardAndAgreeTerms(String number) throws InterruptedException {
        AddPaymentCardActivity add = Robolectric.buildActivity(AddPaymentCardActivity.class).setup().get();
        fill(add, R.id.creditCardNumberTxt, number);
        fill(add, R.id.edtCardHolderName, "TARO WENA");
        fill(add, R.id.expMonthEditText, "12");
        fill(add, R.id.expYearEditText, "29");
        fill(add, R.id.cvvEditText, "123");
        fill(add, R.id.txtPostalCodeView, "1000001");
        fill(add, R.id.txtCountryView, "JP");
        add.findViewById(R.id.btnAddCard).performClick();
        TermsConditionActivity terms = next(add, TermsConditionActivity.class);
        TextView termsText = terms.findViewById(R.id.terms_condition_tv);
        waitUntil("the terms are shown", () -> termsText.getText().toString().contains("Terms and conditions"));
        terms.findViewById(R.id.agreeBtn).performClick();
        shadowOf(add).receiveResult(new Intent(add, TermsConditionActivity.class), shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());
        return add;
    }

    /** Every text field and plain label of the screen stands out from its page, its text and its hint. */
    static void assertReadable(Activity activity) {
        View page = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertReadable(page, ((ColorDrawable) page.getBackground()).getColor());
    }

    private static void assertReadable(View view, int page) {
        if (view instanceof EditText || view instanceof TextView && view.getBackground() == null) {
            TextView text = (TextView) view;
            String name = view.getResources().getResourceEntryName(view.getId());
            assertTrue(name + "'s text", ColorUtils.calculateContrast(ColorUtils.compositeColors(text.getCurrentTextColor(), page), page) > 2);
            assertTrue(name + "'s hint", text.getHint() == null
                    || ColorUtils.calculateContrast(ColorUtils.compositeColors(text.getCurrentHintTextColor(), page), page) > 2);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertReadable(((ViewGroup) view).getChildAt(i), page);
        }
    }

    /** Brings each control of the laid-out screen into view, scrolling where it scrolls: each shows whole in the window. */
    static void assertReachable(Activity activity, int... ids) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : ids) {
            View view = activity.findViewById(id);
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            // At the size it is drawn: a pager's transformer may draw its page a little scaled down.
            Matrix toWindow = new Matrix();
            view.transformMatrixToGlobal(toWindow);
            RectF drawn = new RectF(0, 0, view.getWidth(), view.getHeight());
            toWindow.mapRect(drawn);
            Rect shown = new Rect();
            String name = view.getResources().getResourceEntryName(id);
            assertTrue(name + " shows", view.getHeight() > 0 && view.getGlobalVisibleRect(shown)
                    && shown.height() >= (int) drawn.height() && shown.width() >= (int) drawn.width());
        }
    }

    /** The shown text that reads the word, as the user looks for it on the screen. */
    static TextView word(View screen, String word) {
        ArrayList<View> found = new ArrayList<>();
        screen.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.stream().filter(v -> ((TextView) v).getText().toString().equals(word)).findFirst().orElse(null);
    }

    static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.txtMessage);
        return message == null ? "" : message.getText().toString();
    }

    static void enterCode(Activity activity, String code) {
        int[] boxes = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};
        for (int i = 0; i < 6; i++) {
            type(activity, boxes[i], code.substring(i, i + 1));
        }
    }

    /**
     * Adds a card the user's way (form, terms, SMS code) up to active. The server's push that the
     * token is ready (the broadcast the SDK waits for) stands in for the SDK's 30 s fallback wait.
     * Returns the card's token.
     */
    static String addActiveCard(WalletServer server, String number) throws InterruptedException {
        AddPaymentCardActivity add = submitCardAndAgreeTerms(number);
        Application app = RuntimeEnvironment.getApplication();
        waitUntil("the SDK waits for the token", () -> shadowOf(app).getRegisteredReceivers().stream().anyMatch(r ->
                r.getIntentFilter().hasAction(BaseActivity.BROADCAST_ACTION) && r.getBroadcastReceiver().getClass().getName().startsWith("com.ralvelor.sdk.")));
        List<String> tokens = server.getCardTokens();
        String token = tokens.get(tokens.size() - 1);
        app.sendBroadcast(new Intent(BaseActivity.BROADCAST_ACTION).setPackage(app.getPackageName()).putExtra("TOKEN_REF_NUM", token));
        waitUntil("the card is added", () -> latestDialogText().equals(add.getString(R.string.card_add_success)));
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOK).performClick();
        OtpVerificationActivity otp = next(add, OtpVerificationActivity.class);
        shadowOf((ListView) otp.findViewById(R.id.complete_verification_listview)).performItemClick(0);
        SMSVerificationActivity sms = next(otp, SMSVerificationActivity.class);
        enterCode(sms, server.getActivationCode(token));
        waitUntil("the card is activated", () -> latestDialogText().equals(sms.getString(R.string.card_active_success)));
        return token;
    }
}
