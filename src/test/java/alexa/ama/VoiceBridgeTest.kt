/*
 * Voice bridge: the app starts the Alexa bridge over the band's Alexa GATT service when the band
 * is selected (AppController, Wena3Controller, AlexaUseCase, AlexaImpl). The band's stand-in
 * speaks the accessory protocol on it; the service has ended by the code's own date
 * (alexa.TimestampUtil), so a request to speak gets the expired caption and an INVALID response.
 */
package alexa.ama

import alexa.AlexaStrings
import alexa.ama.entity.TransportHeader
import com.amazon.alexa.accessory.protocol.Accessories.Command
import com.amazon.alexa.accessory.protocol.Accessories.ControlEnvelope
import com.amazon.alexa.accessory.protocol.Accessories.Response
import com.amazon.alexa.accessory.protocol.Common.ErrorCode
import com.amazon.alexa.accessory.protocol.Speech
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import sony.wena.band.Band
import sony.wena.models.repository.Repository
import sony.wena.models.usecase.BandSupport.idleUntil
import sony.wena.models.usecase.BandSupport.pairBand

@RunWith(RobolectricTestRunner::class)
class VoiceBridgeTest {

    /** The band paired and selected, and the bridge that the app starts on its Alexa service. */
    private fun bridgedBand(): Band {
        val (band, _) = pairBand()
        repeat(30) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        return band
    }

    private fun frame(envelope: ControlEnvelope): ByteArray =
        envelope.toByteArray().let { TransportHeader.control(it.size).array + it }

    /** Every control envelope that the app wrote to the band's Alexa service. */
    private fun Band.received(): List<ControlEnvelope> {
        val buffer = Buffer().write(writtenBytes(Band.ALEXA_TX))
        return generateSequence { TransportHeader.parse(buffer) }
            .map { ControlEnvelope.parseFrom(buffer.readByteArray(it.payloadSize.toLong())) }.toList()
    }

    private fun speech(command: Command, dialog: Int): ControlEnvelope {
        val id = Speech.Dialog.newBuilder().setId(dialog)
        return ControlEnvelope.newBuilder().setCommand(command).apply {
            if (command == Command.START_SPEECH) setStartSpeech(Speech.StartSpeech.newBuilder().setDialog(id))
            else setStopSpeech(Speech.StopSpeech.newBuilder().setDialog(id))
        }.build()
    }

    @Test
    fun aRequestToSpeakGetsTheExpiredCaptionAndAnInvalidResponse() {
        val band = bridgedBand()

        band.notifyApp(Band.ALEXA_RX, frame(speech(Command.START_SPEECH, 7)))
        idleUntil("the answer") { band.received().any { it.command == Command.START_SPEECH } }

        val (caption, response) = band.received()
        val language = Repository.instance.preference.userSettings.value!!.wnw21a.alexa.language
        assertEquals(Command.CAPTION, caption.command)
        assertEquals(AlexaStrings.get(language.locale).alexaExpired + "\n", caption.captions.caption)
        assertEquals(ErrorCode.INVALID, response.response.errorCode)
        assertEquals(7, response.response.dialog.id)
    }

    @Test
    fun theBandsVersionAndFramesSplitOrJoinedInNotificationsAreEachHandled() {
        val band = bridgedBand()
        val stop = frame(speech(Command.STOP_SPEECH, 3))
        val state = frame(ControlEnvelope.newBuilder().setCommand(Command.GET_STATE).build())

        // The accessory's version: the app synchronizes its settings.
        band.notifyApp(Band.ALEXA_RX, byteArrayOf(0xFE.toByte(), 0x03, 1, 0, 0, 0xF0.toByte(), 0, 0xF0.toByte()))
        // A stop split over two notifications; a state request (not answered) and a start in one.
        band.notifyApp(Band.ALEXA_RX, stop.copyOfRange(0, 2))
        band.notifyApp(Band.ALEXA_RX, stop.copyOfRange(2, stop.size))
        band.notifyApp(Band.ALEXA_RX, state + frame(speech(Command.START_SPEECH, 4)))
        idleUntil("the answers") { band.received().any { it.command == Command.START_SPEECH } }

        val received = band.received()
        assertEquals(Command.SYNCHRONIZE_SETTINGS, received.first().command)
        val responses = received.filter { it.payloadCase == ControlEnvelope.PayloadCase.RESPONSE }
        assertEquals(listOf(Command.STOP_SPEECH to ErrorCode.SUCCESS, Command.START_SPEECH to ErrorCode.INVALID),
            responses.map { it.command to it.response.errorCode })
    }

    @Test
    fun aSettingsSyncThatFailsLeavesTheNextVersionReportSynchronizing() {
        val band = bridgedBand()
        val version = byteArrayOf(0xFE.toByte(), 0x03, 1, 0, 0, 0xF0.toByte(), 0, 0xF0.toByte())
        fun syncs() = band.received().count { it.command == Command.SYNCHRONIZE_SETTINGS }

        band.notifyApp(Band.ALEXA_RX, version)
        idleUntil("the first sync") { syncs() == 1 }
        band.notifyApp(Band.ALEXA_RX, frame(ControlEnvelope.newBuilder().setCommand(Command.SYNCHRONIZE_SETTINGS)
            .setResponse(Response.newBuilder().setErrorCode(ErrorCode.BUSY)).build()))
        band.notifyApp(Band.ALEXA_RX, version)
        idleUntil("the second sync") { syncs() == 2 }
    }
}
