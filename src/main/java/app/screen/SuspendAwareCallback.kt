package app.screen

/**
 * Kotlin copy of SuspendAwareCallback.java (its decompiled form): implementers and callers use
 * execute as a suspend function returning T.
 */
interface SuspendAwareCallback<T> {
    suspend fun execute(): T
}
