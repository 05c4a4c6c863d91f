/*
 * Maps ride states to an optional message: empty for an active purchase, otherwise the
 * no-active-ride text.
 */
package app.di5

import app.model.RideState
import app.resources.AppResourceIds
import app.text.TextRef
import java.util.Optional
import io.reactivex.rxjava3.core.Observable

/**
 * Repeated equal results are dropped downstream.
 */
internal fun Observable<RideState>.distinctOptionals(): Observable<Optional<TextRef>> =
    map {
        if (it is RideState.ActivePurchaseState) {
            Optional.empty()
        } else {
            Optional.of(TextRef.ofResource(AppResourceIds.noActiveRideText))
        }
    }.distinctUntilChanged()
