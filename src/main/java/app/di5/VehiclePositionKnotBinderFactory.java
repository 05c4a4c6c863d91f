package app.di5;

import dagger.internal.Factory;
import dagger.internal.Provider;

import g40.b_2;

public final class VehiclePositionKnotBinderFactory implements Factory<VehiclePositionKnotBinder> {
    private final Provider<b_2> subjectProvider;

    /**
     * Holds only the subject provider, which is read once per get().
     */
    private VehiclePositionKnotBinderFactory(Provider<b_2> provider) {
        this.subjectProvider = provider;
    }

    @Override
    public VehiclePositionKnotBinder get() {
        // Every get() returns a new binder.
        return newInstance(this.subjectProvider.get());
    }

    public static VehiclePositionKnotBinderFactory create(Provider<b_2> provider) {
        return new VehiclePositionKnotBinderFactory(provider);
    }

    public static VehiclePositionKnotBinder newInstance(b_2 subject) {
        return new VehiclePositionKnotBinder(subject);
    }
}
