/*
 * Signs in to Firebase with a custom token from FirebaseService and caches, for one key, the
 * partnerId returned with it; fetchEntry reads that cache after fetchDefault and turns any
 * exception into null.
 */
package app.firebase

import api.AuthToken
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await
import logging.logError
import logging.logWarning
import app.net.logError
import app.net.unwrap
import network.FirebaseService

class FirebaseAuthenticator(
    private val firebaseAuth: FirebaseAuth,
    private val firebaseService: FirebaseService,
) : SyncClient {

    // last requested key together with the value loaded for it
    private var cachedToken: Pair<String, String>? = null

    /**
     * A null cache or a different key both give null, so only the most recently stored key ever
     * hits.
     */
    private fun findCachedValue(key: String) = cachedToken?.takeIf { key == it.first }?.second

    private suspend fun loadToken(): AuthToken =
        firebaseService.fetchToken().unwrap(
            { it },
            { apiError ->
                logError(apiError) { "error on loading Firebase Token" }
                // The first reported error code, or null when the error list is empty, becomes the
                // EntryException.
                throw EntryException(apiError.errors.firstOrNull()?.code)
            },
            {
                logWarning(it.throwable)
                throw it.throwable
            },
            {
                logError(it.throwable)
                throw it.throwable
            },
        )

    private suspend fun loadTokenWithRetry() = repeat(5) { loadToken() }

    private suspend fun signInWithRetry(token: String) = repeat(5) {
        firebaseAuth.signInWithCustomToken(token).await()
    }

    override suspend fun fetchEntry(key: String): String? {
        findCachedValue(key)?.let { return it }

        return try {
            fetchDefault(key)
            findCachedValue(key)
        } catch (e: Exception) {
            logError(e) { "Failed to authenticate user while getting encryption key." }
            null
        }
    }

    override suspend fun fetchDefault(key: String) {
        if (findCachedValue(key) != null) return
        val authToken = loadTokenWithRetry()
        signInWithRetry(authToken.customToken)
        // Set only after sign-in returns, so a failed load or sign-in keeps the old pair and the
        // next call tries again; a new key overwrites it.
        cachedToken = key to authToken.partnerId
    }
}
