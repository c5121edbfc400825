/*
 * The native-facing form of AvsCallback, with plain integers, strings and arrays in place of enums
 * and lists; JniCallback implements it and translates each call.
 */
package alexa.avs

interface AvsSdkNativeCallback {
    fun onAuthStateChanged(state: Int, error: Int)
    fun onRequestProcessingStarted()
    fun onRequestProcessingCompleted()
    fun onUnsupportedFeature(message: String)
    fun onDialogUxStateChanged(state: Int)
    fun onCaptionReceived(caption: String)
    fun onSetAlert(alertToken: String, alertType: String, scheduledTime: String, label: String): Boolean
    fun onDeleteAlert(alertToken: String): Boolean
    fun onDeleteAlerts(alertTokens: Array<String>): Boolean
    fun onIndicatorStateChanged(on: Boolean)
}
