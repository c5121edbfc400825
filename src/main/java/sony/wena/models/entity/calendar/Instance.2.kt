/*
 * Lets any list of Instance call the Instance-level toPacket conversion as an extension.
 */
package sony.wena.models.entity.calendar

import sony.wena.models.entity.device.Packet

fun List<Instance>.toPacket(): List<Packet> = Instance.toPacket(this)
