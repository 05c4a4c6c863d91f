/*
 * Dagger Factory that builds a RideSessionKnot from a SessionRepository, a ride id String and a
 * DataRepository. Each value is read from its provider on every get().
 */
package app.di5;

import app.bootstrap.SessionRepository;

import app.data.repository.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RideSessionKnotFactory implements Factory<RideSessionKnot> {
    private final Provider<SessionRepository> sessionRepositoryProvider;
    /**
     * The ride id comes from a bare String provider and is read fresh at each get(), so a knot
     * holds whatever id the provider returns at that moment.
     */
    private final Provider<String> rideIdProvider;
    private final Provider<DataRepository> dataRepositoryProvider;

    private RideSessionKnotFactory(Provider<SessionRepository> provider, Provider<String> provider2, Provider<DataRepository> provider3) {
        this.sessionRepositoryProvider = provider;
        this.rideIdProvider = provider2;
        this.dataRepositoryProvider = provider3;
    }

    @Override
    public RideSessionKnot get() {
        return newInstance(this.sessionRepositoryProvider.get(), this.rideIdProvider.get(), this.dataRepositoryProvider.get());
    }

    public static RideSessionKnotFactory create(Provider<SessionRepository> provider, Provider<String> provider2, Provider<DataRepository> provider3) {
        return new RideSessionKnotFactory(provider, provider2, provider3);
    }

    /**
     * Argument order matches the constructor: session repository, ride id, then data repository.
     */
    public static RideSessionKnot newInstance(SessionRepository sessionRepository, String rideId, DataRepository dataRepository) {
        return new RideSessionKnot(sessionRepository, rideId, dataRepository);
    }
}
