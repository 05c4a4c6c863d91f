package app.di.factories

import androidx.fragment.app.FragmentActivity
import app.booking.model.PermissionState
import app.poi.PoiLocation
import de.halfbit.knot3.CompositeKnot
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow
import uistate.OverlayState
import uistate.OverlayVisibility
import ride.search.mapping.displayName

/**
 * The overlay above the booking map: shown while a ride is being booked, summing up its origin,
 * destination and step, and expanded or collapsed by the user.
 */
class OverlayViewModel internal constructor(knot: CompositeKnot<*>, form: BookingFormViewModel) {
    private val expanded = BehaviorSubject.createDefault(false)

    val isExpanded: Observable<Boolean> = expanded.distinctUntilChanged()

    val visibility: Observable<OverlayVisibility> = knot.state.ofType(PermissionState::class.java)
        .map { if (it is PermissionState.ActiveRideState) OverlayVisibility.Visible else OverlayVisibility.Gone }
        .distinctUntilChanged()

    /** A shown overlay can be collapsed. */
    val isCollapsible: Observable<Boolean> = visibility.map { it == OverlayVisibility.Visible }

    /** The overlay takes input while the form is not loading. */
    val isInteractive: Observable<Boolean> = form.isLoading.map { !it }

    val state: Flow<OverlayState> = form.steps.map { step ->
        OverlayState(
            (form.originOf(step) as? PoiLocation.AddressLocation)?.displayName,
            (form.destinationOf(step) as? PoiLocation.AddressLocation)?.displayName,
            step.step,
        )
    }.asFlow()

    fun close() = expanded.onNext(false)

    /** Opens the overlay; the activity that hosts the screen is not needed to open it. */
    @Suppress("UNUSED_PARAMETER")
    fun open(activity: FragmentActivity) = expanded.onNext(true)

    fun toggle() = expanded.onNext(expanded.value != true)
}
