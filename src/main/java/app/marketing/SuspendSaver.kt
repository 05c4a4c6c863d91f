// Kotlin copy of the decompiled SuspendSaver.java beside it, with the typed and suspend members its Kotlin users need.
package app.marketing

/**
 * A single suspending call without arguments.
 */
interface SuspendSaver<R> {
    suspend fun save(): R
}
