/*
 * Maps each state of the composite knot to the bottom-sheet content to show, and exposes it
 * through observeContent. The state stream passes through contentFor and is de-duplicated, so
 * subscribers get a new binder only when the mapped content changes. Ended rides map to
 * EmptyContent. Active rides map by their inner BookingState2 step, and the Destination step picks
 * between two sheets depending on product eligibility.
 */
package prebooking

import app.booking.model.BookingState2
import app.booking.model.PermissionState
import app.convert.isProductEligibleForRide
import app.rx.DisposableBinder
import app.rx.asDisposableBinder
import de.halfbit.knot3.CompositeKnot
import io.reactivex.rxjava3.core.Observable
import ride.creation.bottomsheet.BookingBottomSheetContent
import ride.creation.bottomsheet.EmptyContent
import ride.creation.bottomsheet.FixedStationBottomSheet
import ride.creation.bottomsheet.LocationSelectionBottomSheet
import ride.creation.bottomsheet.OffersBottomSheetContent
import ride.creation.bottomsheet.OptionsBottomSheetContent
import ride.creation.bottomsheet.PrebookingTimeSelectionBottomSheetContent
import ride.creation.bottomsheet.ProductSelectionBottomSheet
import ride.creation.bottomsheet.TimeSelectionBottomSheet

internal class BottomSheetContentSelector(
    knot: CompositeKnot<PermissionState>,
    private val productSelectionContent: ProductSelectionBottomSheet,
    private val timeSelectionContent: TimeSelectionBottomSheet,
    private val prebookingTimeContent: PrebookingTimeSelectionBottomSheetContent,
    private val originSelectionBottomSheetContent: LocationSelectionBottomSheet,
    private val destinationSelectionBottomSheetContent: LocationSelectionBottomSheet,
    private val fixedStationBottomSheetContent: FixedStationBottomSheet,
    private val optionsBottomSheetContent: OptionsBottomSheetContent,
    private val offersBottomSheetContent: OffersBottomSheetContent,
    private val bookingBottomSheetContent: BookingBottomSheetContent,
) : BootstrapRepository {

    /**
     * Consecutive states that map to an equal binder are dropped. Moving between fields of the
     * same step therefore does not rebind the sheet, as long as the wrapped binders compare equal.
     */
    private val contentStream: Observable<DisposableBinder> = knot.state.map(::contentFor).distinctUntilChanged()

    /**
     * Because this when is used as an expression, it must stay exhaustive. A new PermissionState
     * or BookingState2 subtype needs a branch here before the code compiles.
     */
    private fun contentFor(state: PermissionState): DisposableBinder = when (state) {
        is PermissionState.EndedRideState -> EmptyContent
        is PermissionState.ActiveRideState -> when (state.state) {
            is BookingState2.ProductSelection -> productSelectionContent.asDisposableBinder()
            is BookingState2.Time -> timeSelectionContent.asDisposableBinder()
            is BookingState2.PrebookingTime -> prebookingTimeContent.asDisposableBinder()
            is BookingState2.Origin -> originSelectionBottomSheetContent.asDisposableBinder()
            is BookingState2.Destination -> {
                // For example, a Destination step whose product is eligible shows the
                // fixed-station sheet. Any other product shows free destination selection.
                if (state.isProductEligibleForRide())
                    // This content is returned without asDisposableBinder, so its type is itself a
                    // DisposableBinder, as are the Offers and RideRequest contents.
                    fixedStationBottomSheetContent
                else
                    destinationSelectionBottomSheetContent.asDisposableBinder()
            }

            is BookingState2.Options -> optionsBottomSheetContent.asDisposableBinder()
            is BookingState2.Offers -> offersBottomSheetContent
            is BookingState2.RideRequest -> bookingBottomSheetContent
        }
    }

    /**
     * Every call returns the same stream instance. No share operator is applied, so each
     * subscriber runs its own map and distinct chain on knot.state.
     */
    override fun observeContent(): Observable<DisposableBinder> {
        return contentStream
    }
}
