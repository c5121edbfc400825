/*
 * Shared execute path for actions that push a notification to the connected device. Subclasses
 * only build the Notification from the piece input and preference; this class sends it and reports
 * the outcome through ActionCompleteObserver. A JSONException from getNotification propagates out
 * of execute before anything is sent.
 */
package sony.wena.controller.piece.executor

import android.content.Context
import com.obdanex.sdk.ersdk.Completion1
import org.json.JSONException
import org.json.JSONObject
import sony.wena.models.entity.device.notification.Notification
import sony.wena.models.usecase.device.DeviceManagementUseCase
import timber.log.Timber

abstract class NotificationActionController(context: Context) : ActionController(context) {

    @Throws(JSONException::class)
    override fun execute(appletId: String,
                         block: String,
                         preference: JSONObject,
                         input: JSONObject,
                         completionHandler: Completion1<Map<String, Any>>) {
        Timber.d("execute in ${javaClass.simpleName} appletId: $appletId input: $input preference: $preference")

        val notification = getNotification(input, preference)
        // The completion handler is called only by the observer, once the send completes or fails.
        DeviceManagementUseCase().thirdDeviceUseCase
            .sendNotificationUnconditionally(notification)
            .subscribe(ActionCompleteObserver(completionHandler))
    }

    @Throws(JSONException::class)
    abstract fun getNotification(input: JSONObject, preference: JSONObject): Notification
}
