/*
 * W1: the wallet's own entry ("wena pay" launcher) routes a new user to the OpenID sign-in, which
 * logs in to the wallet server and opens Home; a returning user goes straight to Home; a login
 * that cannot reach the server ends in its message and stores nothing.
 */
package com.ralvelor.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ralvelor.sdk.service.PaymentSDKService;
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

import java.util.Collections;

import jp.co.draratro.wena.R;

import static com.ralvelor.wallet.WalletTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletEntryTest {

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
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
    }

    @Test
    public void newUserSignsInAndReturningUserGoesHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        assertEquals(OpenIdLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        OpenIdLoginActivity login = Robolectric.buildActivity(OpenIdLoginActivity.class, toLogin).setup().get();
        waitUntil("the login opens Home", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Collections.singletonList("user/login"), server.getOperations());
        DataStoreHelper store = new DataStoreHelper(login);
        assertEquals("W-wallet-user", store.getWalletId());
        assertEquals(DataStoreHelper.LOGGED_IN, store.getLoginStatus(store.getWalletId()));
        assertTrue(PaymentSDKService.Instance().isValid());

        // Started again, the entry finds the stored login and a valid token: Home, no new login.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        waitUntil("the entry opens Home", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, server.getOperations().size());
    }

    @Test
    public void unreachableServerFailsTheLoginWithItsMessage() throws Exception {
        server.stop();
        try {
            Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
            OpenIdLoginActivity login = Robolectric.buildActivity(OpenIdLoginActivity.class).setup().get();
            waitUntil("the failure is shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            String message = ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString();
            assertTrue(message, message.startsWith("Something went wrong during the communication."));
            for (Intent started; (started = shadowOf(login).getNextStartedActivity()) != null; ) {
                assertTrue(started.toString(), !HomeActivity.class.getName().equals(started.getComponent().getClassName()));
            }
            assertEquals("", new DataStoreHelper(login).getWalletId());
        } finally {
            server = WalletServer.start();
        }
    }
}
