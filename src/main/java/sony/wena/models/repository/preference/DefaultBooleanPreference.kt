/*
 * Generic Boolean default that always returns false, usable as the fallback of
 * ReadBooleanPreference.
 */
package sony.wena.models.repository.preference

/**
 * boolean値のデフォルト値
 * falseとする
 */
internal object DefaultBooleanPreference : () -> Boolean {
    override fun invoke(): Boolean = false
}
