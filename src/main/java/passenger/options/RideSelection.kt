/*
 * A Parcelable choice between a new ride and an existing ride identified by its id.
 */
package passenger.options

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class RideSelection : Parcelable {
    @Parcelize
    data object New : RideSelection()

    @Parcelize
    data class Existing(val rideId: String) : RideSelection()
}
