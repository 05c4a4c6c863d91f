package marketing

/**
 * Kotlin copy of the decompiled Task2.java: a suspend task that reports a Boolean (whether the
 * user allows the marketing message center).
 */
interface Task2 {
    suspend fun runTask(): Boolean
}
