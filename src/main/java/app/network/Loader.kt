// Kotlin copy of the decompiled Loader.java beside it, with the typed and suspend members its Kotlin users need.
package app.network

import app.result.Result

/**
 * Loads the user's phone number; the failure carries no detail.
 */
interface Loader {
    suspend fun fetchProfile(): Result<String, Unit>

    suspend operator fun invoke(): Result<String, Unit> = fetchProfile()
}
