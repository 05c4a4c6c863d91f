/*
 * Holds the static FlagTask provider. It asks MarketingServiceFactory to build one from the
 * passenger service and consent manager, and throws if that yields null.
 */
package marketing;

import app.core.di.ConsentManager;
import app.network2.PassengerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FlagModule implements Factory<FlagTask> {

    public static FlagTask provideFlagTask(MarketingServiceFactory marketingServiceFactory,
                                          PassengerService passengerService,
                                          ConsentManager consentManager) {
        return Preconditions.checkNotNullFromProvides(marketingServiceFactory.create(passengerService, consentManager));
    }
}
