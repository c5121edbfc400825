/*
 * Recipe executors: recipes activated through the obdanex SDK stand-in, which loads their trigger
 * and action by class name from the package that AppController gave it at the start. The band's
 * own events (button, home icon, e-money balance) fire the triggers; the actions send their
 * notification to the band.
 */
package sony.wena.controller.piece.executor

import android.speech.tts.TextToSpeech
import com.obdanex.sdk.block.executor.RBCTextToSpeechActionExecutor
import com.obdanex.sdk.ersdk.ERApplet
import com.obdanex.sdk.ersdk.ERError
import com.obdanex.sdk.ersdk.LocalizedString
import jp.co.draratro.wena.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import sony.wena.band.Band
import sony.wena.models.usecase.BandSupport.idleUntil
import sony.wena.models.usecase.BandSupport.pairBand

@RunWith(RobolectricTestRunner::class)
class RecipeExecutorsTest {

    private val app = RuntimeEnvironment.getApplication()
    private var recipes = 0

    private fun activate(trigger: String, triggerPreference: JSONObject?, action: String, actionPreference: JSONObject) {
        val applet = ERApplet("recipe${++recipes}", ERApplet.Applet(LocalizedString(mapOf("en" to trigger)), ""),
            ERApplet.BlockMetadata("t", trigger, triggerPreference), ERApplet.BlockMetadata("a", action, actionPreference))
        var error: ERError? = ERError.create(ERError.ERErrorCode.ER_ERROR_CODE_UNKNOWN)
        applet.activate(app) { _, _, e -> error = e }
        assertNull(error)
        // The trigger's subscription to the band's events.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    private fun Band.sent() = written(Band.NOTIFICATION_REPORT).map { String(it, Charsets.UTF_8) }

    /** Sends the band's [events], waits until [count] notifications reached the band; gives them. */
    private fun Band.after(count: Int, vararg events: ByteArray): List<String> {
        for (event in events) request(event[0].toInt(), *event.copyOfRange(1, event.size))
        idleUntil("$count notifications") { sent().size >= count }
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        return sent()
    }

    @Test
    fun aLongPressOfTheButtonSendsTheRecipesNotification() {
        val (band, _) = pairBand()
        activate("ObdanexTriggerDeviceButtonLongPress", null, "ObdanexActionSendNotificationWithString",
            JSONObject().put("preText", "[").put("postText", "]").put("ledColor", "red").put("vibration", "short"))

        val sent = band.after(1, byteArrayOf(4, 0), byteArrayOf(4, 1))

        assertEquals(1, sent.size)
        val label = app.getString(R.string.obdanexSettingsTriggerNameDeviceButtonLongClick)
        assertTrue(sent[0], sent[0].contains("[$label]"))
    }

    @Test
    fun theHomeIconAndBalanceTriggersFireOnlyOnTheirEvents() {
        val (band, _) = pairBand()
        activate("ObdanexTriggerHomeIcon1", null, "ObdanexActionSendNotification", JSONObject().put("text", "icon"))
        activate("ObdanexTriggerBalanceDecline", JSONObject().put("eMoneyThreshold", 1000).put("eMoneyType1", "suica"),
            "ObdanexActionSendNotification", JSONObject().put("text", "low"))
        // A threshold out of range is refused: that recipe never fires.
        activate("ObdanexTriggerDeviceButtonDoubleClick", null, "ObdanexActionSendNotification", JSONObject().put("text", "double"))
        activate("ObdanexTriggerBalanceDecline", JSONObject().put("eMoneyThreshold", 60000).put("eMoneyType1", "suica"),
            "ObdanexActionSendNotification", JSONObject().put("text", "never"))

        fun payment(type: Int, old: Int, new: Int) = byteArrayOf(6, type.toByte(), old.toByte(), (old shr 8).toByte(), new.toByte(), (new shr 8).toByte())
        val sent = band.after(3,
            byteArrayOf(5, 0x01, 0x12),      // the second home icon
            byteArrayOf(5, 0x00, 0x12),      // the first: "icon"
            payment(0, 900, 800),            // Suica already below the threshold
            payment(1, 1200, 900),           // an Osaifu-Link payment
            payment(0, 1200, 1000),          // Suica crossing to the threshold: "low"
            byteArrayOf(4, 0))               // a double click: "double"

        assertEquals(3, sent.size)
        for (text in listOf("icon", "low", "double")) assertTrue(sent.toString(), sent.any { it.contains(text) })
    }

    @Test
    fun theSharedTextToSpeechExecutorSpeaksTheText() {
        RBCTextToSpeechActionExecutor.getInstance(app).execute("t", "recipe", JSONObject().put("beginText", "It is "),
            JSONObject().put("inputText", "noon")) { _, _ -> }

        // The speech engine reports that it is ready.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance() ?: throw AssertionError("no speech"))
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("It is noon", tts.lastSpokenText)
    }
}
