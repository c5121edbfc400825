/*
 * Hooks for speech start and stop, alert start and stop, and expiry; each returns a Completable,
 * so the implementer decides when handling is finished.
 */
package alexa.ama

import com.amazon.alexa.accessory.protocol.Speech
import io.reactivex.Completable
import sony.wena.alexa.protocol.Alerts

interface AmaCallback {
    fun onStartSpeech(startSpeech: Speech.StartSpeech): Completable
    fun onStopSpeech(stopSpeech: Speech.StopSpeech): Completable
    fun onAlertStarted(alertStarted: Alerts.AlertStarted): Completable
    fun onAlertStopped(alertStopped: Alerts.AlertStopped): Completable
    fun onAlexaExpired(): Completable
}
