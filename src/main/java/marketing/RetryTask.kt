package marketing

/**
 * Kotlin copy of the decompiled RetryTask.java: a suspend task that reports a Boolean (whether
 * the user allows marketing pushes).
 */
interface RetryTask {
    suspend fun runWithRetry(): Boolean
}
