package app.contract

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/**
 * Shares this flow among its collectors, collecting it in [coroutineScope] from now on.
 */
internal fun <T> Flow<T>.sharedIn(coroutineScope: CoroutineScope): SharedFlow<T> =
    shareIn(coroutineScope, SharingStarted.Eagerly)
