/*
 * Declares a lock that has to be unlocked before it can be opened, and exposes its state changes
 * and openings as observables.
 */
package app.lock

import analytics.events.Trackable
import io.reactivex.rxjava3.core.Observable

interface LockController {

    val state: Observable<LockState>

    fun unlock()

    fun lock()

    fun open()

    fun close(withTracking: Boolean = true): Boolean

    fun observeOpened(): Observable<Trackable>

    sealed class LockState {
        data object Open : LockState()
        data class Closed(
            val lock: LockStatus,
            val withTracking: Boolean = true
        ) : LockState()
    }

    enum class LockStatus {
        Locked,
        Unlocked
    }
}
