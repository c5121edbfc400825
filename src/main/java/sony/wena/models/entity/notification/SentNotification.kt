/*
 * Records a notification that has been forwarded, pairing wenaNotificationId with the phone-side
 * identity of its source, a hash of its title and text, and its creation and modification times.
 * Both secondary constructors start with isRemoveReserved false and both dates equal to now.
 */
package sony.wena.models.entity.notification

import android.os.Build
import android.service.notification.StatusBarNotification
import okhttp3.internal.toHexString
import sony.wena.util.extension.text
import sony.wena.util.extension.title

data class SentNotification(
    val wenaNotificationId: Int,
    val packageName: String?,
    val notificationKey: String?,
    val phoneNotificationId: Int, // It is not notification id of WenaNotification.
    val groupId: String?,
    val channelId: String?,
    val timeStamp: Long,
    val contentHash: String?,
    val isRemoveReserved: Boolean, // true: It is planned to remove the notification.
    val createDate: Long,
    val modifiedDate: Long
) {
    constructor(sbn: StatusBarNotification, wenaNotificationId: Int, now: Long = System.currentTimeMillis()) : this(
        wenaNotificationId,
        sbn.packageName,
        sbn.key,
        sbn.id, // It is not notification id of WenaNotification.
        sbn.notification.group,
        if (Build.VERSION.SDK_INT >= 26) {
            sbn.notification.channelId
        } else null,
        sbn.postTime,
        "${sbn.notification.title}${sbn.notification.text}".hashCode().toHexString(),
        false,
        now,
        now
    )

    /**
     * With no source notification, key, group and channel are null, phoneNotificationId is 0 and
     * timeStamp is now.
     */
    constructor(
        wenaNotificationId: Int,
        packageName: String?,
        contentHash: String?,
        now: Long = System.currentTimeMillis()
    ) : this(
        wenaNotificationId,
        packageName,
        null,
        0,
        null,
        null,
        now,
        contentHash,
        false,
        now,
        now
    )

    // notificationKey is left out of the string form
    override fun toString(): String =
        "SentNotification(wenaNotificationId=$wenaNotificationId, packageName=$packageName, " +
            "phoneNotificationId=$phoneNotificationId, groupId=$groupId, channelId=$channelId, " +
            "timeStamp=$timeStamp, contentHash=$contentHash, isRemoveReserved=$isRemoveReserved, " +
            "createDate=$createDate, modifiedDate=$modifiedDate)"
}
