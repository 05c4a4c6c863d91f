package app.firebase

import com.google.firebase.database.DataSnapshot
import kotlinx.coroutines.flow.Flow

/**
 * Kotlin form of Updater.java (a suspend member with a typed mapper): signs in for [groupId], then
 * emits [map] of each value read at [path].
 */
interface Updater {
    suspend fun <T> update(
        groupId: String,
        path: String,
        map: (DataSnapshot) -> T,
    ): Flow<T>
}
