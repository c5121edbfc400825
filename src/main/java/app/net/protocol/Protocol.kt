/*
 * Choice of URL scheme for a request: plain HTTP or HTTPS over TLS.
 */
package app.net.protocol

enum class Protocol {
    HTTP,
    HTTPS
}
