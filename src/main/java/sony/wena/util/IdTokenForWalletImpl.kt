/*
 * Supplies the companion's implementation, keeping every default method unchanged.
 */
package sony.wena.util

object IdTokenForWalletImpl : IdTokenForWallet
