/*
 * Supplies an empty String, which fits the defaultValue parameter of StringPreferenceReader.
 */
package sony.wena.models.repository.preference

internal object StringDefaultValue : () -> String {
    override fun invoke(): String {
        return ""
    }
}
