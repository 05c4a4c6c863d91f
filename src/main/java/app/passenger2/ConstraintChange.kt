/*
 * Describes a parcelable change to booking constraints: Add carries only constraints with no
 * passenger, while Edit also carries the passenger details and an index.
 */
package app.passenger2

import android.os.Parcelable
import app.constraints.BookingConstraints
import display.PassengerDetails
import kotlinx.parcelize.Parcelize

sealed class ConstraintChange() : Parcelable {
    abstract val constraints: BookingConstraints
    abstract val passenger: PassengerDetails?

    @Parcelize
    data class Add(
        override val constraints: BookingConstraints
    ) : ConstraintChange() {
        // Add never has passenger details, so the nullable passenger is fixed to null.
        override val passenger = null
    }

    @Parcelize
    data class Edit(
        override val constraints: BookingConstraints,
        override val passenger: PassengerDetails,
        val index: Int
    ) : ConstraintChange()
}
