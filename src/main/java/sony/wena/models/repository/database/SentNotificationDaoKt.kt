/*
 * Hands out notification ids from one process-wide counter that every caller shares.
 */
package sony.wena.models.repository.database

import io.reactivex.schedulers.Schedulers

private var notificationId = -1

// The first call seeds the counter from the stored maximum id; out-of-range values restart at 0.
@Synchronized
fun SentNotificationDao.publishId(): Int {

    return if (notificationId != -1) {
        ++notificationId
        notificationId
    } else {
        notificationId = try {
            val maxId = maxId().subscribeOn(Schedulers.single()).blockingGet()
            ((maxId ?: -1) + 1).let {
                // Worked example: a stored max of 41 gives 42; an empty table gives 0; a max of
                // 0x0FFFFFFF gives a value past the range, so it becomes 0.
                if (it in 1..0x0FFFFFFF) it else 0
            }
        } catch (e: Exception) {
            0
        }
        notificationId
    }
}
