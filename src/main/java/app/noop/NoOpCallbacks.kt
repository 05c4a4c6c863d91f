/*
 * Tracker that does nothing: every call returns at once with no side effect. fetchSession and
 * clearSession return false, so callers never see a session fetched or cleared.
 */
package app.noop

import app.tracking.Tracker

internal class NoOpCallbacks : Tracker {
    override suspend fun fetchConfig() {
    }

    override suspend fun fetchSession(): Boolean {
        return false
    }

    override suspend fun setTrackingEnabled(enabled: Boolean) {
    }

    override suspend fun setDebugMode(enabled: Boolean) {
    }

    override suspend fun logEvent(event: String?) {
    }

    override suspend fun setOptIn(enabled: Boolean) {
    }

    override suspend fun setLoggingEnabled(enabled: Boolean) {
    }

    override suspend fun clearSession(): Boolean {
        return false
    }

    override suspend fun updateTags(tags: Collection<*>) {
    }
}
