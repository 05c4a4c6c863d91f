package app.marketing

/**
 * A single suspending call without arguments.
 */
interface SuspendReader<R> {
    suspend fun read(): R
}
