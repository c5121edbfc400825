/*
 * Runs a Bluetooth LE scan for one product model and emits each result as an item of an RxJava
 * stream. Scanning starts on subscription, with a filter and settings built for the model, and
 * stops on dispose through the same Callback instance that was passed to startScan. Results are
 * checked again by exact device name, and a scan failure ends the stream with ScanFailedException.
 */
package sony.wena.models.repository.bluetooth

import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import sony.wena.models.ble.gatt.WenaWristScanFilterCreator
import sony.wena.models.ble.gatt.WenaWristScanSettingCreator
import sony.wena.models.entity.device.ProductModel

import timber.log.Timber

object WenaDeviceScanner {
    fun scan(leScanner: BluetoothLeScanner, productModel: ProductModel): Observable<ScanResult> {
        return Observable.create<ScanResult> { emitter ->
            val filter = WenaWristScanFilterCreator.createFilter(productModel)
            val settings = WenaWristScanSettingCreator.createFilter()
            val callback = Callback(emitter)
            leScanner.startScan(filter, settings, callback)
            // stopScan must receive the same callback object that startScan got, so the one
            // created here is captured for disposal.
            emitter.setCancellable {
                leScanner.stopScan(callback)
            }
        }.filter {
            // Only results whose device name equals the model's name pass, even if the scan filter
            // already let them through.
            it.device.name == productModel.bluetoothDeviceName
        }
    }

    private class Callback(private val emitter: ObservableEmitter<ScanResult>) : ScanCallback() {

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            Timber.v("Scanned device: ${result.device.name} ${result.device.address} ${result.rssi}")
            emitter.onNext(result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            // Batched results are logged and dropped, so only onScanResult feeds the stream.
            Timber.v("Not use onBatchScanResults.")
        }

        override fun onScanFailed(errorCode: Int) {
            // errorCode keeps the value the platform passed to onScanFailed, so subscribers can
            // tell failure causes apart.
            emitter.onError(ScanFailedException(errorCode))
        }
    }

    class ScanFailedException(val errorCode: Int): Exception()
}
