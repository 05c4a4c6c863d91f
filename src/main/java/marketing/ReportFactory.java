/*
 * Holds the static ChannelStateSource provider. It asks InboxMarketingMessagesFactory to build one
 * from the service hub and consent manager, in that order, and throws on a null result.
 */
package marketing;

import app.core.di.ConsentManager;
import services.ServiceHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReportFactory implements Factory<ChannelStateSource> {

    public static ChannelStateSource provideReport(InboxMarketingMessagesFactory inboxMarketingMessagesFactory,
                                                ServiceHub serviceHub,
                                                ConsentManager consentManager) {
        return Preconditions.checkNotNullFromProvides(inboxMarketingMessagesFactory.create(serviceHub, consentManager));
    }
}
