package sony.wena.core

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import sony.wena.band.Band
import sony.wena.models.entity.device.v3.weather.WeatherSettings
import sony.wena.models.repository.Repository
import java.util.concurrent.TimeUnit

/** The selected band's controller answers the band's own requests. */
@RunWith(RobolectricTestRunner::class)
class BandRequestsTest {

    private lateinit var band: Band
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun pairedBand() {
        band = PairedBand.install()
        PairedBand.idle()
        ShadowMediaPlayer.setCreateListener { _: MediaPlayer, shadow: ShadowMediaPlayer -> players += shadow }
    }

    /** The phone's notification sound, [durationMs] long, or with no duration in its metadata. */
    private fun notificationSound(name: String, durationMs: Int?) {
        val app = RuntimeEnvironment.getApplication()
        val uri = Uri.parse("content://media/internal/audio/media/$name")
        Settings.System.putString(app.contentResolver, Settings.System.NOTIFICATION_SOUND, uri.toString())
        val source = DataSource.toDataSource(app, uri)
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(durationMs ?: 1000, 0))
        durationMs?.let { ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, it.toString()) }
    }

    private fun findPhoneRingsFor(expectedMs: Long) {
        band.request(2)
        PairedBand.idle()
        val player = players.last()
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        ShadowLooper.idleMainLooper(expectedMs - 100, TimeUnit.MILLISECONDS)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(ShadowMediaPlayer.State.END, player.state)
    }

    @Test
    fun findPhoneAndWeatherRequests() {
        // Find phone: the notification volume goes up to at least half and the sound plays for at
        // least ten seconds, in whole repeats of the sound (3 s -> 12 s; no known length -> 10 s).
        val audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)
        notificationSound("3", 3000)
        findPhoneRingsFor(12000)
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION) / 2,
            audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION))
        // It plays on the notification stream whose volume went up.
        assertEquals(AudioAttributes.USAGE_NOTIFICATION, players.last().audioAttributes.usage)
        notificationSound("4", null)
        findPhoneRingsFor(10000)

        // Weather: the service has ended, so the band's request turns weather off on the band.
        band.request(3)
        PairedBand.idle(20)
        val settings = Repository.instance.preference.userSettings.value!!.wnw21a
        assertEquals(WeatherSettings.WeatherType.DISABLE, settings.weather.weatherType)
        assertFalse(settings.display.showWeather)
        assertTrue(band.written(Band.DEVICE_CONTROL).isNotEmpty())
    }
}
