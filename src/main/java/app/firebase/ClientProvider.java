/*
 * Dagger factory producing the SyncClient: each get takes a FirebaseService from its provider and
 * hands it to FirebaseFactory.createAuthenticator.
 */
package app.firebase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import network.FirebaseService;

public final class ClientProvider implements Factory<SyncClient> {
    private final FirebaseFactory firebaseFactory;
    private final Provider<FirebaseService> firebaseServiceProvider;

    private ClientProvider(FirebaseFactory firebaseFactory2, Provider<FirebaseService> firebaseServiceProvider2) {
        this.firebaseFactory = firebaseFactory2;
        this.firebaseServiceProvider = firebaseServiceProvider2;
    }

    public static ClientProvider create(FirebaseFactory firebaseFactory2, Provider<FirebaseService> firebaseServiceProvider2) {
        return new ClientProvider(firebaseFactory2, firebaseServiceProvider2);
    }

    public static SyncClient provideClient(FirebaseFactory firebaseFactory2, FirebaseService firebaseService) {
        // The result of createAuthenticator is cast to SyncClient after a null check that throws a
        // NullPointerException on null.
        return (SyncClient) Preconditions.checkNotNullFromProvides(firebaseFactory2.createAuthenticator(firebaseService));
    }

    @Override
    public SyncClient get() {
        // No instance is cached here, so each call yields whatever createAuthenticator builds for
        // a freshly provided service.
        return provideClient(this.firebaseFactory, this.firebaseServiceProvider.get());
    }
}
