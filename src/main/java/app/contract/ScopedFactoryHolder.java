package app.contract;

import consumable.events.EventQueue;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

public interface ScopedFactoryHolder extends Consumer, FlowSource {

    /** Each event comes wrapped in a ResettableValue (EventQueue wraps what it accepts). */
    @Override
    Observable<ResettableValue> openFlow();

    /** The queue's events, as openFlow gives them. */
    default Observable observe() {
        return openFlow();
    }

    default Observable asObservable() {
        return openFlow();
    }

    default Observable events() {
        return openFlow();
    }

    /**
     * Shared entry point: ScopedFactoryHolder.factory.create() returns a new EventQueue on each
     * call.
     */
    Provider factory = Provider.instance;

    final class Provider {
        static final Provider instance = new Provider();

        private Provider() { }

        public final ScopedFactoryHolder create() {
            return new EventQueue();
        }

        /** create() under the name SelvaTecAddPaymentViewModel calls it by. */
        public final ScopedFactoryHolder get() {
            return create();
        }
    }
}
