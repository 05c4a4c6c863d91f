package app.destination

import android.os.Parcel
import android.os.Parcelable

/**
 * The status of one ride. clickedRide tells whether the user opened it from a list rather than
 * being sent there by the app.
 */
data class RideStatusDestination(val rideId: String, val clickedRide: Boolean) : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rideId)
        dest.writeInt(if (clickedRide) 1 else 0)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<RideStatusDestination> {
            override fun createFromParcel(parcel: Parcel) = RideStatusDestination(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<RideStatusDestination?> = arrayOfNulls(size)
        }
    }
}
