/*
 * Turns the root check into a signal that fires once if the device is rooted and otherwise never
 * emits.
 */
package app.root

import io.reactivex.rxjava3.core.Single

internal class RootStatusObservable(rootChecker: RootChecker) : RootStatusSource {

    /**
     * Set after the first result reaches downstream, rooted or not, so later subscriptions get the
     * cached result filtered out and fall through to Single.never().
     */
    private var alreadyReported = false

    // Emits once for the first rooted result; otherwise the Single never emits
    override val rootStatus: Single<Unit> =
        rootChecker.checkRoot()
            .doAfterSuccess { markReported(it) }
            .filter { shouldReport(it) }
            .map { toUnit(it) }
            .switchIfEmpty(Single.never())

    private fun markReported(rooted: Boolean) {
        alreadyReported = true
    }

    private fun shouldReport(rooted: Boolean): Boolean {
        return !alreadyReported && rooted
    }

    private fun toUnit(it: Boolean) = Unit
}
