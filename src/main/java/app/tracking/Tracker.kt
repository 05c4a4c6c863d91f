package app.tracking

/**
 * Kotlin copy of Tracker.java (the build compiles this one): suspend members, so the Kotlin
 * implementers (NoOpCallbacks) can override them; session fetch and clear report a Boolean.
 */
interface Tracker {
    suspend fun clearSession(): Boolean

    suspend fun fetchConfig()

    suspend fun fetchSession(): Boolean

    suspend fun logEvent(event: String?)

    suspend fun setDebugMode(enabled: Boolean)

    suspend fun setLoggingEnabled(isEnabled: Boolean)

    suspend fun setOptIn(enabled: Boolean)

    suspend fun setTrackingEnabled(isEnabled: Boolean)

    suspend fun updateTags(tags: Collection<*>)
}
