/*
 * Receives firmware update events: start, progress changes, completion, or failure.
 */
package sony.wena.models.device.update

interface FirmwareUpdateCallback {
    fun onStart()
    fun onError(e: Throwable)
    fun onProgressChanged(progress: Int)
    fun onCompleted()
}
