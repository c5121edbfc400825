/*
 * The simplest Packet: it exposes the given array itself as its values.
 */
package sony.wena.models.entity.device

class ByteArrayPacket(override val values: ByteArray) : Packet
