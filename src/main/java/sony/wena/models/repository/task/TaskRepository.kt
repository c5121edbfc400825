/*
 * Holds at most one running Task, which is checked on registration and matched by id on removal
 * and lookup.
 */
package sony.wena.models.repository.task

import java.util.UUID

import sony.wena.App
import sony.wena.models.entity.task.Task

import timber.log.Timber

class TaskRepository(val app: App) {
    var current: Task? = null
        private set

    fun registerTask(task: Task) {
        // check throws IllegalStateException when a task is already registered, so callers must
        // unregister the current task first.
        check(current == null) {
            "複数 task の同時実行は support していません"
        }
        current = task
        Timber.i("Task registered ${task.id}")
    }

    fun unregisterTask(taskId: UUID) {
        Timber.i("Task registered $taskId")
        // Throws IllegalArgumentException when the id differs, which includes the case where no
        // task is registered.
        require(current?.id == taskId) { "${current?.id} != $taskId" }
        current = null
    }

    fun <T : Task> getTask(taskId: UUID): T? {
        return current?.takeIf { it.id == taskId } as? T
    }
}
