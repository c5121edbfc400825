/*
 * Identifies the wallet app by name and version as a value: equal when both strings match, hashed
 * from the same two fields, printed as WalletAppInfo(walletAppName=..., walletAppVersion=...).
 */
package wallet.info

class WalletAppInfo (
        val walletAppName    : String,
        val walletAppVersion : String
) {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is WalletAppInfo) return false

                return walletAppName    .equals(other.walletAppName   ) &&
                       walletAppVersion .equals(other.walletAppVersion)
        }

        override fun hashCode(): Int {
                // With name "a" and version "b" the hash is 97 * 31 + 98 = 3105.
                var result = walletAppName    .hashCode()
                result     = 31 * result + walletAppVersion .hashCode()
                return result
        }

        override fun toString(): String {
                val sb = StringBuilder()
                sb.append("WalletAppInfo(")
                sb.append("walletAppName=$walletAppName, ")
                sb.append("walletAppVersion=$walletAppVersion")
                sb.append(")")
                return sb.toString()
        }
}
