package app.firebase;

import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseReferenceProvider implements Factory<DatabaseReference> {
    private final FirebaseFactory firebaseFactory;

    private DatabaseReferenceProvider(FirebaseFactory firebaseFactory2) {
        this.firebaseFactory = firebaseFactory2;
    }

    public static DatabaseReferenceProvider create(FirebaseFactory firebaseFactory2) {
        return new DatabaseReferenceProvider(firebaseFactory2);
    }

    /**
     * The reference comes from createDatabase; a null result is rejected.
     */
    public static DatabaseReference provideDatabaseReference(FirebaseFactory firebaseFactory2) {
        return (DatabaseReference) Preconditions.checkNotNullFromProvides(firebaseFactory2.createDatabase());
    }

    @Override
    public DatabaseReference get() {
        // createDatabase is called again on every get().
        return provideDatabaseReference(this.firebaseFactory);
    }
}
