/*
 * Supplies true as a fixed Boolean default whenever it is invoked.
 */
package sony.wena.models.repository.preference

internal object LoggedInUserAcceptGADefault : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
