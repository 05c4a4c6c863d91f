/*
 * Dagger Factory that builds a new VehiclePositionKnotBinder on each get(), around an RxJava
 * PublishSubject read from its provider.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.reactivex.rxjava3.subjects.PublishSubject;

public final class VehiclePositionKnotBinderFactory implements Factory<VehiclePositionKnotBinder> {
    /**
     * A PublishSubject relays only items emitted after subscription, so a binder sees no events
     * sent before it subscribed.
     */
    private final Provider<PublishSubject> subjectProvider;

    private VehiclePositionKnotBinderFactory(Provider<PublishSubject> provider) {
        this.subjectProvider = provider;
    }

    @Override
    public VehiclePositionKnotBinder get() {
        return newInstance(this.subjectProvider.get());
    }

    public static VehiclePositionKnotBinderFactory create(Provider<PublishSubject> provider) {
        return new VehiclePositionKnotBinderFactory(provider);
    }

    public static VehiclePositionKnotBinder newInstance(PublishSubject subject) {
        return new VehiclePositionKnotBinder(subject);
    }
}
