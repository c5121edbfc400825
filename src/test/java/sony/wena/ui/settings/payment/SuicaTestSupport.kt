/*
 * Shared set-up for the payment tests: a paired band (a stored WNW-21A record, selected, as the
 * pairing flow leaves it), a Suica card as the card list would give it, and the dialog a screen shows.
 */
package sony.wena.ui.settings.payment

import android.bluetooth.BluetoothAdapter
import androidx.fragment.app.Fragment
import jp.co.draratro.wena.R
import org.robolectric.Robolectric
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.reactivex.schedulers.Schedulers
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import sony.wena.models.entity.device.DeviceSpecificInfo
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.entity.nfc.Aid
import sony.wena.models.entity.nfc.Cid
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.entity.nfc.NfcCard
import sony.wena.models.repository.Repository
import sony.wena.ui.settings.payment.suica.SuicaActivity

internal object SuicaTestSupport {

    fun pairBand(specificInfo: DeviceSpecificInfo? = null) {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        Repository.instance.db.wenaDevice().insert(WenaDevice(device, "WNW-21A", "0001", true, specificInfo))
            .subscribeOn(Schedulers.io()).blockingAwait()
        Repository.instance.preference.selectedDevice.value = device
    }

    val card = MyNfcCard(
        Cid.Ascii("A".repeat(63)), Cid.Ascii("A".repeat(63)), Aid.System(3),
        NfcCard.Service.SUICA, "0123456789ABCDEF", File("no-card-art.png")
    )

    /**
     * SuicaActivity showing [fragment] where it would show a screen after a card list; the card
     * list itself ends, without a login, in the login prompt, which is closed first.
     */
    fun suicaActivityShowing(fragment: Fragment): SuicaActivity {
        val activity = Robolectric.buildActivity(SuicaActivity::class.java).setup().get()
        settle()!!.dismiss()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        return activity
    }

    /**
     * Lets the background work (Rx io threads) finish and the main looper run what it posted.
     */
    fun settle(): AlertDialog? {
        ShadowLooper.idleMainLooper()
        repeat(50) {
            ShadowLooper.idleMainLooper()
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    val AlertDialog.titleText: String
        get() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    val AlertDialog.messageText: String
        get() = findViewById<TextView>(android.R.id.message)!!.text.toString()
}
