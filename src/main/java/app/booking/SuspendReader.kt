// Kotlin copy of the decompiled SuspendReader.java beside it, with the typed and suspend members its Kotlin users need.
package app.booking

/**
 * Single-method contract: one suspending read without arguments.
 */
interface SuspendReader<R> {
    suspend fun read(): R
}
