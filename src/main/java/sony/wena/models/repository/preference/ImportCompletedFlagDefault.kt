/*
 * Supplies false as a fixed Boolean default whenever it is invoked.
 */
package sony.wena.models.repository.preference

internal object ImportCompletedFlagDefault : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
