/*
 * Dagger factory that supplies a FlagHandler built by MessageCenterMarketingFactory from a Tracker
 * and an EditUserProfileAction. The marketing factory is held as is, while both other inputs come
 * from providers, read in that order on each get. The static provideWorker can be called with
 * ready instances and throws if create returns null.
 */
package marketing;

import app.tracking.Tracker;
import app.user.EditUserProfileAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FlagWorkerFactory implements Factory<FlagHandler> {
    private final MessageCenterMarketingFactory handler;
    private final Provider<Tracker> repository;
    /**
     * Supplies the EditUserProfileAction passed to create as its second argument.
     */
    private final Provider<EditUserProfileAction> settings;

    private FlagWorkerFactory(MessageCenterMarketingFactory handler,
                            Provider<Tracker> repository,
                            Provider<EditUserProfileAction> settings) {
        this.handler = handler;
        this.repository = repository;
        this.settings = settings;
    }

    @Override
    public FlagHandler get() {
        return provideWorker(handler, repository.get(), settings.get());
    }

    public static FlagWorkerFactory create(MessageCenterMarketingFactory handler,
                                         Provider<Tracker> repository,
                                         Provider<EditUserProfileAction> settings) {
        return new FlagWorkerFactory(handler, repository, settings);
    }

    public static FlagHandler provideWorker(MessageCenterMarketingFactory marketingFactory,
                                          Tracker tracker,
                                          EditUserProfileAction userSettings) {
        return Preconditions.checkNotNullFromProvides(marketingFactory.create(tracker, userSettings));
    }
}
