/*
 * Rx glue for station clicks: `emitStationClicked` feeds a `StationClicked` action to a consumer,
 * and `mapStationClicks` turns navigation signals into station details paired with a schedule
 * flag.
 */
package app.di5

import app.display.TripDetails
import app.di5.StationClickReducer.StationAction
import app.ride.view.RideItemContext
import extensions.flatMapMaybe2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

fun Observable<RideItemContext>.mapStationClicks(): Observable<Pair<TripDetails, Boolean>> {
    return flatMapMaybe2 { it.toLocationChange() }
}

fun Consumer<StationAction>.emitStationClicked(stationId: String) {
    accept(StationAction.StationClicked(stationId))
}

private fun RideItemContext.toLocationChange(): Pair<TripDetails, Boolean>? {
    // Any value other than `NavigateToStationDetailsSignal` yields null.
    return when (val now = this.value) {
        is NavigateToStationDetailsSignal -> {
            // The flag is true only when `checkSchedulers` is set and `isRecent` accepts the
            // schedule URL, the context's current time and the signal's time; when
            // `checkSchedulers` is false, `isRecent` is not called.
            now.station to (now.checkSchedulers && TripItemMapper.isRecent(now.station.publicTransportScheduleUrl, this.now, now.time))
        }

        else -> {
            null
        }
    }
}
