/*
 * Dagger factory for a Retrier: each get pulls an Updater and a FirebaseService from their
 * providers and passes both, in that order, to FirebaseFactory.createDetector.
 */
package app.firebase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import network.FirebaseService;

public final class UpdateProvider implements Factory<Retrier> {
    private final FirebaseFactory firebaseFactory;
    private final Provider<Updater> updaterProvider;
    private final Provider<FirebaseService> firebaseServiceProvider;

    private UpdateProvider(FirebaseFactory firebaseFactory2, Provider<Updater> updaterProvider2, Provider<FirebaseService> firebaseServiceProvider2) {
        this.firebaseFactory = firebaseFactory2;
        this.updaterProvider = updaterProvider2;
        this.firebaseServiceProvider = firebaseServiceProvider2;
    }

    public static UpdateProvider create(FirebaseFactory firebaseFactory2, Provider<Updater> updaterProvider2, Provider<FirebaseService> firebaseServiceProvider2) {
        return new UpdateProvider(firebaseFactory2, updaterProvider2, firebaseServiceProvider2);
    }

    public static Retrier provideDetector(FirebaseFactory firebaseFactory2, Updater updater, FirebaseService firebaseService) {
        // A null from createDetector triggers a NullPointerException through
        // checkNotNullFromProvides; otherwise the result is cast to Retrier.
        return (Retrier) Preconditions.checkNotNullFromProvides(firebaseFactory2.createDetector(updater, firebaseService));
    }

    @Override
    public Retrier get() {
        // Both providers are consulted on every call, so each Retrier is built from whatever
        // instances they return at that moment.
        return provideDetector(this.firebaseFactory, this.updaterProvider.get(), this.firebaseServiceProvider.get());
    }
}
