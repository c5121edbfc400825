/*
 * Reads the phone's model and Android version for the card server requests.
 */
package app.data.profile

import android.os.Build
import app.wdp.phone.PhoneInfo
import app.wdp.phone.ProfileComponent

class ProfileClient : ProfileComponent {
    override fun phoneInfo(): PhoneInfo =
        PhoneInfo(Build.MODEL, "Android", Build.VERSION.RELEASE)
}
