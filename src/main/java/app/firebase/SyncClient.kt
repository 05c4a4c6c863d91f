package app.firebase

/**
 * Kotlin form of SyncClient.java (suspend members with their result types), as FirebaseAuthenticator
 * implements it.
 */
interface SyncClient {
    /** Signs in to Firebase for [key] unless that is already done. */
    suspend fun fetchDefault(key: String)

    /** The value loaded at sign-in for [key], signing in first if needed; null when that fails. */
    suspend fun fetchEntry(key: String): String?

    /** The key the user's encrypted entries are read with. */
    suspend fun getEncryptionKey(userId: String): String? = fetchEntry(userId)
}
