/*
 * Dagger factory that supplies a FlagProcessor made by
 * UserProfileUpdaterFactory.createUserProfileUpdater from a Tracker and an EditUserProfileAction.
 * get reads both from their providers on each call, tracker first, and passes them with the held
 * updater factory to provideProcessor. That static method also serves callers with ready instances
 * and throws if the updater factory returns null.
 */
package marketing;

import app.tracking.Tracker;
import app.user.EditUserProfileAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProcessorFactory implements Factory<FlagProcessor> {
    /**
     * Held directly rather than through a provider, so every get uses the same updater factory.
     */
    private final UserProfileUpdaterFactory processor;
    private final Provider<Tracker> repository;
    private final Provider<EditUserProfileAction> settings;

    private ProcessorFactory(UserProfileUpdaterFactory processor,
                            Provider<Tracker> repository,
                            Provider<EditUserProfileAction> settings) {
        this.processor = processor;
        this.repository = repository;
        this.settings = settings;
    }

    @Override
    public FlagProcessor get() {
        return provideProcessor(processor, repository.get(), settings.get());
    }

    public static ProcessorFactory create(UserProfileUpdaterFactory processor,
                                        Provider<Tracker> repository,
                                        Provider<EditUserProfileAction> settings) {
        return new ProcessorFactory(processor, repository, settings);
    }

    public static FlagProcessor provideProcessor(UserProfileUpdaterFactory processor,
                                             Tracker tracker,
                                             EditUserProfileAction userSettings) {
        return Preconditions.checkNotNullFromProvides(processor.createUserProfileUpdater(tracker, userSettings));
    }
}
