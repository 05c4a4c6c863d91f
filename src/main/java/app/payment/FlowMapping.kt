package app.payment

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/** For each upstream value, emits the result of [block]; a newer value cancels a running [block]. */
@OptIn(ExperimentalCoroutinesApi::class)
infix fun <T, R> Flow<T>.mapLatestWithBlock(block: suspend () -> R): Flow<R> = mapLatest { block() }
