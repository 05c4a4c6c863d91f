package app.marketing

/**
 * A single suspending call without arguments.
 */
interface SuspendSaver<R> {
    suspend fun save(): R
}
