/*
 * Gives the name and version of the wallet app that every card server request carries.
 */
package wallet.info

import android.content.Context

interface SpeechComponent {
    fun walletAppInfo(context: Context): WalletAppInfo
}
