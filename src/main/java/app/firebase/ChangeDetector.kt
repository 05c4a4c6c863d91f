package app.firebase

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Watches one path of the Realtime Database and emits Unit on each change of its entry.
 */
interface ChangeDetector {
    suspend fun execute(
        groupId: String,
        collectionPath: String,
        cls: KClass<out ChangeEntry>,
    ): Flow<Unit>
}
