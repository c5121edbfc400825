/*
 * Reads the app's label and version name from the package manager.
 */
package app.data.speech

import android.content.Context
import wallet.info.SpeechComponent
import wallet.info.WalletAppInfo

class SpeechClient : SpeechComponent {
    override fun walletAppInfo(context: Context): WalletAppInfo {
        val packageManager = context.packageManager
        val version = packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        return WalletAppInfo(context.applicationInfo.loadLabel(packageManager).toString(), version)
    }
}
