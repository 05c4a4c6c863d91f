package app.async.callbacks

/**
 * Answers a yes-or-no question, suspending while it finds out.
 */
interface SuspendJob {
    suspend fun execute(): Boolean
}
