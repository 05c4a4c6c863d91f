package marketing

/**
 * Kotlin copy of the decompiled SuspendAction.java: the consent manager starts the marketing tool
 * with run, its implementers override execute.
 */
interface SuspendAction {
    suspend fun execute()

    suspend fun run() = execute()
}
