package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest

/** Emits the non-null values of [Loaded] states and skips all other states. */
fun <T : Any> Flow<LoadState<T?>>.wrapFlow(): Flow<T> {
    val upstream = this
    return flow {
        upstream.collect {
            // States that are not Loaded are skipped, and a Loaded holding null is dropped.
            when (it) {
                is Loaded -> {
                    if (it.value != null) {
                        this.emit(it.value)
                    }
                }
                else -> {}
            }
        }
    }
}

/** For each upstream value, emits [ApiService] and then the result of [block] as [Loaded]; a newer value cancels a running [block]. */
infix fun <T1, T2> Flow<T1>.mapLatestWithBlock(block: suspend () -> T2): Flow<LoadState<T2>> {
    val upstream = this
    // transformLatest cancels a running block when a newer upstream value arrives.
    return upstream.transformLatest {
        emitAll(
            flowOf(ApiService)
                .transform<LoadState<T2>, LoadState<T2>> {
                    emit(Loaded(block()))
                }
                .onStart {
                    emit(ApiService)
                }
        )
    }
}
