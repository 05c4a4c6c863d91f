/*
 * Wires a tracker and the push and message center preference actions into a
 * MarketingChannelsUpdater, exposed only as a KeyedWorker.
 */
package marketing

import app.tracking.Tracker

class MarketingChannelsUpdaterFactory {
    fun create(
        marketingAdapter: Tracker,
        userEnabledPushMarketingAction: UserEnabledPushMarketingAction,
        userEnabledMessageCenterMarketingAction: UserEnabledMessageCenterMarketingAction,
    ): KeyedWorker = MarketingChannelsUpdater(
        marketingAdapter = marketingAdapter,
        userEnabledPushMarketingAction = userEnabledPushMarketingAction,
        userEnabledMessageCenterMarketingAction = userEnabledMessageCenterMarketingAction,
    )
}
