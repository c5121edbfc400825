/*
 * Pairs a wallet app's name with its version, both required strings.
 */
package app.server.model

data class ServerWalletAppInfo(
    val walletAppName: String,
    val walletAppVersion: String
)
