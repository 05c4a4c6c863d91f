package app.payment6

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

/** Runs the block on Dispatchers.IO as a Single, as the purchase steps hand their service calls to a purchase action. */
internal fun <T : Any> doInBackground(block: suspend () -> T): Single<T> = rxSingle(Dispatchers.IO) { block() }
