/*
 * With the band linked, Home's transit card button opens the transit cards, and the image of
 * their add page asks the wallet server for the transit service providers, listed in their tabs
 * screen. On the add page, the ticket and balance buttons leave Home as it is. A card's page shows
 * its name and status beside its options, which open the card's options.
 */
package com.ralvelor.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralvelor.sdk.common.callback.NXPUiCallback;
import com.ralvelor.sdk.common.model.NXPCardType;
import com.ralvelor.sdk.common.model.NXPServiceProvider;
import com.ralvelor.sdk.common.model.NXPVirtualCard;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.mifare.enums.ServiceType;
import com.ralvelor.sdk.mifare.model.MIFAREService;
import com.ralvelor.sdk.mifare.model.ServiceStatus;
import com.ralvelor.sdk.mifare.store.MifareDataStoreController;
import com.ralvelor.sdk.wallet.NXPWalletSDK;
import com.ralvelor.wallet.mifare.activity.ServiceProviderTabsActivity;
import com.ralvelor.wallet.mifare.fragment.ServiceProviderListFragment;
import com.ralvelor.wallet.mifare.fragment.ServiceProvidersNearByListFragment;
import com.ralvelor.wallet.mifare.fragment.TransitHomeFragment;
import com.ralvelor.wallet.mifare.fragment.dialog.CardOptionsDialogFragment;
import com.ralvelor.walletserver.WalletServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import jp.co.draratro.wena.R;
import sony.wena.band.Band;
import sony.wena.models.repository.Repository;

