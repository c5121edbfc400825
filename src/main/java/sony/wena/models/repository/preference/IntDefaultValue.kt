/*
 * Supplies zero, which fits the defaultValue parameter of IntPreferenceReader.
 */
package sony.wena.models.repository.preference

internal object IntDefaultValue : () -> Int {
    override fun invoke(): Int {
        return 0
    }
}
