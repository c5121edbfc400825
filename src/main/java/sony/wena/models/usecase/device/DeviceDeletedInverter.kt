/*
 * Negates the deleted flag, so a deleted device yields false and otherwise true.
 */
package sony.wena.models.usecase.device

internal object DeviceDeletedInverter : (Boolean) -> Boolean {
    override fun invoke(deleted: Boolean): Boolean {
        return !deleted
    }
}
