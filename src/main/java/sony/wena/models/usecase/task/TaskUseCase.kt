/*
 * Passes task registration, removal and typed lookup through to the repository's task store.
 */
package sony.wena.models.usecase.task

import java.util.UUID

import sony.wena.models.entity.task.Task
import sony.wena.models.repository.Repository

class TaskUseCase(private val repo: Repository = Repository.instance) {

    /**
     * This is read once, when the use case is built, so it does not follow later changes to the
     * current task.
     */
    val currentTask: Task? = taskRepository.current

    fun registerTask(task: Task) {
        taskRepository.registerTask(task)
    }

    fun unregisterTask(task: Task) {
        unregisterTask(task.id)
    }

    fun unregisterTask(taskId: UUID) {
        taskRepository.unregisterTask(taskId)
    }

    fun <T> getTask(taskId: UUID): T? where T : Task =
        taskRepository.getTask(taskId)


    private val taskRepository
        get() = repo.task
}
