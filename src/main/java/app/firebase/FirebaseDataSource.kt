package app.firebase

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import network.FirebaseService

/**
 * Reads the entry at a path as its ChangeEntry class and emits whenever it changes; a path with
 * no entry emits nothing.
 */
class FirebaseDataSource(
    private val firebaseChangeDetector: Updater,
    firebaseService: FirebaseService,
) : Retrier {

    override suspend fun execute(
        groupId: String,
        collectionPath: String,
        cls: KClass<out ChangeEntry>,
    ): Flow<Unit> = entries(groupId, collectionPath, cls).map { }

    override suspend fun <T : ChangeEntry, R> run(
        groupId: String,
        path: String,
        cls: KClass<T>,
        map: suspend (T) -> R,
    ): Flow<R> = entries(groupId, path, cls).map(map)

    private suspend fun <T : ChangeEntry> entries(
        groupId: String,
        path: String,
        cls: KClass<out T>,
    ): Flow<T> = firebaseChangeDetector.update(groupId, path) { it.getValue(cls.java) }
        .filterNotNull()
        .distinctUntilChanged()
}
