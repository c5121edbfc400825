/*
 * Common contract for tasks: each one exposes an identifying UUID.
 */
package sony.wena.models.entity.task

import java.util.UUID

interface Task {
    val id: UUID
}
