/*
 * Extensions complete a worker's settable result future: the primary variant sets failure and the
 * secondary sets retry, each returning what set reports about whether this call completed it.
 */
package app.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

/**
 * Log tag built with the logging library's prefix.
 */
internal val tag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

internal fun SettableFuture<ListenableWorker.Result>.setPrimaryResult(): Boolean {
    return isPrimaryState()
}

internal fun SettableFuture<ListenableWorker.Result>.setSecondaryResult(): Boolean {
    return isSecondaryState()
}

private fun SettableFuture<ListenableWorker.Result>.isPrimaryState(): Boolean {
    return set(ListenableWorker.Result.failure())
}

private fun SettableFuture<ListenableWorker.Result>.isSecondaryState(): Boolean {
    return set(ListenableWorker.Result.retry())
}
