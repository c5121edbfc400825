/*
 * W6: with the band linked, Home's transit card button opens the transit cards, and its own
 * transit card button asks the wallet server for the transit service providers, listed in their
 * tabs screen.
 */
package com.ralvelor.wallet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.wallet.mifare.activity.ServiceProviderTabsActivity;
import com.ralvelor.wallet.mifare.fragment.TransitHomeFragment;
import com.ralvelor.walletserver.WalletServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.draratro.wena.R;
import sony.wena.band.Band;
import sony.wena.models.repository.Repository;

import static com.ralvelor.wallet.WalletTestSupport.next;
import static com.ralvelor.wallet.WalletTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTransitTest {

    private WalletServer server;

    @Before
    public void loggedInWithTheBandPaired() throws Exception {
        WalletTestSupport.phoneSettings();
        server = WalletServer.start();
        Band band = Band.install(RuntimeEnvironment.getApplication());
        Repository.getInstance().getPreference().getSelectedDevice().setValue(band.device);
        WalletTestSupport.signIn();
    }

    @After
    public void tearDown() {
        WalletServer.stopServer();
    }

    @Test
    public void transitCardButtonListsTheServiceProviders() throws Exception {
        HomeActivity home = WalletTestSupport.linkBandAndSetPin("2580");
        home.fabTransitCard.performClick();
        waitUntil("the transit cards show", () -> home.getSupportFragmentManager().findFragmentByTag(TransitHomeFragment.class.getName()) != null
                && home.getSupportFragmentManager().findFragmentByTag(TransitHomeFragment.class.getName()).getView() != null);
        home.fabTransitCard.performClick();

        ServiceProviderTabsActivity tabs = next(home, ServiceProviderTabsActivity.class);
        RecyclerView list = tabs.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(2, list.getAdapter().getItemCount());
        android.widget.TextView name = list.getChildAt(0).findViewById(R.id.providerName);
        assertEquals("City Metro", name.getText().toString());
        assertTrue(server.getOperations().contains("transit/providers"));
    }
}
