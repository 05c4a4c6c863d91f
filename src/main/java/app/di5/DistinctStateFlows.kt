/*
 * Maps each state through positionData.current() and drops consecutive equal results.
 */
package app.di5

import app.model.RideState
import extensions.flatMapMaybe2
import io.reactivex.rxjava3.core.Observable

fun Observable<RideState>.distinctActiveStates() =
    flatMapMaybe2(this) { it.positionData.current() }.distinctUntilChanged()
