/*
 * Gives the phone's name and platform that every card server request carries.
 */
package app.wdp.phone

interface ProfileComponent {
    fun phoneInfo(): PhoneInfo
}
