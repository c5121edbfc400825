package app.net

/**
 * DER-encoded certificates, one of which the server's chain must hold.
 */
class CertificatePin(val pins: List<ByteArray>)
