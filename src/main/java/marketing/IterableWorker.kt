package marketing

/**
 * Kotlin copy of the decompiled IterableWorker.java: its Kotlin implementers override the suspend
 * member, which the Java form can't declare.
 */
interface IterableWorker {
    suspend fun runAll(iterable: Iterable<String>)

    /** The name the message center's view model runs the worker under. */
    suspend fun execute(iterable: Iterable<String>) = runAll(iterable)
}
