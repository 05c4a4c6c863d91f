package marketing

import app.result.Result
import app.status.Status

/**
 * Kotlin copy of the decompiled FlagTask.java: its Kotlin implementers override the suspend member,
 * which the Java form can't declare.
 */
interface FlagTask {
    suspend fun runFlagTask(flag: Boolean): Result<Unit, Status>

    /** The name the message center's view model runs the task under. */
    suspend fun execute(flag: Boolean): Result<Unit, Status> = runFlagTask(flag)
}
