/*
 * Settings store: the app's AppPreference (SharedPreferences as LiveData). Values written
 * through one instance are read back by a new one, as after a restart; the account token, guid and
 * activity settings are kept encrypted, so the stored text does not hold them.
 */
package sony.wena.models.repository.preference

import androidx.preference.PreferenceManager
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sony.wena.App
import sony.wena.models.appthemesetting.AppThemeSetting
import sony.wena.models.entity.Gender
import sony.wena.models.entity.account.Guid
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.crypto.Encrypted
import sony.wena.models.entity.settings.ActivitySettings
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.models.entity.settings.SettingsIos
import sony.wena.models.repository.Repository

@RunWith(RobolectricTestRunner::class)
class AppPreferenceTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun keepsValuesAcrossInstancesAndEncryptsTheSecretOnes() {
        val preference = Repository.instance.preference
        val settings = ActivitySettings(Datestamp(1990, 4, 20), Gender.Female, 160.5, 52.0, 58, 8000, false)
        preference.activitySettings.value = settings
        preference.loggedInGuid.value = Guid("guid-0123456789")
        preference.appTheme.value = AppThemeSetting.Theme.WHITE
        preference.dayStartTime.value = DayStartTime(4)
        preference.lastSyncTime.value = Date(1_797_000_000_000L)

        val reread = AppPreference(app)
        assertEquals(settings, reread.activitySettings.value)
        assertEquals("guid-0123456789", reread.loggedInGuid.value!!.guid)
        assertEquals(AppThemeSetting.Theme.WHITE, reread.appTheme.value)
        assertEquals(4, reread.dayStartTime.value!!.hour)
        assertEquals(Date(1_797_000_000_000L), reread.lastSyncTime.value)

        val stored = PreferenceManager.getDefaultSharedPreferences(app).all
        val storedGuid = stored["LOGGED_IN_GUID"] as String
        val storedSettings = stored["ACTIVITY_SETTINGS"] as String
        assertFalse(storedGuid.contains("guid-0123456789"))
        assertFalse(storedSettings.contains("160.5"))
        // What is stored is the cipher text with its initial vector.
        Encrypted.fromJson(storedGuid)
        Encrypted.fromJson(storedSettings)

        // Writing null removes the value, and an absent token reads as null.
        reread.loggedInGuid.value = null
        assertNull(AppPreference(app).loggedInGuid.value)
        assertNull(AppPreference(app).loggedInUserToken.value)
    }

    @Test
    fun userSettingsWithAnIosPartReadBackAfterARestart() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("USER_SETTINGS", """{"settingsIos":{"theme":"dark"},"version":1}""").commit()
        // A new instance reads the stored settings and writes them back.
        assertEquals(SettingsIos("""{"theme":"dark"}"""), AppPreference(app).userSettings.value!!.settingsIos)

        assertEquals(SettingsIos("""{"theme":"dark"}"""), AppPreference(app).userSettings.value!!.settingsIos)
    }
}
