/*
 * Dagger factory that supplies a KeyedWorker, which MarketingChannelsUpdaterFactory creates from a
 * Tracker, a RetryTask and a Task2. The updater factory is stored directly, while the other three
 * come from providers, each read once per get in the order tracker, retry task, task. provideKeyed
 * passes them on in that same order and throws if create returns null.
 */
package marketing;

import app.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KeyedFactory implements Factory<KeyedWorker> {
    private final MarketingChannelsUpdaterFactory handler;
    private final Provider<Tracker> repository;
    private final Provider<RetryTask> provider;
    /**
     * Supplies the Task2 passed last to create; its type differs from RetryTask, so the two cannot
     * be swapped by mistake.
     */
    private final Provider<Task2> settings;

    private KeyedFactory(MarketingChannelsUpdaterFactory handler,
                       Provider<Tracker> repository,
                       Provider<RetryTask> provider,
                       Provider<Task2> settings) {
        this.handler = handler;
        this.repository = repository;
        this.provider = provider;
        this.settings = settings;
    }

    @Override
    public KeyedWorker get() {
        return provideKeyed(handler, repository.get(), provider.get(), settings.get());
    }

    public static KeyedFactory create(MarketingChannelsUpdaterFactory handler,
                                    Provider<Tracker> repository,
                                    Provider<RetryTask> provider,
                                    Provider<Task2> settings) {
        return new KeyedFactory(handler, repository, provider, settings);
    }

    public static KeyedWorker provideKeyed(MarketingChannelsUpdaterFactory handler,
                                         Tracker tracker,
                                         RetryTask retryTask,
                                         Task2 task) {
        return Preconditions.checkNotNullFromProvides(handler.create(tracker, retryTask, task));
    }
}
