package sony.wena.core

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import io.reactivex.schedulers.Schedulers
import jp.co.draratro.wena.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import sony.wena.band.Band
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.repository.Repository
import sony.wena.models.usecase.tutorial.TutorialUseCase

/** Puts the band's stand-in beside the phone and pairs it through the app's own tutorial code. */
object PairedBand {
    fun install(): Band {
        val band = Band.install(RuntimeEnvironment.getApplication())
        val tutorial = TutorialUseCase()
        tutorial.startTutorial(ProductModel.WNW_21A)
        val paired = tutorial.connectAndSave().test()
        for (i in 0 until 600) {
            if (paired.completions() > 0 || paired.errorCount() > 0) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        paired.assertComplete()
        TutorialUseCase().finishTutorial()
        return band
    }

    fun idle(times: Int = 10) = repeat(times) { Thread.sleep(30); ShadowLooper.idleMainLooper() }

    /** Stores another band of the stand-in's model beside the paired one, as a pairing before did. */
    fun store(address: String): BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).also {
        Repository.instance.db.wenaDevice().insert(WenaDevice(it, Band.NAME, "0000022", true))
            .subscribeOn(Schedulers.io()).blockingAwait()
    }

    /** The names of the rows that [list] shows whole, each with its band's icon. */
    fun wholeRows(list: ListView): List<String> = (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.bottom <= list.height && it.findViewById<ImageView>(R.id.modelImageView).drawable != null }
        .map { it.findViewById<TextView>(R.id.name_text_view).text.toString() }
}
