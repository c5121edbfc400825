/*
 * Receives assistant events after JniCallback has logged them and turned native integers, strings
 * and arrays into enums and lists. The Boolean results of the alert methods go back unchanged to
 * the native caller.
 */
package alexa.avs

import sony.wena.alexa.protocol.Alerts

interface AvsCallback {
    fun onUnsupportedFeature(message: String)
    fun onAuthStateChanged(state: AvsAuth.State, error: AvsAuth.Error)
    fun onDialogUxStateChanged(state: DialogUxState)
    fun onRequestProcessingStarted()
    fun onRequestProcessingCompleted()
    fun onCaptionReceived(caption: String)
    fun onSetAlert(alertToken: String, alertType: Alerts.Type, scheduledTime: String, label: String): Boolean
    fun onDeleteAlert(alertToken: String): Boolean
    fun onDeleteAlerts(alertTokens: List<String>): Boolean
    fun onIndicatorStateChanged(on: Boolean)
}
