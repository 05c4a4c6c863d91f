package app.contract;

import consumable.events.SuspendingEventQueue;

public interface StateFactoryHolder extends kotlinx.coroutines.flow.FlowCollector, SourceProvider {
    /**
     * Shared entry point: StateFactoryHolder.factory.create() returns a new SuspendingEventQueue
     * on each call.
     */
    Provider factory = Provider.instance;

    /**
     * The queued events, each wrapped in a Loader that consumes it.
     */
    @Override
    kotlinx.coroutines.flow.Flow<Loader> provideSource();

    final class Provider {
        static final Provider instance = new Provider();

        private Provider() { }

        public final StateFactoryHolder create() {
            return new SuspendingEventQueue();
        }
    }
}
