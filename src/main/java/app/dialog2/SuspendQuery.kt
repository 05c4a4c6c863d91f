package app.dialog2

/**
 * Kotlin copy of the decompiled SuspendQuery.java (which declares the suspend member only in its
 * compiled form): implementers write invoke, callers may call execute.
 */
interface SuspendQuery<T> {
    suspend operator fun invoke(): T

    suspend fun execute(): T = invoke()
}