import static com.ralvelor.wallet.WalletTestSupport.next;
import static com.ralvelor.wallet.WalletTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Before each test the phone settings are set, a wallet server started, a band installed and
 * chosen as the selected device, and the user signed in; most tests then pair the band and set PIN
 * 2580 through Home. The checks read the transit screens, the SDK's local store and the server's
 * operation log. Two tests open the provider tabs with a hand-built intent or drive the activity's
 * lifecycle themselves to reach cases that the plain user path does not reach. tearDown stops the
 * server after every test.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTransitTest {

    /**
     * Set in setup and read by the tests for the operations the server recorded.
     */
    private WalletServer server;

    @Before
    public void loggedInWithTheBandPaired() throws Exception {
        // Phone settings come before the server start and sign-in, and the band is chosen as the
        // selected device before sign-in.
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

    /**
     * Waits for the fragment and its view, as the helper in the add test does, but returns
     * nothing.
     */
    private static void transitCards(HomeActivity home) throws InterruptedException {
        home.fabTransitCard.performClick();
        waitUntil("the transit cards show", () -> home.getSupportFragmentManager().findFragmentByTag(TransitHomeFragment.class.getName()) != null
                && home.getSupportFragmentManager().findFragmentByTag(TransitHomeFragment.class.getName()).getView() != null);
    }

    /**
     * Hit rect: the view's bounds in its parent's coordinates, used below to test whether two
     * controls overlap.
     */
    private static Rect bounds(HomeActivity home, int id) {
        Rect rect = new Rect();
        home.findViewById(id).getHitRect(rect);
        return rect;
    }

    @Test
    public void theAddPagesImageListsTheServiceProviders() throws Exception {
        HomeActivity home = WalletTestSupport.linkBandAndSetPin("2580");
        transitCards(home);
        // The card image must show in full on screen before it is tapped.
        WalletTestSupport.assertReachable(home, R.id.cardImage);
        home.findViewById(R.id.cardImage).performClick();

        ServiceProviderTabsActivity tabs = next(home, ServiceProviderTabsActivity.class);
        RecyclerView list = tabs.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Two providers come from the server, with City Metro first; the providers operation in
        // its log shows the list was asked for there.
        assertEquals(2, list.getAdapter().getItemCount());
        android.widget.TextView name = list.getChildAt(0).findViewById(R.id.providerName);
        assertEquals("City Metro", name.getText().toString());
        assertTrue(server.getOperations().contains("transit/providers"));
    }

    @Test
    public void theTicketAndBalanceButtonsOnTheAddPageKeepHomeOpen() throws Exception {
        HomeActivity home = WalletTestSupport.linkBandAndSetPin("2580");
        transitCards(home);
        home.fabAddTickets.performClick();
        home.fabAddBalance.performClick();
        // Home not finishing after both taps shows that neither button closed it.
        assertFalse(home.isFinishing());
    }

    @Test
    public void aTransitCardsHistoryRequestIsAnswered() throws Exception {
        WalletTestSupport.linkBandAndSetPin("2580");
        // A one-slot array so the callback can write a result the wait can read; 0 means no answer
        // yet.
        int[] error = new int[1];
        NXPWalletSDK.Instance().getTransactionHistory(new NXPVirtualCard(NXPCardType.MIFARE.toString()), false, new NXPUiCallback<Response>() {
            @Override
            public void onError(int exceptionCode) {
                error[0] = exceptionCode;
            }
        });
        // Only onError records anything, so the wait allows 2 seconds and then expects error code
        // 1.
        waitUntil("the history request is answered", () -> error[0] != 0, 2000);
        assertEquals(1, error[0]);
    }

    @Test
    public void aCardsPageShowsItsNameAndStatusBesideItsOptions() throws Exception {
        HomeActivity home = WalletTestSupport.linkBandAndSetPin("2580");
        // The card as the SDK stores it for the band when its download ends.
        MIFAREService card = new MIFAREService();
        card.setServiceID("SVC-1");
        card.setName("Stored value card");
        card.setServiceType(ServiceType.TRANSIT);
        card.setServiceStatus(ServiceStatus.ACTIVE);
        // The card gets the secure element id of the band Home is linked to, and is stored before
        // the transit cards open, so their page shows it.
        card.setSeID(home.getSEInfo().getSeId());
        new MifareDataStoreController(home).addService(card);
        transitCards(home);

        assertEquals("Stored value card", ((TextView) home.findViewById(R.id.cardWidgetName)).getText().toString());
        int[] ids = {R.id.cardWidgetName, R.id.cardWidgetStatues, R.id.labelCardStatues, R.id.imgCardActions};
        WalletTestSupport.assertReachable(home, ids);
        // Checks each pair once (j starts after i): 4 controls give 6 pairs, and no two hit rects
        // may intersect.
        for (int i = 0; i < ids.length; i++) {
            for (int j = i + 1; j < ids.length; j++) {
                assertFalse("one covers another", Rect.intersects(bounds(home, ids[i]), bounds(home, ids[j])));
            }
        }
        assertNotNull(((ImageView) home.findViewById(R.id.imgCardActions)).getDrawable());
        home.findViewById(R.id.imgCardActions).performClick();
        // The options dialog fragment is added asynchronously under its class-name tag.
        waitUntil("the card's options show", () -> home.getSupportFragmentManager().findFragmentByTag(CardOptionsDialogFragment.class.getName()) != null);
        DialogFragment options = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(CardOptionsDialogFragment.class.getName());
        // Not the default card: it may be made the default.
        assertTrue(options.getDialog().findViewById(R.id.optionSetDefault).isShown());
    }

    @Test
    public void aNearbyRowShownAgainForAProviderWithoutServiceTypeShowsNone() throws Exception {
        NXPServiceProvider metro = new NXPServiceProvider();
        metro.setServiceProviderID("SP-1");
        metro.setServiceProviderName("City Metro");
        metro.setServiceProviderSegments(Collections.singletonList("TRANSIT"));
        NXPServiceProvider ferries = new NXPServiceProvider();
        ferries.setServiceProviderID("SP-2");
        // No segments are set for the ferries, so its row has no service type to show.
        ferries.setServiceProviderName("Harbour Ferries");
        // The providers are passed in the intent under the list fragment's key, so the server is
        // not asked for them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceProviderTabsActivity.class)
                .putParcelableArrayListExtra(ServiceProviderListFragment.ARG_SP_LIST, new ArrayList<>(Arrays.asList(metro, ferries)));
        ServiceProviderTabsActivity tabs = Robolectric.buildActivity(ServiceProviderTabsActivity.class, intent).setup().get();
        ((TabLayout) tabs.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ServiceProvidersNearByListFragment);

        // The list shows the metro's row again for the ferries, as it does on scrolling.
        RecyclerView list = tabs.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binding row 0 and then row 1 on one holder is what recycling does; the type text set for
        // the metro must be cleared for the ferries.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.providerType)).getText().toString());
    }

    @Test
    public void leavingTheNearbyProvidersBeforeTheWidgetsComeKeepsTheAppRunning() throws Exception {
        HomeActivity home = WalletTestSupport.linkBandAndSetPin("2580");
        transitCards(home);
        home.findViewById(R.id.cardImage).performClick();
        // Built from the intent that Home actually started, and kept as a controller so the test
        // can end the activity's lifecycle itself.
        ActivityController<ServiceProviderTabsActivity> controller = Robolectric.buildActivity(ServiceProviderTabsActivity.class,
                WalletTestSupport.started(home, ServiceProviderTabsActivity.class)).setup();
        ServiceProviderTabsActivity tabs = controller.get();
        ((TabLayout) tabs.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = tabs.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).performClick();
        // The progress dialog the row tap shows, kept so the wait can tell when the late answer
        // arrives.
        Dialog progress = ShadowDialog.getLatestDialog();

        // The user goes back before the provider's widgets come.
        tabs.onBackPressed();
        // Pauses, stops and destroys the activity before the widgets' answer comes back.
        controller.pause().stop().destroy();
        // The answer is handled on the main looper during this wait, after the activity is gone;
        // the server's widgets operation then confirms the request was made.
        waitUntil("the widgets' answer comes", () -> !progress.isShowing());
        assertTrue(server.getOperations().stream().anyMatch(op -> op.endsWith("/widgets")));
    }
}
