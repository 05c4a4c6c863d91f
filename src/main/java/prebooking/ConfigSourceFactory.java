/*
 * Supplies DialogEventsFeature instances. Each get() reads the one dialog event queue provider and
 * builds the feature through newInstance.
 */
package prebooking;

import app.contract.ScopedFactoryHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new DialogEventsFeature, the dialog events MainViewModel reads, per get() from the dialog event queue.
 */
public final class ConfigSourceFactory
implements Factory<DialogEventsFeature> {
    private final Provider<ScopedFactoryHolder> dialogEventQueueProvider;

    private ConfigSourceFactory(Provider<ScopedFactoryHolder> dialogEventQueueProvider) {
        this.dialogEventQueueProvider = dialogEventQueueProvider;
    }

    public static ConfigSourceFactory create(Provider<ScopedFactoryHolder> dialogEventQueueProvider) {
        return new ConfigSourceFactory(dialogEventQueueProvider);
    }

    /**
     * Builds through C1Factory.newInstance rather than a constructor, so any change to how the
     * feature is put together happens there. get() and outside callers share this single path.
     */
    public static DialogEventsFeature newInstance(ScopedFactoryHolder dialogEventQueue) {
        return C1Factory.newInstance(dialogEventQueue);
    }

    @Override
    public DialogEventsFeature get() {
        return ConfigSourceFactory.newInstance(this.dialogEventQueueProvider.get());
    }
}
