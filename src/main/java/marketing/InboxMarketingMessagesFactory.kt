/*
 * Builds an InboxMarketingMessagesFlow from the stream action and consent manager, and hands it
 * back typed only as a ChannelStateSource.
 */
package marketing

import app.core.di.ConsentManager
import services.InboxMarketingMessagesStreamAction

internal class InboxMarketingMessagesFactory {
    fun create(
        inboxMarketingMessagesStreamAction: InboxMarketingMessagesStreamAction,
        marketingManager: ConsentManager,
    ): ChannelStateSource = InboxMarketingMessagesFlow(
        inboxMarketingMessagesStreamAction = inboxMarketingMessagesStreamAction,
        marketingManager = marketingManager,
    )
}
