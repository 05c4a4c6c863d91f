/*
 * Checks off the calling thread whether the device is rooted, using RootBeer, and reports false
 * instead of an error when the check throws.
 */
package app.root

import android.content.Context
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import com.scottyab.rootbeer.RootBeer
import logging.logWarning

internal class DeviceRootChecker(
    private val context: Context,
    private val scheduler: Scheduler = Schedulers.computation()
) : RootChecker {

    /**
     * Each call builds a new cached Single, so the result is shared only by subscribers of that
     * returned instance; errors are logged before becoming false.
     */
    override fun checkRoot(): Single<Boolean> =
        Single
            .fromCallable { isRooted() }
            .doOnError { onCheckError(it) }
            .onErrorReturnItem(false)
            .cache()
            .subscribeOn(scheduler)

    private fun isRooted(): Boolean =
        RootBeer(context).isRooted()

    private fun onCheckError(e: Throwable) = logWarning(e)
}
