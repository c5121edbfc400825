/*
 * Background tasks: a CompletableTask (the band's initialize) run by TaskIntentService in the
 * foreground, its progress notification opening TaskProgressActivity, and the result notification
 * that replaces it when the task ends.
 */
package sony.wena.ui.task

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.TextView
import io.reactivex.Completable
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sony.wena.models.entity.notification.WenaNotification
import sony.wena.models.entity.task.Task
import sony.wena.models.usecase.BandSupport.idleUntil
import sony.wena.models.usecase.BandSupport.pairBand
import sony.wena.models.usecase.task.TaskUseCase
import sony.wena.ui.tutorial.initialize.WenaInitializeActivity
import sony.wena.ui.tutorial.initialize.WenaInitializeCheckActivity
import sony.wena.ui.tutorial.initialize.WenaInitializeTask

/**
 * Each test follows one task from its start to the notification it ends in. The application's
 * notification manager is read through its Robolectric shadow, so the result notification can
 * still be found by its id after the service has been destroyed.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundTaskTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * runService reads the result notification from this shadow under the TASK_RESULT id, once the
     * task has ended.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * The title comes from the EXTRA_TITLE extra. Kotlin's toString() on a null value gives the
     * text "null" instead of throwing, so a missing title shows up as a failed comparison.
     */
    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()
    /**
     * savedIntent is the Intent the PendingIntent was made from, so a test can check which screen
     * a notification opens without sending it.
     */
    private fun PendingIntent.target(): Intent = shadowOf(this).savedIntent

    /** Runs the service that [intent] starts until its task ends; gives the result notification. */
    private fun runService(intent: Intent, whileRunning: (Notification) -> Activity): Pair<Notification, Activity> {
        // buildService below takes the service class on its own, so this check makes sure the
        // intent the app issued really names that service.
        assertEquals(TaskIntentService::class.java.name, intent.component!!.className)
        // create() then startCommand(0, 1) runs onCreate and one onStartCommand with flags 0 and
        // start id 1, as the system does for a first start.
        val controller = Robolectric.buildService(TaskIntentService::class.java, intent).create().startCommand(0, 1)
        // The foreground notification is read before the wait, so whileRunning sees the progress
        // notification while the task is still running.
        val progress = shadowOf(controller.get()).lastForegroundNotification
        // whileRunning returns the screen that the progress notification opened, so the caller can
        // check afterwards that the screen closed.
        val screen = whileRunning(progress)
        // The test takes the service stopping itself as the end of the task; idleUntil keeps going
        // until that has happened.
        idleUntil("the task's end") { shadowOf(controller.get()).isStoppedBySelf }
        controller.destroy()
        // If nothing was posted under that id, getNotification gives null, and the title() call
        // that follows then throws.
        return notifications.getNotification(WenaNotification.Id.TASK_RESULT.value) to screen
    }

    /** The progress notification opens the progress screen, which shows the notification's text. */
    private fun progressScreen(progress: Notification): Activity {
        // Both tests run an initialize task, so the progress title is the initialize title.
        assertEquals(app.getString(R.string.tutorialInitializeTitle), progress.title())
        // The screen is built from the notification's content intent, so it gets the same extras a
        // tap on the notification would deliver.
        val screen = Robolectric.buildActivity(TaskProgressActivity::class.java, progress.contentIntent.target()).setup().get()
        assertEquals(app.getString(R.string.tutorialInitializeTitle), screen.title)
        assertEquals(app.getString(R.string.tutorialInitializeMessage), screen.findViewById<TextView>(R.id.message).text)
        return screen
    }

    @Test
    fun initializeRunsInTheForegroundAndEndsInItsErrorNotification() {
        val (band, _) = pairBand()
        band.setInitialized(false)
        val initialize = Robolectric.buildActivity(WenaInitializeActivity::class.java, WenaInitializeActivity.intent()).setup().get()

        initialize.onStartClick()
        // progressScreen is passed as whileRunning, so the notification and the screen are checked
        // while the task is still running.
        val (result, screen) = runService(shadowOf(initialize).nextStartedService, ::progressScreen)

        // The initialize needs the account login, which has ended.
        assertEquals(app.getString(R.string.errorOccurred), result.title())
        // The error notification leads back to WenaInitializeActivity, where the task was started.
        val target = result.contentIntent.target()
        assertEquals(WenaInitializeActivity::class.java.name, target.component!!.className)
        // The progress screen has opened it and closed; the task is gone.
        assertTrue(screen.isFinishing)
        // nextStartedActivity takes the start off the application's queue; matching the
        // notification's target shows that the progress screen started that same component.
        assertEquals(target.component, shadowOf(app).nextStartedActivity.component)
        assertNull(TaskUseCase().currentTask)
        // The initialize screen itself shows the login the initialize needs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aTaskThatCompletesEndsInTheReadyNotificationOpeningTheCheck() {
        // Completable.complete() finishes at once without an error, so the task ends in success
        // without needing a band or a login.
        val task = WenaInitializeTask(Completable.complete())
        TaskUseCase().registerTask(task)
        // Starting the components queues both a service start and an activity start; the shadow
        // keeps these in separate queues, so each next call below takes its own kind.
        task.startComponents(app)
        val started = shadowOf(app)
        val service = started.nextStartedService
        // Here the screen is built from the intent that startComponents sent, not from the
        // notification, and the lambda hands it to runService unchanged.
        val progressScreen = Robolectric.buildActivity(TaskProgressActivity::class.java, started.nextStartedActivity).setup().get()

        // The lambda ignores the progress notification, so its title is not checked in this test.
        val (result, _) = runService(service) { progressScreen }

        assertEquals(app.getString(R.string.tutorialReadyForInitialSetup), result.title())
        assertEquals(WenaInitializeCheckActivity::class.java.name, result.contentIntent.target().component!!.className)
        // The progress screen also finishes when the task succeeds.
        assertTrue(progressScreen.isFinishing)
        // The lookup by id gives null once the task has ended, so finished tasks are not kept.
        assertNull(TaskUseCase().getTask<Task>(task.id))
    }
}
