/*
 * A ride details destination holding a ride id and whether the user clicked the ride. It parcels
 * the id as a string and the flag as an int, in that order.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

/**
 * The details of a ride. clickedRide tells whether the user opened it from a list.
 */
data class RideDetailsDestination(private val rideId: String, val clickedRide: Boolean) : Destination() {

    /**
     * The only way to read rideId from outside, because the property is private.
     */
    fun getRideId(): String = rideId

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel: the string first, then the int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rideId)
        // The boolean goes out as 1 or 0 and is read back as `!= 0`, so true round-trips to true.
        dest.writeInt(if (clickedRide) 1 else 0)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<RideDetailsDestination> {
            override fun createFromParcel(parcel: Parcel) = RideDetailsDestination(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<RideDetailsDestination?> = arrayOfNulls(size)
        }
    }
}
