/*
 * Builds the marketing settings list with one entry per notification target, push first and
 * message center second, each titled by a string resource and marked enabled by awaiting its own
 * injected action.
 */
package app.marketing

import app.marketing.settings.MarketingChannel
import app.marketing.settings.R
import app.notifications2.NotificationTarget
import app.text.TextRef
import marketing.Job
import marketing.ScheduledTask

class MarketingPermissionLoader(
    private val isMarketingPushEnabledAction: Job,
    private val isMarketingMessageCenterEnabledAction: ScheduledTask,
) : SuspendLoader {

    /**
     * The two actions are awaited one after another in list order, and a throw from either aborts
     * the whole load.
     */
    override suspend fun load(): List<MarketingChannel> {
        return listOf(
            MarketingChannel(
                type = NotificationTarget.PUSH,
                title = TextRef.ofResource(R.string.optIn),
                isEnabled = isMarketingPushEnabledAction.runJob(),
            ),
            MarketingChannel(
                type = NotificationTarget.MESSAGE_CENTER,
                title = TextRef.ofResource(R.string.messageCenter),
                isEnabled = isMarketingMessageCenterEnabledAction.runScheduled(),
            )
        )
    }
}
