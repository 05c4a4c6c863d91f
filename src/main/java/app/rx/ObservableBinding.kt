package app.rx

import android.util.Log
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Subscribes to [this] and adds the subscription to [disposables].
 *
 * @param scheduler to observe on, by default [AndroidSchedulers.main]; `null` keeps the upstream scheduler.
 * @param block the block to be invoked for each element.
 */
internal fun <T : Any> Observable<T>.subscribeTo(
        disposables: CompositeDisposable,
        scheduler: Scheduler? = AndroidSchedulers.mainThread(),
        block: (T) -> Unit,
) {
    (if (scheduler != null) observeOn(scheduler) else this).subscribe({ element ->
        block(element)
    }, { error ->
        Log.e("subscribeTo", "Subscription terminated with an error", error)
    }).also {
        // The container now owns disposal; nothing is returned, so it is the only handle for
        // cancelling the subscription.
        disposables.add(it)
    }
}
