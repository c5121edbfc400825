/*
 * Supplies the fixed Int 130 as a default version code.
 */
package sony.wena.models.repository.preference

internal object SkippedUpdateVersionCodeDefault : () -> Int {
    override fun invoke(): Int {
        return 130
    }
}
