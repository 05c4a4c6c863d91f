/*
 * Reverse-geocodes raw coordinates in the active booking step and writes the resolved addresses
 * back into the knot state. register adds one event source and one reducer. The source watches
 * active-ride states and, for each distinct step, extracts the raw origin and destination points.
 * It looks each point up through the CoordinateMapper, taking at least 500 ms per lookup, and
 * emits a LocationResolved event. The reducer passes each event to StepAddressUpdater, which
 * replaces any raw location whose point equals the resolved one. Ended-ride states stay as they
 * are.
 */
package prebooking

import app.booking.CoordinateMapper
import app.booking.model.BookingState2
import app.booking.model.PermissionState
import app.convert.destination
import app.convert.origin
import app.geo.GeoPoint
import app.poi.PoiLocation
import app.state.BookingFlow
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.toObservable
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect
import de.halfbit.knot3.EventsBuilder

class LocationResolveFeature(
    private val reverseGeocodeAction: CoordinateMapper,
    private val waitScheduler: Scheduler = Schedulers.computation(),
) : BookingFlow<PermissionState> {

    override fun register(knot: CompositeKnot<PermissionState>) {
        // Events and changes of this feature are registered together in one delegate block on the
        // knot.
        knot.registerPrime<Any, Any> {
            registerFeature(knot, this@LocationResolveFeature, this)
        }
    }

    /**
     * Has a single subtype, which the reducer in registerChanges matches by class.
     */
    private sealed class LocationResult2 {
        data class LocationResolved(val address: PoiLocation.AddressLocation) : LocationResult2()
    }

    private fun registerFeature(knot: CompositeKnot<PermissionState>, feature: LocationResolveFeature, registry: DelegateBuilder<PermissionState, Any, Any>) {
        registry.events {
            registerEvents(knot, feature, this)
        }

        registry.changes {
            registerChanges(this)
        }
    }

    private fun registerEvents(knot: CompositeKnot<PermissionState>, feature: LocationResolveFeature, events: EventsBuilder<Any>) {
        events.source {
            buildStateStream(knot, feature)
        }
    }

    /**
     * Only active-ride states are read, and a repeated equal step is skipped. flatMap keeps every
     * running lookup, so results may arrive in any order, even after the step has changed. The
     * reducer applies an address only where a matching raw point still exists. A lookup that
     * completes empty emits nothing, because the zip then completes empty.
     */
    @Suppress("RemoveRedundantQualifierName")
    private fun buildStateStream(
        knot: CompositeKnot<PermissionState>,
        feature: LocationResolveFeature,
    ): Observable<LocationResult2> = knot.state
        .ofType(PermissionState.ActiveRideState::class.java)
        .map { it.state }
        .distinctUntilChanged()
        .flatMap { resolveStepPoints(it) }
        .flatMapMaybe { geocodeWithDelay(feature, it) }
        .map(::toLocationResolved)

    /**
     * Emits the origin point first, then the destination point, skipping places that are null or
     * not raw. For example, a raw origin and an address destination give one lookup. Two raw
     * places give two lookups, even when both hold the same point.
     */
    private fun resolveStepPoints(step: BookingState2): ObservableSource<GeoPoint> {
        val geoPoints = listOfNotNull(
            StepAddressUpdater.extractPoint(step.origin),
            StepAddressUpdater.extractPoint(step.destination),
        )

        return geoPoints.toObservable()
    }

    // Emits the resolved address no earlier than the delay on the wait scheduler.
    private fun geocodeWithDelay(
        feature: LocationResolveFeature,
        point: GeoPoint,
    ): MaybeSource<PoiLocation.AddressLocation> = Maybe.zip(
        feature.reverseGeocodeAction.observeAt(point),
        Maybe.timer(500L, TimeUnit.MILLISECONDS, feature.waitScheduler),
        BiFunction { address: PoiLocation.AddressLocation, _: Long ->
            address
        },
    )

    private fun toLocationResolved(address: PoiLocation.AddressLocation): LocationResult2 =
        LocationResult2.LocationResolved(address)

    /**
     * The reducer handles only LocationResolved events; other event types are not reduced here.
     */
    private fun registerChanges(builder: DelegateBuilder.ChangesBuilder<PermissionState, Any, Any>) {
        builder.reduce(LocationResult2.LocationResolved::class) { change ->
            reduceLocation(builder, this, change)
        }
    }

    private fun reduceLocation(
        builder: DelegateBuilder.ChangesBuilder<PermissionState, Any, Any>,
        state: PermissionState,
        change: LocationResult2.LocationResolved,
    ): Effect<PermissionState, Any> {
        // Effect.WithAction is given the incoming state and no action, so an ended ride is
        // returned unchanged.
        return when (state) {
            is PermissionState.EndedRideState -> Effect.WithAction(state)
            is PermissionState.ActiveRideState -> {
                // Only places holding a RawLocation whose point equals the address point are
                // replaced; all other fields of the step are kept.
                val newStep = StepAddressUpdater.updateStepAddress(state.state, change.address)
                Effect.WithAction(state.copy(state = newStep))
            }
        }
    }
}
