/*
 * Dagger factory returning the FirebaseDatabase built by FirebaseFactory.createDatabase, asking
 * the factory again on each get.
 */
package app.firebase;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseReferenceProvider implements Factory<FirebaseDatabase> {
    private final FirebaseFactory firebaseFactory;

    private DatabaseReferenceProvider(FirebaseFactory firebaseFactory2) {
        this.firebaseFactory = firebaseFactory2;
    }

    public static DatabaseReferenceProvider create(FirebaseFactory firebaseFactory2) {
        return new DatabaseReferenceProvider(firebaseFactory2);
    }

    /**
     * The database comes from createDatabase; a null result is rejected.
     */
    public static FirebaseDatabase provideDatabaseReference(FirebaseFactory firebaseFactory2) {
        return (FirebaseDatabase) Preconditions.checkNotNullFromProvides(firebaseFactory2.createDatabase());
    }

    @Override
    public FirebaseDatabase get() {
        // The only input is the FirebaseFactory given at creation; no other provider is involved.
        return provideDatabaseReference(this.firebaseFactory);
    }
}
