/*
 * Holds certificate pins and connect and read timeouts, each 10 * 1000 by default, and rejects
 * out-of-range timeouts as soon as it is built.
 */
package app.net

class ClientConfig(val pinner: MutableList<CertificatePin>, val connectTimeout: Int, val readTimeout: Int) {
    constructor() : this(mutableListOf(), 10 * 1000, 10 * 1000)
    constructor(pinner: MutableList<CertificatePin>) : this(pinner, 10 * 1000, 10 * 1000)
    init {
        // Zero and 60 * 60 * 1000 are both accepted; -1 or 3600001 throws.
        if (connectTimeout < 0 || 60 * 60 * 1000 < connectTimeout) {
            throw IllegalArgumentException()
        }
        if (readTimeout < 0 || 60 * 60 * 1000 < readTimeout) {
            throw IllegalArgumentException()
        }
    }
}
