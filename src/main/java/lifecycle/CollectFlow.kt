package lifecycle

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

/**
 * [collectFlow] with the lifecycle owner passed first, as callers inside a `with` block write it.
 */
fun <T> collectFlow(owner: LifecycleOwner, flow: Flow<T>, onValue: (T) -> Unit) =
    owner.collectFlow(flow, onValue)
