package services

import kotlinx.coroutines.flow.Flow
import marketing.InboxMarketingMessage
import java.util.ServiceLoader

/**
 * The marketing SDK's message center inbox: each emission is the whole set of messages. The
 * implementation is a plug-in found through java.util.ServiceLoader (a META-INF/services entry).
 */
interface InboxMarketingMessagesStreamAction {
    operator fun invoke(): Flow<Set<InboxMarketingMessage>>
}

/** The inbox stream under the name the channel state's factory is built from. */
typealias ServiceHub = InboxMarketingMessagesStreamAction

/** Uses the first registered inbox; first() throws when none is registered. */
fun loadInboxMarketingMessagesStreamAction(): InboxMarketingMessagesStreamAction =
    ServiceLoader.load(InboxMarketingMessagesStreamAction::class.java).first()
