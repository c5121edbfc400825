/*
 * Converts an IdToken to the string sent for the current environment and optionally builds a dummy
 * token. All calls go through the companion, which delegates to IdTokenForWalletImpl.
 */
package sony.wena.util

import android.content.Context
import sony.wena.models.entity.account.IdToken

interface IdTokenForWallet {
    fun toStringForEnv(context: Context, actual: IdToken): String = actual.value // Activityが必要なものは変換しない

    fun createDummy(context: Context, userId: String?): String? = null

    /**
     * IdTokenForWalletImpl overrides nothing, so the companion returns the raw token value and a
     * null dummy.
     */
    companion object: IdTokenForWallet by IdTokenForWalletImpl
}

fun IdToken.toStringForEnv(context: Context): String = IdTokenForWallet.toStringForEnv(context, this)
