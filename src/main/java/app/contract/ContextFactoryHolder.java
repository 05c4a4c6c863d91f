/*
 * Combines an RxJava consumer with a flow source. observe simply returns openFlow, and the shared
 * Provider singleton creates EventSubject instances.
 */
package app.contract;

import consumable.events.EventSubject;
import io.reactivex.rxjava3.functions.Consumer;

public interface ContextFactoryHolder extends Consumer, FlowSource {

    /** The emitted events, as observers read them. */
    default io.reactivex.rxjava3.core.Observable observe() {
        return openFlow();
    }

    Provider factory = Provider.instance;

    final class Provider {
        static final Provider instance = new Provider();

        private Provider() { }

        public final ContextFactoryHolder create() {
            // Each call returns a new EventSubject.
            return new EventSubject();
        }
    }
}
