/*
 * Function object that returns a freshly constructed ProfileClient each time it is invoked.
 */
package app.di2

import app.data.profile.ProfileClient

object ProfileProvider : () -> ProfileClient {
    override fun invoke(): ProfileClient {
        return ProfileClient()
    }
}
