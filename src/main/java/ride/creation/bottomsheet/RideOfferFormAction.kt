/*
 * Actions from the ride offer form: the objects mark taps on a field or on continue, and the data
 * classes carry edited values.
 */
package ride.creation.bottomsheet

import booking.ItemEntry

internal sealed interface RideOfferFormAction {
    data object Origin : RideOfferFormAction
    data object Destination : RideOfferFormAction
    data object Time : RideOfferFormAction
    data object Passenger : RideOfferFormAction
    data object DriverNote : RideOfferFormAction
    data object Continue : RideOfferFormAction

    data class DriverNoteChanged(val note: String?) : RideOfferFormAction
    /**
     * The value is typed Any, so the receiver must interpret it based on the option.
     */
    data class RideOptionChanged(val option: ItemEntry, val value: Any) : RideOfferFormAction
}
