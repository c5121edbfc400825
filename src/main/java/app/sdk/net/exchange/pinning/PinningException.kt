package app.sdk.net.exchange.pinning

/**
 * The server's certificate chain matched none of a pin's certificates.
 */
class PinningException : RuntimeException()
