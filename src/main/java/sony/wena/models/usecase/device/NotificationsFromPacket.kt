/*
 * Turns a raw notification packet into a stream of device notifications, so it can be passed
 * anywhere a function from packet to publisher is expected.
 */
package sony.wena.models.usecase.device

import io.reactivex.rxkotlin.toFlowable
import org.reactivestreams.Publisher
import sony.wena.models.entity.device.DeviceNotification
import sony.wena.models.entity.device.v3.ThirdNotifications

internal object NotificationsFromPacket : (ByteArray) -> Publisher<out DeviceNotification> {
  
  override fun invoke(packet: ByteArray): Publisher<out DeviceNotification> =
      ThirdNotifications.valueOf(packet).toFlowable()
  
}
