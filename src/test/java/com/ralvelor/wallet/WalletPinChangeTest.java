/*
 * PIN change and reset: on the linked band's detail screen the user changes the wallet PIN (the
 * old PIN first, then the new one twice); the band's secure element then refuses the old PIN and
 * verifies the new one. A user who forgot it resets the wallet from the PIN screen: the band's
 * secure element loses the PIN, and linking the band again asks for a new one. A confirmation that
 * differs from the new PIN offers to set it again.
 */
package com.ralvelor.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvelor.wallet.payment.activity.settings.FactoryResetSuccessActivity;
import com.ralvelor.wallet.payment.activity.settings.WearableDeviceDetailActivity;
import com.ralvelor.wallet.wearable.WearableVerifiedActivity;
import com.ralvelor.wallet.wearablePinSetUp.AuthorizationNewPinSuccessActivity;
import com.ralvelor.wallet.wearablePinSetUp.ConfirmWearablePinActivity;
import com.ralvelor.wallet.wearablePinSetUp.EnterPinActivity;
import com.ralvelor.wallet.wearablePinSetUp.SetWearablePinActivity;
import com.ralvelor.walletserver.WalletServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import jp.co.draratro.wena.R;
import sony.wena.band.Band;

import static com.ralvelor.wallet.WalletTestSupport.next;
import static com.ralvelor.wallet.WalletTestSupport.type;
import static com.ralvelor.wallet.WalletTestSupport.waitUntil;
import static com.ralvelor.wallet.WalletTestSupport.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletPinChangeTest {

    @Before
    public void loggedInWithTheBandPaired() throws Exception {
        WalletTestSupport.loginWithTheBandPaired();
    }

    @After
    public void tearDown() {
        WalletServer.stopServer();
    }

    @Test
    public void changedPinIsTheOneTheBandVerifiesAndTheResetDropsIt() throws Exception {
        HomeActivity home = WalletTestSupport.linkBandAndSetPin("2580");
        // The wearable list opens the detail with the band's name and SE id.
        Intent intent = new Intent(home, WearableDeviceDetailActivity.class)
                .putExtra("name", Band.NAME).putExtra("seid", home.getSEInfo().getSeId());
        WearableDeviceDetailActivity detail = Robolectric.buildActivity(WearableDeviceDetailActivity.class, intent).setup().get();
        word(detail.getWindow().getDecorView(), "Change PIN").performClick();

        EnterPinActivity change = next(detail, EnterPinActivity.class);
        TextView title = change.findViewById(R.id.lblPinTitle);
        assertEquals(change.getString(R.string.str_change_wearable_pin), title.getText().toString());
        // The PIN's hint and digits read on the white page, and the way back has its image.
        WalletTestSupport.assertReadable(change);
        assertNotNull(((ImageView) change.findViewById(R.id.backImgView)).getDrawable());
        type(change, R.id.txtEnterPin, "2580");
        waitUntil("the old PIN is verified", () -> title.getText().toString().equals(change.getString(R.string.set_new_pin)));
        type(change, R.id.txtEnterPin, "1357");
        assertEquals(change.getString(R.string.confirm_new_pin), title.getText().toString());
        type(change, R.id.txtEnterPin, "1357");
        AuthorizationNewPinSuccessActivity changed = next(change, AuthorizationNewPinSuccessActivity.class);

        changed.findViewById(R.id.btnPinSuccess).performClick();
        EnterPinActivity enterPin = next(changed, EnterPinActivity.class);
        TextView enterTitle = enterPin.findViewById(R.id.lblPinTitle);
        type(enterPin, R.id.txtEnterPin, "2580");
        waitUntil("the old PIN is refused", () -> enterTitle.getText().toString().startsWith(enterPin.getString(R.string.pin_not_valid)));
        type(enterPin, R.id.txtEnterPin, "1357");
        next(enterPin, WearableVerifiedActivity.class);

        EnterPinActivity forgot = Robolectric.buildActivity(EnterPinActivity.class).setup().get();
        byWord(forgot, "Reset now");
        byWord(forgot, "Forgot PIN?").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOK).performClick();
        FactoryResetSuccessActivity reset = next(forgot, FactoryResetSuccessActivity.class);
        reset.findViewById(R.id.btnDone).performClick();
        // Linking again opens the PIN set-up, not the PIN entry.
        WalletTestSupport.linkBandAndSetPin("4680");
    }

    @Test
    public void aConfirmationThatDiffersOffersToSetThePinAgain() throws Exception {
        SetWearablePinActivity set = Robolectric.buildActivity(SetWearablePinActivity.class).setup().get();
        WalletTestSupport.assertReadable(set);
        type(set, R.id.txtSetEnterPin, "2580");
        ConfirmWearablePinActivity confirm = next(set, ConfirmWearablePinActivity.class);
        type(confirm, R.id.txtSetEnterPin, "2581");
        byWord(confirm, "Reset PIN").performClick();
        confirm.findViewById(R.id.resetPinBtn).performClick();
        SetWearablePinActivity again = next(confirm, SetWearablePinActivity.class);
        // Back is ignored here: Close is the way out, also with a PIN half typed.
        type(again, R.id.txtSetEnterPin, "25");
        word(again.getWindow().getDecorView(), "Close").performClick();
        assertTrue(again.isFinishing());
    }

    /** The one control on the screen that shows this word. */
    private static View byWord(android.app.Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !view.isShown());
        assertEquals(word, 1, found.size());
        return found.get(0);
    }
}
