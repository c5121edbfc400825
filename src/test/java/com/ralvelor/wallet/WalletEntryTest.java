/*
 * The wallet's own entry ("wena pay" launcher) routes a new user through the introduction to
 * the OpenID sign-in, which
 * logs in to the wallet server and opens Home; a returning user goes straight to Home, once; a login
 * that cannot reach the server ends in its message and stores nothing.
 */
package com.ralvelor.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;

import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.mifare.fragment.TransitHomeFragment;
import com.ralvelor.wallet.payment.activity.onBoarding.OpenIdLoginActivity;
import com.ralvelor.wallet.store.DataStoreHelper;
import com.ralvelor.walletserver.WalletServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import jp.co.draratro.wena.R;

import static com.ralvelor.wallet.WalletTestSupport.waitUntil;
import static com.ralvelor.wallet.WalletTestSupport.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletEntryTest {

    /**
     * A fresh server is started for each test and is reset in tearDown.
     */
    private WalletServer server;

    @Before
    public void setUp() throws Exception {
        WalletTestSupport.phoneSettings();
        server = WalletServer.start();
    }

    @After
    public void tearDown() {
        server.reset();
    }

    private static Intent launcherIntent() {
        // An ACTION_MAIN intent in the launcher category aimed at SplashActivity, as the home
        // screen sends it, so the entry routes as on a real launch.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
    }

    @Test
    public void newUserSignsInAndReturningUserGoesHome() throws Exception {
        // setup takes the splash through create, start and resume, where it decides where to go.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        Intent toIntroduction = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), toIntroduction.getComponent().getClassName());
        // The splash finishes once it has routed, so Back does not return to it.
        assertTrue(splash.isFinishing());
        // The introduction's pages come first; Skip goes on to the sign-in.
        IntroductionActivity introduction = Robolectric.buildActivity(IntroductionActivity.class, toIntroduction).setup().get();
        introduction.findViewById(R.id.skip).performClick();
        OpenIdLoginActivity login = WalletTestSupport.next(introduction, OpenIdLoginActivity.class);
        WalletTestSupport.started(login, HomeActivity.class);
        // The whole sign-in made one server call, the login.
        assertEquals(Collections.singletonList("user/login"), server.getOperations());
        DataStoreHelper store = new DataStoreHelper(login);
        assertEquals("W-wallet-user", store.getWalletId());
        // The login status is stored under the wallet id that was just saved.
        assertEquals(DataStoreHelper.LOGGED_IN, store.getLoginStatus(store.getWalletId()));
        assertTrue(PaymentSDKService.Instance().isValid());

        // Started again, the entry finds the stored login and a valid token: Home, no new login.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        // On the second launch the stored login and the valid SDK token send the splash straight
        // on to Home.
        WalletTestSupport.started(again, HomeActivity.class);
        Intent more = shadowOf(again).getNextStartedActivity();
        while (more != null && more.getComponent() == null) more = shadowOf(again).getNextStartedActivity();
        assertNull("Home opens once", more);
        // The count is still one, so no second login went to the server.
        assertEquals(1, server.getOperations().size());

        // Home's three round buttons show their words, whole, and the transit card's opens the transit cards.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        for (String name : new String[]{"Add tickets", "Add balance", "Transit card"}) {
            TextView label = word(screen, name);
            Rect shown = new Rect();
            // Each label must be fully visible horizontally, with its visible rectangle as wide as
            // the view, and must name a floating action button through labelFor; an unset labelFor
            // finds no view and fails the instanceof check.
            assertTrue(name, label.getGlobalVisibleRect(shown) && shown.width() == label.getWidth() && home.findViewById(label.getLabelFor()) instanceof FloatingActionButton);
        }
        home.findViewById(word(screen, "Transit card").getLabelFor()).performClick();
        // Polled because the fragment transaction runs later; the transit fragment is found by its
        // class-name tag.
        waitUntil("the transit cards show", () -> home.getSupportFragmentManager().findFragmentByTag(TransitHomeFragment.class.getName()) != null);
    }

    @Test
    public void unreachableServerFailsTheLoginWithItsMessage() throws Exception {
        // The server is stopped before the entry runs, and the finally block restarts it.
        server.stop();
        try {
            Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
            OpenIdLoginActivity login = Robolectric.buildActivity(OpenIdLoginActivity.class).setup().get();
            // Waits for a showing dialog that has the message field, since other dialogs lack that
            // view.
            waitUntil("the failure is shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            String message = ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString();
            assertTrue(message, message.startsWith("Something went wrong during the communication."));
            // Drains every activity the login started; none of them may be Home.
            for (Intent started; (started = shadowOf(login).getNextStartedActivity()) != null; ) {
                assertTrue(started.toString(), !HomeActivity.class.getName().equals(started.getComponent().getClassName()));
            }
            // The empty wallet id shows that the failed login stored nothing.
            assertEquals("", new DataStoreHelper(login).getWalletId());
        } finally {
            // Restarted even when an assertion fails, so the field points at a running server when
            // tearDown resets it.
            server = WalletServer.start();
        }
    }

    @Test
    public void aPhoneWithoutADeviceNameSignsIn() throws Exception {
        // Clears the phone's device name to stand for a phone that has none.
        Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.DEVICE_NAME, null);
        // The phone's notification id is made once a process; this sign-in makes it.
        ReflectionHelpers.setStaticField(BaseActivity.class, "rnsToken", null);
        Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        // The sign-in still ends on Home without a device name.
        WalletTestSupport.started(Robolectric.buildActivity(OpenIdLoginActivity.class).setup().get(), HomeActivity.class);
    }
}
