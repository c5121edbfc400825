/*
 * Keeps the command APDU info that a responseScript reply carries until the next createScript of
 * the same transaction takes it.
 */
package app.apdu.store

interface CommandApduInfoStore {
    fun saveCommandApduInfo(transactionId: String, commandApduInfo: Any)

    fun retrieveCommandApduInfo(transactionId: String): Any?
}
