package app.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Reads a path of the Realtime Database after signing in with the authenticator. The sign-in runs
 * when the flow is collected, so its failure ends the flow like a read error does.
 */
class FirebaseChangeDetector(
    private val firebaseAuthenticator: SyncClient,
    private val firebaseDatabase: FirebaseDatabase,
) : Updater {

    override suspend fun <T> update(
        groupId: String,
        path: String,
        map: (DataSnapshot) -> T,
    ): Flow<T> = flow {
        firebaseAuthenticator.fetchDefault(groupId)
        emitAll(firebaseDatabase.getReference(path).observeValues())
    }.map { map(it) }
}
