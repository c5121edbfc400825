/*
 * Default for the re-pairing confirmation request flag, always false.
 */
package sony.wena.models.repository.preference

/**
 * 再ペアリング確認要求フラグのデフォルト値
 * falseとする
 */
internal object DefaultConfirmRePairingRequestFlag : () -> Boolean {
    override fun invoke(): Boolean = false
}
