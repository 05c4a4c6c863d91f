/*
 * Reads the user's push and message center marketing preferences, logs the key as an event and
 * configures the tracker. Opt-in and debug mode are always switched on, while logging and tracking
 * follow the two preferences.
 */
package marketing

import app.tracking.Tracker

class MarketingChannelsUpdater(
    private val marketingAdapter: Tracker,
    private val userEnabledPushMarketingAction: UserEnabledPushMarketingAction,
    private val userEnabledMessageCenterMarketingAction: UserEnabledMessageCenterMarketingAction,
) : KeyedWorker {
    override suspend fun runKeyed(key: String) {
        // Both preferences are read before any tracker call, so the tracker changes only after
        // both actions have returned.
        val userEnabledPushMarketing = userEnabledPushMarketingAction.runWithRetry()
        val userEnabledMessageCenterMarketing = userEnabledMessageCenterMarketingAction.runTask()

        marketingAdapter.logEvent(key)
        marketingAdapter.setOptIn(true)
        marketingAdapter.setDebugMode(true)

        // Logging follows the push preference, tracking follows the message center preference.
        marketingAdapter.setLoggingEnabled(isEnabled = userEnabledPushMarketing)
        marketingAdapter.setTrackingEnabled(isEnabled = userEnabledMessageCenterMarketing)
    }
}
