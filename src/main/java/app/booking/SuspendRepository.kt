package app.booking

/**
 * Single-method contract: loads one value.
 */
interface SuspendRepository<T> {
    suspend fun load(): T
}
