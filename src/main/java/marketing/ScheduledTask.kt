package marketing

/**
 * Kotlin copy of ScheduledTask.java (the build compiles this one): a suspend task that reports a
 * Boolean.
 */
interface ScheduledTask {
    suspend fun runScheduled(): Boolean
}
