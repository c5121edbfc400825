/*
 * Blocking progress screen for a running CompletableTask. It finds the task by the id in its
 * intent, shows the title and text of the task's progress notification, and waits for the task's
 * resultIntent before closing. Back presses are ignored, so the screen only closes when the task
 * is missing or a non-null result arrives.
 */
package sony.wena.ui.task

import android.app.Notification
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import java.util.UUID
import jp.co.draratro.wena.databinding.TaskProgressActivityBinding
import kotlinx.parcelize.Parcelize
import sony.wena.models.usecase.task.TaskUseCase
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.observeOnce
import sony.wena.util.extension.setArgs

class TaskProgressActivity : AppCompatActivity() {

    val args: Args by lazy { getArgs<Args>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = TaskProgressActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val task =
            TaskUseCase().getTask(args.taskId) as CompletableTask? ?: run {
                finish()
                return
            }
        val builder = task.onProgress(this, 0)
        // Here title is the activity's own title, while getString reads from the notification's
        // extras Bundle.
        builder.extras.apply {
            title = getString(Notification.EXTRA_TITLE)
            binding.message.text = getString(Notification.EXTRA_TEXT)
        }

        task.resultIntent.observeOnce {
            it?.let {
                when (lifecycle.currentState) {
                    // The PendingIntent is sent only while the screen is started or resumed; the
                    // activity finishes either way.
                    Lifecycle.State.STARTED, Lifecycle.State.RESUMED -> it.send()
                    else -> Unit
                }

                finish()
            }
        }
    }

    override fun onBackPressed() {
        // no op
    }

    @Parcelize
    data class Args(val taskId: UUID) :
        Parcelable

    companion object {

        fun intent(task: CompletableTask): Intent {
            return getIntent(TaskProgressActivity::class).setArgs(Args(task.id))
        }
    }
}
