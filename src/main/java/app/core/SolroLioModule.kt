/*
 * Supplies dependencies that are built around one StartData: a composite knot holding permission
 * state, two persisted reminder flags, three store holders, a disposable container and the product
 * id. The knot starts in an ended-ride state whose ride fields are copied from startData. Any
 * GeoPoint inside those places is converted before the state is built. The store holders and the
 * CompositeDisposable are created anew on every call, so callers that need one shared instance
 * must keep it themselves.
 */
package app.core

import android.content.SharedPreferences
import app.booking.model.PermissionState
import app.booking.model.SwipeState
import app.contract.ScopedFactoryHolder
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.compositeKnot
import app.poi.CameraUpdate
import app.geo.BoundingBox
import app.geo.GeoPoint
import app.convert.fromPoint
import app.convert.mapEither
import app.place.Place
import app.prefs.PersistedValue
import app.prefs.booleanPreference
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.state.attachStoreLogger
import location.GetLocationPermissionAction

internal class SolroLioModule(private val startData: StartData) {
    fun createLocationPermissionKnot(
        getLocationPermissionAction: GetLocationPermissionAction
    ): CompositeKnot<PermissionState> =
        compositeKnot<PermissionState> {
            attachStoreLogger("SolroLio")
            // The initial camera fits a box from (-90, -180) to (90, 180), the full latitude and
            // longitude range, so the whole world is in view.
            state {
                // Initial state: no ride is being put together yet; ride fields are copied from
                // startData (a link's points as raw locations, which the booking resolves).
                initial = PermissionState.EndedRideState(CameraUpdate.FitBoundingBox(BoundingBox(GeoPoint(-90.0, -180.0), GeoPoint(90.0, 180.0))),
                    origin = startData.origin?.input(), destination = startData.destination?.input(), bookingTime = startData.bookingTime?.input(),
                    rideId = startData.rideId, solutionId = startData.solutionId)
            }
        }

    /**
     * Rebuilds a Place of unknown type as Place<Any> with mapEither: a GeoPoint value is converted
     * with fromPoint, and any other value is kept unchanged.
     */
    private fun Place<*>.input(): Place<Any> = mapEither { if (it is GeoPoint) it.fromPoint() else it as Any }

    /**
     * Both reminder flags read false while their key is absent; the two keys differ, so each
     * reminder is tracked separately.
     */
    fun provideTicketReminderFlag(sharedPreferences: SharedPreferences): PersistedValue<Boolean> =
        sharedPreferences.booleanPreference("hasDisplayedTicketReminder", false)

    /**
     * Each of the three store providers creates a new holder from the same factory on every call.
     */
    fun provideSecondaryStore(): ScopedFactoryHolder = ScopedFactoryHolder.factory.create()

    fun getProductId(): String? = startData.productId

    fun providePrimaryStore(): ScopedFactoryHolder = ScopedFactoryHolder.factory.create()

    fun providePamReminderFlag(sharedPreferences: SharedPreferences): PersistedValue<Boolean> =
        sharedPreferences.booleanPreference("hasDisplayedPamReminder", false)

    fun provideTertiaryStore(): ScopedFactoryHolder = ScopedFactoryHolder.factory.create()

    fun provideSessionTracker(): CompositeDisposable = CompositeDisposable()
}
