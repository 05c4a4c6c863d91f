/*
 * Models a location input as Loading until a location is available, then as a ready state for
 * either departure or arrival. Both ready variants take their text, its input state and the two
 * enabled flags from the caller. Each variant fixes its own label, brand label resource, location
 * icon and confirm-button style.
 */
package prebooking

import app.resources.R
import app.text.TextRef
import app.brand.GoogleBrand
import app.ride.bottomsheet.IconStyle

sealed interface LocationState {
    data object Loading : LocationState
    sealed interface LocationReadyState : LocationState {
        val label: TextRef
        val labelRes: Int
        val locationIcon: IconStyle
        val confirmButtonStyle: IconStyle
        val locationTextState: InputState
        val locationText: TextRef
        val locationSelectionEnabled: Boolean
        val confirmButtonEnabled: Boolean

        /**
         * The fixed members are declared in the class body, so the generated equals, hashCode,
         * toString and copy cover only the four constructor values.
         */
        data class Departure(
            override val locationText: TextRef,
            override val locationTextState: InputState,
            override val locationSelectionEnabled: Boolean,
            override val confirmButtonEnabled: Boolean,
        ) : LocationReadyState {
            override val label: TextRef = TextRef.ofResource(R.string.sp_ride_location_board_details_who_is_going)
            override val labelRes: Int = GoogleBrand.departureLabel
            override val locationIcon: IconStyle = IconStyle.DepartureLocation
            override val confirmButtonStyle: IconStyle = IconStyle.DepartureConfirm
        }

        /**
         * Differs from Departure only in its fixed label, label resource and icon styles.
         */
        data class Arrival(
            override val locationText: TextRef,
            override val locationTextState: InputState,
            override val locationSelectionEnabled: Boolean,
            override val confirmButtonEnabled: Boolean,
        ) : LocationReadyState {
            override val label: TextRef = TextRef.ofResource(R.string.sp_ride_location_alight_details_where_are_you_going)
            override val labelRes: Int = GoogleBrand.arrivalLabel
            override val locationIcon: IconStyle = IconStyle.ArrivalLocation
            override val confirmButtonStyle: IconStyle = IconStyle.ArrivalConfirm
        }
    }
}
