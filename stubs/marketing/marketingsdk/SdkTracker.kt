// Stand-in for the marketing automation SDK's adapter (see MarketingSdk.kt): each call reads or
// writes the in-memory SDK state.
package marketingsdk

import app.tracking.Tracker

internal class SdkTracker : Tracker {
    override suspend fun fetchConfig() {
        MarketingSdk.started = true
    }

    /** Whether the push channel is on. */
    override suspend fun fetchSession(): Boolean = MarketingSdk.pushEnabled

    /** Whether the message center channel is on. */
    override suspend fun clearSession(): Boolean = MarketingSdk.messageCenterEnabled

    /** Names the user of the channel; null resets the named user. */
    override suspend fun logEvent(event: String?) {
        MarketingSdk.namedUserId = event
    }

    override suspend fun setOptIn(enabled: Boolean) {
        MarketingSdk.optIn = enabled
    }

    override suspend fun setDebugMode(enabled: Boolean) {
        MarketingSdk.dataCollectionEnabled = enabled
    }

    override suspend fun setLoggingEnabled(isEnabled: Boolean) {
        MarketingSdk.pushEnabled = isEnabled
    }

    override suspend fun setTrackingEnabled(isEnabled: Boolean) {
        MarketingSdk.messageCenterEnabled = isEnabled
    }

    override suspend fun updateTags(tags: Collection<*>) {
        MarketingSdk.tags = tags.toList()
    }
}
