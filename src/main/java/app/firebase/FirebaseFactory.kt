/*
 * Builds the Firebase objects for one database URL: the authenticator and database feed
 * createChangeSource, whose Updater is what both detector methods take. Each call returns a new
 * object, apart from what the SDK getInstance calls supply.
 */
package app.firebase

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import network.FirebaseService

class FirebaseFactory(
    private val firebaseDatabaseUrl: String,
) {

    fun createDetector(
        firebaseChangeDetector: Updater,
        firebaseService: FirebaseService,
    ): Retrier = FirebaseDataSource(
        firebaseChangeDetector,
        firebaseService,
    )

    fun createAuthenticator(
        firebaseService: FirebaseService,
    ): SyncClient = FirebaseAuthenticator(
        firebaseAuth = FirebaseAuth.getInstance(),
        firebaseService = firebaseService,
    )

    fun createDatabase(): FirebaseDatabase {
        // Returns the SDK's instance for this URL, so repeated calls share it.
        return FirebaseDatabase.getInstance(firebaseDatabaseUrl)
    }

    /**
     * Builds the same FirebaseDataSource as createDetector, passing the arguments by name instead
     * of by position.
     */
    fun createServiceDetector(
        firebaseChangeDetector: Updater,
        firebaseService: FirebaseService,
    ): Retrier = FirebaseDataSource(
        firebaseChangeDetector = firebaseChangeDetector,
        firebaseService = firebaseService,
    )

    fun createChangeSource(
        authenticator: SyncClient,
        firebaseDatabase: FirebaseDatabase,
    ): Updater = FirebaseChangeDetector(
        firebaseAuthenticator = authenticator,
        firebaseDatabase = firebaseDatabase,
    )
}
