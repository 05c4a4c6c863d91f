package app.async.callbacks

/**
 * Runs one piece of work, suspending until it is done.
 */
interface SuspendTask {
    suspend fun execute()
}
