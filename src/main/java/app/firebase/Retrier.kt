package app.firebase

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

interface Retrier : ChangeDetector {
    /**
     * Like execute, but emits [map] of each changed entry instead of Unit.
     */
    suspend fun <T : ChangeEntry, R> run(
        groupId: String,
        path: String,
        cls: KClass<T>,
        map: suspend (T) -> R,
    ): Flow<R>
}
