package marketing

/**
 * Kotlin copy of Job.java (the build compiles this one): a suspend job that reports a Boolean.
 */
interface Job {
    suspend fun runJob(): Boolean
}
