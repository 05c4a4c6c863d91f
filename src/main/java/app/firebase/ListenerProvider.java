package app.firebase;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ListenerProvider implements Factory<Updater> {
    private final FirebaseFactory firebaseFactory;
    private final Provider<SyncClient> syncClientProvider;
    private final Provider<FirebaseDatabase> databaseReferenceProvider;

    private ListenerProvider(FirebaseFactory firebaseFactory2, Provider<SyncClient> syncClientProvider2, Provider<FirebaseDatabase> databaseReferenceProvider2) {
        this.firebaseFactory = firebaseFactory2;
        this.syncClientProvider = syncClientProvider2;
        this.databaseReferenceProvider = databaseReferenceProvider2;
    }

    public static ListenerProvider create(FirebaseFactory firebaseFactory2, Provider<SyncClient> syncClientProvider2, Provider<FirebaseDatabase> databaseReferenceProvider2) {
        return new ListenerProvider(firebaseFactory2, syncClientProvider2, databaseReferenceProvider2);
    }

    /**
     * The Updater comes from createChangeSource, which takes the SyncClient and FirebaseDatabase
     * in that order. A null result is rejected instead of returned.
     */
    public static Updater provideUpdater(FirebaseFactory firebaseFactory2, SyncClient syncClient, FirebaseDatabase databaseReference) {
        return (Updater) Preconditions.checkNotNullFromProvides(firebaseFactory2.createChangeSource(syncClient, databaseReference));
    }

    @Override
    public Updater get() {
        // Pulls a SyncClient and a FirebaseDatabase from their providers on every get(); nothing
        // is cached.
        return provideUpdater(this.firebaseFactory, this.syncClientProvider.get(), this.databaseReferenceProvider.get());
    }
}
