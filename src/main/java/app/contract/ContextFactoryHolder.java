package app.contract;

import consumable.events.EventSubject;

public interface ContextFactoryHolder extends k30.e_2, FlowSource {

    /**
     * Shared entry point: ContextFactoryHolder.factory.create() returns a new EventSubject on each
     * call.
     */
    Provider factory = Provider.instance;

    final class Provider {
        static final Provider instance = new Provider();

        private Provider() { }

        public final ContextFactoryHolder create() {
            return new EventSubject();
        }
    }
}
