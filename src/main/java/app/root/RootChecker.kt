package app.root

import io.reactivex.rxjava3.core.Single

/**
 * Finds out whether the device is rooted.
 */
interface RootChecker {
    fun checkRoot(): Single<Boolean>
}
