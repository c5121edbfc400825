/*
 * Default for the no-bond flag, always false, suited as a defaultValue for ReadBooleanPreference.
 */
package sony.wena.models.repository.preference

/**
 * ボンドなしフラグのデフォルト値
 * falseとする
 */
internal object DefaultBondNoneFlag : () -> Boolean {
    override fun invoke(): Boolean = false
}
